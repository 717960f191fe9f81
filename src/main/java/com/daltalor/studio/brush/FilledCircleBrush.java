/*
 * Draws the same circle as CircleBrush but filled, with type 268 and both width bounds at 1, so
 * clampWidth always returns 1 and jitterWidth leaves width alone.
 */
package com.daltalor.studio.brush;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

public class FilledCircleBrush extends CircleBrush {
    public FilledCircleBrush(){
        init(1);
    }

    @Override
    public void prepare() {
        super.prepare();
        // Set after the superclass call so FILL overrides whatever style that call leaves;
        // applyPaint does the same.
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void drawDot(Canvas c, float x, float y) {
        shapePath.reset();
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
        // CircleBrush.init is not called, so every default this brush needs is repeated here.
        brushType = 268;
        setFlags(flags);
        maxWidth = 1;
        minWidth = 1;
        width = 1;
        color = Color.BLACK;
        strokeStarted = false;
        alpha = 25;
        shapeMode = 2;
        randomSeed = System.currentTimeMillis();
    }

    @Override
    public void applyPaint(){
        super.applyPaint();
        paint.setStyle(Paint.Style.FILL);
    }
}
