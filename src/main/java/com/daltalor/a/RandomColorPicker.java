/*
 * Builds a 30-entry palette of fully saturated HSV colors around the hue wheel and hands them out
 * in order or at random. nextColor steps the shared cursor through the palette, while randomColor
 * jumps to a random shade in the next of six 60-degree sections, so successive random colors come
 * from different sections. brightness sets the value of every entry to 1.0 or 0.92.
 */
package com.daltalor.a;

import android.graphics.Color;

import java.util.Random;

public class RandomColorPicker {

	private String tag = "RandomColorPicker";
	private HsvColor[] palette;

	float[] hsvBuffer = new float[3];

	// hsb with h = 60 degrees, => 6 variations
	int cycleLength = 6;
	// number of shades in each 60 degree hue section
	private int shadesPerHue = 5;
	// the length of palette
	int paletteSize = cycleLength * shadesPerHue;

	private ColorTone brightness;

	private int section;
	Random random;
	int cursor;

	public RandomColorPicker(int firstSeed, ColorTone bright) {
		this.brightness = bright;
		random = new Random();
		// Seeded from the clock, so random picks differ between runs.
		random.setSeed(System.currentTimeMillis());
			
		cursor = 0;
		section = 0;
		buildPalette();
	}

	private void log(String tag, String msg) {
	}

	public int toColor(HsvColor hsv) {
		{
			hsvBuffer[0] = hsv.hue;
			hsvBuffer[1] = hsv.saturation;
			hsvBuffer[2] = hsv.value;
			return Color.HSVToColor(hsvBuffer);
		}
	}

	public void buildPalette() {
		HsvColor[] newPalette = new HsvColor[paletteSize];

		int idx = 0;
		// Hues run 0 to 48 here, 60 to 288 in 12-degree steps in the next loop and 300 to 348 in
		// the last, so index n has hue 12n.
		for (int i = 0; i < shadesPerHue * 1; i++, idx++) {
			HsvColor color = new HsvColor(this);
			color.saturation = 1.0f;
			color.value = (brightness == ColorTone.BRIGHT_COLOR) ? 1.0f : 0.92f;
			color.hue = i * 60.f / (shadesPerHue * 1);
			newPalette[idx] = color;
		}

		// from yellow to magenta
		for (int i = 0; i < shadesPerHue * 4; i++, idx++) {
			HsvColor color = new HsvColor(this);
			color.saturation = 1.0f;
			color.value = (brightness == ColorTone.BRIGHT_COLOR) ? 1.0f : 0.92f;
			color.hue = (i * 240.f / (shadesPerHue * 4)) + 60;
			newPalette[idx] = color;
		}
		// from magenta back to red
		for (int i = 0; i < shadesPerHue * 1; i++, idx++) {
			HsvColor color = new HsvColor(this);
			color.saturation = 1.0f;
			color.value = (brightness == ColorTone.BRIGHT_COLOR) ? 1.0f : 0.92f;
			color.hue = 300 + i * 60.f / (shadesPerHue * 1);
			newPalette[idx] = color;
		}
		palette = newPalette;
	}

	public int nextColor() {
		// The cursor advances before reading, so the first call returns index 1 at hue 12, and it
		// wraps from 29 back to 0.
		cursor++;
		if (cursor >= paletteSize)
			cursor = 0;
		return toColor(palette[cursor]);
	}

	public int randomColor() {
		// Picks a random shade within the current sector; section runs 0 to 5.
		cursor = section * shadesPerHue + random.nextInt(shadesPerHue);
		// With five shades per section the index is at most 5*5+4 = 29, so this clamp only matters
		// if the sizes change.
		cursor = Math.min(paletteSize - 1, cursor);
		log(tag, "index " + cursor);
		section++;
		if (section >= cycleLength)
			section = 0;
		return toColor(palette[cursor]);
	}

	public ColorTone getBrightness() {
		return this.brightness;
	}
}
