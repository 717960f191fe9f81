/*
 * Gradient brush whose shader is a sweep gradient of six colors around a center point. prepare
 * varies the width and draws five new colors and a random center, while setParams restores a saved
 * set and rebuilds the shader from it.
 */
package com.daltalor.studio.brush;

import android.graphics.Paint;
import android.graphics.SweepGradient;

import java.util.Random;

public class SweepBrush extends GradientBrush {

	private int[] colors;
	private final int colorCount = 6;

	private int centerX, centerY;
	
	public SweepBrush() {
		this.colors = new int[ colorCount];
		brushType = 40;
		shapeMode = 10;
	}


	protected int randomColor( Random r) {
		if( colorSource != null)
			return colorSource.nextColor();
		else
			return 0xffFF0000;
	}

	public void applyStroke( Paint p, Random r) {

        width = varyWidth( width, r);
		shuffleColors( random);
		// The shuffle above has just replaced the shader, so the new one is what the paint
		// receives.
		p.setStrokeWidth( width);
		if( shader != null)
			p.setShader( shader);
	}

	// width, color, centerX, centerY, colors ..
	public void setParams( float[] params) {
        int i = 0;
		width = params[ i++];
		color = (int) params[ i++];
		centerX = (int) params[ i++];
		centerY = (int) params[ i++];
		// Reads six colors after the four fixed values, so params needs at least ten entries.
		for( int j=0;j<colors.length;j++)
			colors[j] = (int) params[i++];
		rebuildShader();
	}
	
	public float[] getParams() {

        int i = 0;
		float[] p = null;
		// The length comes from shapeMode, which the constructor sets to 10, matching four fixed
		// values plus six colors.
		p = new float[ shapeMode];
        p[i++] = width;
        p[i++] = color;
		p[i++] = centerX;
		p[i++] = centerY;
		for( int j=0;j<colors.length;j++)
			p[i++] = colors[j];

		return p;
	}

	public void prepare() {
		applyStroke( paint, random);
	}
	
	protected void shuffleColors( Random r) {
		for( int i=0;i<colors.length-1;i++)
			colors[i] = randomColor(r);
		// repeat the first color so the sweep closes without a seam
		colors[ colors.length-1] = colors[0];
		// Centers fall in 0 to 399 horizontally and 0 to 799 vertically.
		centerX = random.nextInt(400);
		centerY = random.nextInt(800);
		shader = new SweepGradient( centerX, centerY, colors, null);
	}

    public void finish() {

        width = varyWidth( width, random);
        paint.setStrokeWidth(width);
    }

	public void applyPaint() {
        shader = new SweepGradient( centerX, centerY, colors, null);
        super.rebuildShader();
	}

    public void rebuildShader() {
        shader = new SweepGradient( centerX, centerY, colors, null);
        super.rebuildShader();
    }

}
