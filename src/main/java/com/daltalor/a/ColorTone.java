package com.daltalor.a;

/**
 * list of brightness
 */
public enum ColorTone {
	/**
	 * Selects value 1.0 for bright palettes or 0.92 for dark ones.
	 */
	BRIGHT_COLOR, DARK_COLOR
}
