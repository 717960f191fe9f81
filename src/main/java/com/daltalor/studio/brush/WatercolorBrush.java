/*
 * Strokes the path with an anti-aliased, butt-capped line. Before each stroke, prepare jitters
 * width, may pick a colour and nudges alpha within 40 to 80, then applyPaint copies these values
 * into paint.
 */
package com.daltalor.studio.brush;

import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

public class WatercolorBrush extends Brush {
	
	protected Random jitterRandom = new Random();
	
	private String brushName = "WatercolorBrush";
	
	private int minAlpha = 40 , maxAlpha = 80;
	
	public WatercolorBrush(int flags) {
		maxWidth = 40f;
		minWidth = 4f;
		width = 15;
		alpha = 80;
		usePressure = true;
		brushType = 55;
		strokeStarted = false;
		paint.setAntiAlias(true);
		paint.setStrokeCap(Paint.Cap.BUTT);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(width);
		setFlags(flags);
		drawEnabled = false;
	}
	
	protected int jitterAlpha(int alpha, Random random) {
        // nextInt(21) - 10 spans -10 to 10, so alpha 80 gives 70 to 90, clamped to 70 to 80.
        int a = alpha + random.nextInt(21) - 10;
        return Math.min(Math.max(a, minAlpha), maxAlpha);
    }

    protected int pickColor(Random random) {
        if (colorSource != null) {
            return colorSource.randomColor();
        }
        return Color.RED;
    }
	
	@Override
	public void setParams(float[] params) {
		
		// Expects at least one element, matching the single alpha value from getParams; the value
		// is not clamped until the next prepare.
		alpha = (int)params[0];
		applyPaint();
	}
	
	@Override
	public void prepare() {
		
		jitterWidth();
		if (randomColor) {
			color = pickColor(jitterRandom);
		}
		// The jittered value is stored back, so repeated prepares drift within 40 to 80.
		alpha = jitterAlpha(alpha, jitterRandom);
		applyPaint();
	}
	
	@Override
	public void finish() {
	}
	
	@Override
	public void applyPaint() {
		
		paint.setAntiAlias(true);
		paint.setStrokeCap(Paint.Cap.BUTT);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(width);
		// setColor also applies the colour's own alpha, so setAlpha must come after it.
		paint.setColor(color);
		paint.setAlpha(alpha);
	}
	
	@Override
	public float[] getParams() {		
		return new float[]{alpha};
	}
}
