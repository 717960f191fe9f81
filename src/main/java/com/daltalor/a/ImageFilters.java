/*
 * Loads bitmaps from raw resources and recolors them pixel by pixel into new ARGB_8888 bitmaps in
 * the hue of a given color. Both colorize methods read the source one row at a time, rewrite each
 * pixel in HSV with full value, and write the row back, leaving the source untouched.
 */
package com.daltalor.a;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.TypedValue;

import java.io.InputStream;

public class ImageFilters {
	/**
	 * Returns null when the resource cannot be opened or decoded; exceptions and errors,
	 * out-of-memory included, are printed and swallowed.
	 */
	public static Bitmap loadResourceBitmap(Resources r, int resId) {
		Bitmap bitmap = null;
		try {
			InputStream is = r.openRawResource(resId, new TypedValue());

			if (null != is) {
				bitmap = BitmapFactory.decodeStream(is);
				is.close();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} catch (Error outOfMemoryError) {
			outOfMemoryError.printStackTrace();
		}
		return bitmap;
	}


	public static Bitmap colorizeByHue(Bitmap src, int color) {
		Bitmap newb = null;
		if (null != src) {
			float[] hsv = new float[3];
			Color.colorToHSV(color, hsv);

			int viewWidth = src.getWidth();
			int viewHeight = src.getHeight();
			
			src.getConfig().toString();
			newb = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
			int[] pixels = new int[viewWidth + 64];
			int A;
			float[] hsvp = new float[3];

			int y_offset;
			for (int y = 0; y < viewHeight; y++) {
				y_offset = y * viewWidth;
				
				src.getPixels(pixels, 0, viewWidth, 0, y, viewWidth, 1);
				
				for (int x = 0; x < viewWidth; x++) {
					A = Color.alpha(pixels[x]);
					// Alpha below 10 becomes fully transparent; otherwise alpha is kept and
					// saturation falls as alpha rises, so A=255 gives white and A=128 gives
					// saturation about 0.5 in the target hue.
					if (A >= 10) {
						int v = (A * Color.green(pixels[x])) / 255;
						Color.RGBToHSV(v, v, v, hsvp);
						hsvp[0] = hsv[0];
						hsvp[1] = 1.f - (A / 255.f);
						hsvp[2] = 1.f;
						pixels[x] = Color.HSVToColor(A, hsvp);
					} else {
						pixels[x] = 0;
					}
				}
				newb.setPixels(pixels, 0, viewWidth, 0, y, viewWidth, 1);
			}
			
		}
		return newb;
	}
	
	public static Bitmap colorizeByRed(Bitmap src, int color) {
		Bitmap newb = null;
		if (null != src) {
			float[] hsv = new float[3];
			Color.colorToHSV(color, hsv);

			int viewWidth = src.getWidth();
			int viewHeight = src.getHeight();
			
			src.getConfig().toString();
			newb = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
			int[] pixels = new int[viewWidth + 64];
			int A;
			float[] hsvp = new float[3];
			int R;
			int y_offset;
			for (int y = 0; y < viewHeight; y++) {
				y_offset = y * viewWidth;
				
				src.getPixels(pixels, 0, viewWidth, 0, y, viewWidth, 1);
				
				for (int x = 0; x < viewWidth; x++) {
					A = Color.alpha(pixels[x]);
					R = Color.red(pixels[x]);
					// The red channel drives both output alpha and saturation: R=255 gives opaque
					// white and R=51 gives alpha 51 at saturation 0.8; R below 5 becomes
					// transparent, and the source alpha is ignored.
					if (R >= 5) {
						Color.RGBToHSV(R, Color.green(pixels[x]), Color.blue(pixels[x]), hsvp);
						hsvp[0] = hsv[0];
						hsvp[1] = 1.f - (R / 255.f);
						hsvp[2] = 1.f;
						pixels[x] = Color.HSVToColor(R, hsvp);
					} else {
						pixels[x] = 0;
					}
				}
				newb.setPixels(pixels, 0, viewWidth, 0, y, viewWidth, 1);
			}
			
		}
		return newb;
	}	

}
