/*
 * Draws each swatch as a rounded square whose bounds are stored on the ColorSwatch itself. colorAt
 * hit-tests against those same bounds, so a tap only matches what was last laid out. setColors
 * keeps the activity's list references. The grid has eight columns and one or two rows depending
 * on height; presets are always placed and recents fill the remaining cells.
 */
package com.daltalor.studio.advancecolorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * This view draws the preset swatches first and then the recent swatches in a grid. It lays the
 * grid out on the first draw, and again after a resize or a new set of colours.
 */
public class HistoryColorView extends View {

    public HistoryColorView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
    }

    private Paint paint = new Paint();
    private Path path = new Path();
    public int viewWidth;
    public int viewHeight;
    private float cellGap;
    private float cellSize;
    private float margin = 2f;
    private Context context;
    private String tag = "RecentColorView";
    private float density;

    private ArrayList recentColors;
    private ArrayList presetColors;

    private int columns;
    private int rows;

    /**
     * Stops at the first swatch with empty bounds. computeCellRects empties every recent swatch
     * first, so swatches beyond the grid's capacity are never drawn.
     */
    private void drawColors(ArrayList colors, Canvas canvas) {
        paint.reset();
        paint.setAntiAlias(true);
        if (colors != null) {

            for (Object o : colors) {
                ColorSwatch swatch = (ColorSwatch) o;
                if (swatch.bounds.isEmpty()) {
                    return;
                }

                canvas.save();
                path.reset();
                path.addRoundRect(swatch.bounds, 4 * density, 4 * density,
                        Path.Direction.CW);
                canvas.clipPath(path);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(swatch.color);
                canvas.drawPath(path, paint);
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(Color.DKGRAY);
                paint.setStrokeWidth(1f * density);
                canvas.drawPath(path, paint);
                canvas.restore();
            }
        }
    }

    /**
     * Example at density 2 and width 800: gap 10, cell (800 - 4 - 70) / 8 = 90.75. Two rows need 2
     * * 90.75 + 10 + 2 = 193.5 pixels of height; anything less drops to one row.
     */
    private void layoutCells() {
        cellGap = 5 * density;
        cellGap = (int)cellGap;
        float rc = 35 * density;
        float cc = 30 * density;
        columns = 8;

        rows = 2;

        cellSize = (viewWidth - margin - margin - cellGap * (columns - 1))
                / columns;

        if ((cellSize * rows + cellGap + margin) > viewHeight) {
            rows = 1;
        } else {
            rows = 2;
        }
    }

    /**
     * Places cells left to right, wrapping when the next cell would pass viewWidth. The count
     * includes presets but only the recent loop checks the cap, so with two presets a two-row grid
     * shows 14 recents and a one-row grid shows 6.
     */
    private void computeCellRects() {
        layoutCells();
        int cell = (int) cellSize; // square
        float x = margin;
        float y = margin;
        Iterator i;

        int count = 0;

        if (presetColors != null) {
            i = presetColors.iterator();
            while (i.hasNext()) {
                if ((x + cell) > viewWidth) {
                    x = margin;
                    y += cell + cellGap;
                }
                ColorSwatch swatch = (ColorSwatch) i.next();
                swatch.bounds.set(x, y, x + cell, y + cell);
                x += cell + cellGap;
                count++;
            }
        }

        if (recentColors != null) {
            for (Object o : recentColors) {
                ((ColorSwatch) o).bounds.setEmpty();
            }
            i = recentColors.iterator();
            while (i.hasNext()) {
                if ((x + cell) > viewWidth) {
                    x = margin;
                    y += cell + cellGap;
                }
                ColorSwatch swatch = (ColorSwatch) i.next();
                swatch.bounds.set(x, y, x + cell, y + cell);
                x += cell + cellGap;
                count++;
                if (count >= columns * rows) {
                    return;
                }
            }
        }
    }

    /**
     * Presets are tested before recents and coordinates are truncated to ints; a result of 1 means
     * no swatch was hit.
     */
    public int colorAt(float x, float y) {
        int px = (int) x;
        int py = (int) y;
        int result = 1; // no swatch at this point
        if (presetColors != null) {
            for (Object o : presetColors) {
                ColorSwatch swatch = (ColorSwatch) o;
                if (swatch.bounds.contains(px, py)) {
                    return swatch.color;
                }
            }
        }
        if (recentColors != null) {
            for (Object o : recentColors) {
                ColorSwatch swatch = (ColorSwatch) o;
                if (swatch.bounds.contains(px, py)) {
                    return swatch.color;
                }
            }
        }
        return result;
    }

    /**
     * presetColors is the activity's default list, so clearing it empties that list too; the
     * recent list is only dropped.
     */
    public void release() {
        paint = null;
        presetColors.clear();
        recentColors = null;
        presetColors.clear();
        presetColors = null;
        paint = null;
    }

    /**
     * Zeroing viewWidth makes the next onDraw redo the layout.
     */
    public void setColors(ArrayList presets, ArrayList recents) {
        presetColors = presets;
        recentColors = recents;
        viewWidth = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Layout runs on the first draw and again when the size changes or setColors has reset
        // viewWidth.
        if (viewWidth != getWidth() || viewHeight != getHeight()) {
            viewWidth = getWidth();
            viewHeight = getHeight();
            computeCellRects();
        }
        drawColors(presetColors, canvas);
        drawColors(recentColors, canvas);
    }

    /**
     * Must be set before the first draw, since the gap and corner radii scale by it.
     */
    public void setScaleDensity(float density) {
        this.density = density;
    }
}
