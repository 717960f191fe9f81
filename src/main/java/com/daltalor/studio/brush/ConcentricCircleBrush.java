/*
 * Draws rings around the centre of a 100-pixel grid cell instead of single circles: drawDot only
 * clears dirtyRect, and drawRegion draws the rings.
 */
package com.daltalor.studio.brush;

import android.graphics.Canvas;
import android.graphics.Path;

public class ConcentricCircleBrush extends CircleBrush {
    public ConcentricCircleBrush(){
        // init runs twice, once when CircleBrush's constructor dispatches to this override and
        // again here, with the same result.
        init(1);
    }

    @Override
    protected void drawDot(Canvas c, float x, float y) {
        dirtyRect.setEmpty();
    }

    @Override
    protected void init(int flags) {
        super.init(flags);
        brushType = 262;
    }

    @Override
    protected void drawRegion(Canvas c, float x, float y) {
    	float dx = x - previousPoint.x;
		float dy = y - previousPoint.y;
        float regionSize = 2 * (float)Math.sqrt(dx * dx + dy * dy);
        float cellSize = 100;
        // Snaps to the cell centre: x 250 gives 200 + 50 = 250, and x 130 gives 150.
        float cx = cellSize * (float)Math.floor(x / cellSize) + cellSize / 2;
        float cy = cellSize * (float)Math.floor(y / cellSize) + cellSize / 2;
        float maxCircles = 10;
        float nCircles = (float)Math.floor(random.nextFloat() * maxCircles);
        // Radii step down by regionSize/n: dx 3 and dy 4 give regionSize 10, and n 5 gives radii
        // 10, 8, 6, 4, 2. When n is 0 the loop is skipped.
        float radius = regionSize / nCircles;
        for (int i = 0; i < nCircles; i++) {
            shapePath.reset();
            shapePath.addCircle(cx, cy, radius * (nCircles - i), Path.Direction.CCW);
            c.drawPath(shapePath, paint);
            unionDirtyRect(shapePath);
        }
    }
}
