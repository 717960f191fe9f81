/*
 * Mutable hue, saturation and value triple owned by the RandomColorPicker that built it.
 */
package com.daltalor.a;

class HsvColor {
	final RandomColorPicker owner;
	public float hue;
	public float saturation;
	public float value;

	public HsvColor(RandomColorPicker randomColorPicker) {
		this.owner = randomColorPicker;
	}
}
