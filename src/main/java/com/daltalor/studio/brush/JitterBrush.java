/*
 * Stamp brush that shifts and turns each stamp at random, and spaces its stamps by a count derived
 * from the width.
 */
package com.daltalor.studio.brush;

import android.graphics.Canvas;

import com.daltalor.studio.brush2.BrushResources;

public class JitterBrush extends TransformBrush {

    public JitterBrush(int iBrushType, BrushResources brushResources) {
        super(iBrushType, brushResources);
        randomOffset = true;
        randomRotation = true;
    }

    protected void drawJittered(Canvas canvas, int x, int y) {
        transform.setTranslate(x, y);
        if (randomOffset) {
        // shift the stamp by a small random offset
        int j = random.nextInt(10);
        int k = random.nextInt(10);
        transform.postTranslate(j, k);
        }

        if (randomRotation) {
            int i = random.nextInt(25);
            // preRotate turns by 0 to 24 degrees about the stamp's own origin, before the
            // translation applies.
            transform.preRotate(i);
        }

        // concat changes the canvas matrix in place.
        canvas.concat(transform);
    }

    public void prepare() {

        jitterWidth();

        // Example: width 80 gives 20 steps, and width 50 gives 10.
        if (width > 70) {
        steps = (int) (width / 4F);
        } else {
        steps = (int) (width / 5F);
        }
        if (randomColor) {
            color = pickRandomColor();
        }
        applyPaint();
    }

}
