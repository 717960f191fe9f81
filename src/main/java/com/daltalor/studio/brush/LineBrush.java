/*
 * Stroked, round-capped line brush whose width is read from and written to a one-value parameter
 * array. When randomSize is set, it nudges its width by a small random step after each stroke.
 */
package com.daltalor.studio.brush;

import android.graphics.Paint;

import java.util.Random;

public class LineBrush extends Brush {

	private Random jitterRandom = new Random();
    private String s = "LineBrush";

	
	public LineBrush() {
		extraFlag = jitterRandom.nextInt( 256);
		maxWidth = 25; minWidth = 1; width = 5;
        scale = 1.5f;
		usePressure = true;
        smoothing = true;
		brushType = 81;
        setFlags( 6);
        strokeStarted = false;
		randomColor = true;
		shapeMode = 1;
	}


	private float jitterWidth( float width, Random r) {

		// The offset is -2 to 2, so the width moves by at most 1.2; for example, 5 with offset 2
		// becomes 6.2 before clampWidth.
		int offset = (r.nextInt(5) - 2);
		float factor = 0.6f;
		return clampWidth( width + offset * factor);
	}

	public void applyJitter( Paint p, Random r) {
		if( randomSize) {
			width = jitterWidth(width, r);
			applyPaint();
		}
	}

	@Override
	public void setParams( float[] params) {
        int i = 0;
		width = params[i++];
        refresh();
	}
	
	@Override
	public float[] getParams() {
		return new float[] { width};
	}
	
	@Override
	public void prepare() {
		
		jitterWidth();
        // Without a color source, the current color is kept.
        if( randomColor && colorSource != null)
            color = colorSource.nextColor();

		applyPaint();
	}

    @Override
    public void finish() {
        // Uses its own generator, not the inherited random.
        applyJitter( paint, jitterRandom);
    }

    @Override
	public void applyPaint() {
		
		paint.setAntiAlias(true);
	
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStrokeJoin(Paint.Join.ROUND);
		
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth( width);
		paint.setColor( color);
		
	}

    public void refresh() {
       applyPaint();
    }
}
