/*
 * Outlines a circle whose diameter is the line from previousPoint to the new point; drawRegion
 * draws nothing, and init sets type 260, a width range of 1 to 4, black and the drawing defaults.
 */
package com.daltalor.studio.brush;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;

public class CircleBrush extends DotBrush {
    public CircleBrush(){
        init(1);
    }

    @Override
    public void setParams(float[] brushParams) {
    }

    @Override
    protected void drawDot(Canvas c, float x, float y) {
    	shapePath.reset();
		// Centre is the midpoint and radius half the distance: previous (0,0) and new (6,8) give
		// centre (3,4), radius 5. updateDirtyRect pads by stroke width, so the rect covers the
		// outline.
		float cx = 0.5f * (previousPoint.x + x);
        float cy = 0.5f * (previousPoint.y + y);
        float dx = previousPoint.x - x;
        float dy = previousPoint.y - y;
        float r = 0.5f * (float)Math.sqrt(dx * dx + dy * dy);
        shapePath.addCircle(cx, cy, r, Path.Direction.CCW);
        c.drawPath(shapePath, paint);
        updateDirtyRect(shapePath);
    }

    @Override
    protected void init(int flags) {
    	brushType = 260;
    	setFlags(flags);
    	maxWidth = 4;
        minWidth = 1;
        width = 1;
        color = Color.BLACK;
        strokeStarted = false;
        // Starts faint, as FilledCircleBrush does, until alpha is set.
        alpha = 25;
        shapeMode = 2;
        randomSeed = System.currentTimeMillis();
    }

	@Override
	public float[] getParams() {
		return null;
	}

	@Override
	protected void drawRegion(Canvas c, float x, float y) {
		
	}
}
