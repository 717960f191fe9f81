/*
 * Abstract base for brush filters: subclasses give a name, attach to a brush and report pattern
 * count, brush type and symmetry, texture and randomness, while nextColor walks a static counter
 * shared by every instance.
 */
package com.daltalor.studio.brush3;

import android.graphics.Color;

import com.daltalor.studio.brush.Brush;

import java.util.Random;

public abstract class BrushFilter {

	public static int colorCount = 0;

	public static int colorCycle = 5;

	public abstract String getName();

	public abstract void attach(Brush brush);

	public abstract int getPatternCount();

	public abstract int nextBrushType();

	public float scale = 1.0f;
	
	public abstract boolean isSymmetric();
	
	public abstract boolean isTextured();

	protected Random random = new Random();

	public abstract boolean usesRandom();

	protected int counter = 0;

	/** Every second cycle yields white, every other cycle black, else a random opaque color. */
	public int nextColor() {
		int color = 0;
	
		// With colorCycle 5, counts 0, 10 and 20 give white and 5 and 15 give black; any other
		// count gets random channels from 0 to 254, since nextInt excludes 0xff.
		if (colorCount % (colorCycle * 2) == 0) {
			color = 0xffffffff;
		} else if (colorCount % (colorCycle * 1) == 0) {
			color = 0xff000000;
		} else {

			color = Color.argb(255, random.nextInt(0xff), random.nextInt(0xff), random.nextInt(0xff));
		}
		colorCount++;
		return color;
	}

	public int getAlpha() {
		return 255;
	}
}
