/*
 * Configures a firework stamp brush. setParams and prepare load the stamp's style from the shared
 * resources and copy its width limits. prepare also varies the width and color before reseeding
 * the random generator, and drawBitmap paints the resources' bitmap at a point.
 */
package com.daltalor.studio.brush;

import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import com.daltalor.studio.brush2.BrushResources;

public class BitmapBrush extends FireworkBrush {

    public BitmapBrush(int iBrushType, BrushResources brushResources) {
        super(iBrushType, brushResources);

    }

    public void setParams(float[] params) {

        stampId = (int) params[0];

        // With no resources the width limits keep their previous values.
        if (resources != null) {
            resources.setFirework(stampId, color, false);
            maxWidth = resources.fireworkStyle.maxWidth;
            minWidth = resources.fireworkStyle.minWidth;
        }
    }

    public void prepare() {

        jitterWidth();
        if (randomColor) {
            color = nextStampColor();
        }
        updateStamp();
        if (resources != null) {
            // Runs after the color is chosen, so the loaded style matches that color; the width
            // limits are then refreshed from that style.
            resources.setFirework(stampId, color, false);
            maxWidth = resources.fireworkStyle.maxWidth;
            minWidth = resources.fireworkStyle.minWidth;
        }

        applyPaint();

    }

    public void drawBitmap(Canvas canvas, float x, float y) {
        try {
            paint.setFilterBitmap(true);
            paint.setColor(color);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
            // The point is the bitmap's top-left corner; any failure, including missing resources,
            // is printed and this stamp is skipped.
            canvas.drawBitmap(resources.fireworkBrushBitmap, x, y, paint);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // restarts the random sequence so the stroke repeats the same stamps
    public void applyPaint() {
        random.setSeed(randomSeed);
    }

}
