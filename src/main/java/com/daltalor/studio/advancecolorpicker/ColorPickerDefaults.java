/*
 * Declares an empty final class with no fields or methods.
 */
package com.daltalor.studio.advancecolorpicker;

public final class ColorPickerDefaults {
}
