/*
 * Picks an image with a system chooser and turns it into a bitmap of an exact target size. The Uri
 * the chooser returns goes to openDescriptor, then to decodeScaled, which decodes a subsampled
 * copy and passes it to createBitmap to be center-cropped, turned a quarter turn if landscape, and
 * scaled. decodeScaled closes the descriptor it is given, so each descriptor serves one decode.
 * Failures along the path yield null instead of throwing.
 */
package com.daltalor.a;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;

public class PhotoLoader {
	private static String tag = "Photo";

	public static Bitmap createBitmap(Bitmap inputBitmap, int usePicWidth,
			int usePicHeight) {
		// ** Variables **//
		Rect shownRect; // source rectangle
		Rect scaledRect; // destination rectangle
		int inputWidth; // picture width
		int inputHeight; // picture height
		int cropWidth; // cropped width
		int cropHeight; // cropped height

		Matrix rotation; // scaling and rotation

		Bitmap outputBitmap = null;

		try {
			// ** Init Var **//
			shownRect = new Rect();
			scaledRect = new Rect();

			// capture bitmap data.
			inputWidth = inputBitmap.getWidth();
			inputHeight = inputBitmap.getHeight();

			log(tag, "dst image: wxh " + usePicWidth + ", " + usePicHeight);				
			log(tag, "external src image: wxh " + inputWidth + ", " + inputHeight);
			// landscape pictures are rotated to portrait
			boolean landscape = false;
			// Width and height are swapped so the crop is computed in portrait terms; the
			// rectangle is turned back into source coordinates further down.
			if (inputWidth != inputHeight && inputWidth > inputHeight) {
				log(tag, "landscape image");
				landscape = true;
				int tmp = inputWidth;
				inputWidth = inputHeight;
				inputHeight = tmp;			
			}

			// create source rectangle
			if (usePicWidth * inputHeight > inputWidth * usePicHeight) {
				cropWidth = inputWidth;
				cropHeight = inputWidth * usePicHeight / usePicWidth;
				shownRect.left = 0;
				shownRect.right = inputWidth;
				shownRect.top = (inputHeight - cropHeight) / 2;
				shownRect.bottom = shownRect.top + cropHeight;
			} else {
				cropWidth = inputHeight * usePicWidth / usePicHeight;
				cropHeight = inputHeight;
				shownRect.left = (inputWidth - cropWidth) / 2;
				shownRect.right = shownRect.left + cropWidth;
				shownRect.top = 0;
				shownRect.bottom = inputHeight;
			}

			// create destination rectangle
			scaledRect.left = 0;
			scaledRect.top = 0;
			scaledRect.right = usePicWidth;
			scaledRect.bottom = usePicHeight;

			// create matrix for scaling the bitmap
			rotation = new Matrix();
			float scale = usePicWidth * 1.0f / cropWidth;
			rotation.postScale(scale, scale);

			// rotate the bitmap by 90 degrees
			if (landscape) {
				// Transposes the crop back into the unrotated bitmap's coordinates before
				// createBitmap applies the 90-degree rotation.
				Rect tmpRect = new Rect(shownRect);
				shownRect.left = tmpRect.top;
				shownRect.right = tmpRect.bottom;
				shownRect.top = tmpRect.left;
				shownRect.bottom = tmpRect.right;
				rotation.postRotate(90); 
			}

			// create scaled and rotated bitmap
			outputBitmap = Bitmap.createBitmap(inputBitmap, shownRect.left,
					shownRect.top, shownRect.width(), shownRect.height(), rotation,
					true);

			// copy the bitmap to a new bitmap with exact size
			Bitmap finalBitmap = Bitmap.createBitmap(usePicWidth, usePicHeight,
					Bitmap.Config.RGB_565);
			Canvas c = new Canvas(finalBitmap);
			c.drawBitmap(outputBitmap, 0f, 0f, null);

			// recycle bitmap
			outputBitmap.recycle();

			// return bitmap
			return finalBitmap;
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Error e) {
			e.printStackTrace();
		}
		return null;

	}

	public static Bitmap decodeScaled(ParcelFileDescriptor parcelFD, int maxDimX,
			int maxDimY) {
		Bitmap input = decodeSampled(parcelFD, maxDimX, maxDimY);
		
		if (input != null) {
			Bitmap bm = createBitmap(input, maxDimX, maxDimY);
			// Recycles the sampled intermediate; only the cropped result is returned.
			if (null != input && false == input.isRecycled())
				input.recycle();
			return bm;			
		}
		
		return null;
	}

	public static ParcelFileDescriptor openDescriptor(Activity activity, Uri uri ){
		ParcelFileDescriptor parcelFD = null;
		try {
			// file URIs are opened by path and all others through the ContentResolver; any
			// exception, including one from a Uri without a scheme, yields null.
			if (uri.getScheme().equals("file")) {
				File file = new File(uri.getPath());

				parcelFD = ParcelFileDescriptor.open(file,
						ParcelFileDescriptor.MODE_READ_ONLY);
			} else {
				ContentResolver resolver = activity.getContentResolver();
				parcelFD = resolver.openFileDescriptor(uri, "r");
			}
		} catch (FileNotFoundException e) {
			;
		} catch (Exception e) {
			;
		}

		return parcelFD;
	}
	
	private static void log(String tag, String msg) {
	}
	
	private static Bitmap decodeSampled(ParcelFileDescriptor pfdImage, int maxDimX,
			int maxDimY) {

		// get image size
		BitmapFactory.Options options = null;
		FileDescriptor fileDescriptor = null;

		try {
			options = new BitmapFactory.Options();
			// The first pass reads only the image bounds, without allocating pixels.
			options.inJustDecodeBounds = true;
			fileDescriptor = pfdImage.getFileDescriptor();
			BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);

			log(tag, "raw photo: w,h=" + options.outWidth + ", "
					+ options.outHeight);
			// The edges are oriented to match the target: if the target is landscape, dimX
			// holds the larger side.
			int dimX = options.outWidth;
			int dimY = options.outHeight;
			{
				if (maxDimX > maxDimY) {
					if (dimX < dimY) {
						dimX = options.outHeight;
						dimY = options.outWidth;
					}

				} else {
					if (dimX > dimY) {
						dimX = options.outHeight;
						dimY = options.outWidth;
					}
				}
			}

			// decode with inSampleSize
			int scale = 1;

			// scale grows by one per halving, so it need not be a power of two, and the decoder
			// may round it down. A 4000x3000 photo for a 600x800 target is first oriented to
			// 3000x4000 and reaches scale 4 after three halvings.
			while ((dimX >= maxDimX) || dimY >= maxDimY) {
				dimX = dimX / 2;
				dimY = dimY / 2;
				scale++;
			}
			
			log(tag, "raw photo: w,h=" + options.outWidth + ", "
					    + options.outHeight +
					    " ->scale: 1/" + scale);
			
			
			// Fresh options clear inJustDecodeBounds so the second pass decodes pixels, in RGB_565
			// to halve memory compared with ARGB_8888.
			options = new BitmapFactory.Options();
			options.inSampleSize = scale;
			options.inPreferredConfig = Bitmap.Config.RGB_565;

			return BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
		} catch (OutOfMemoryError ome) {
			Log.e(tag, "Got oom exception ", ome);
		} catch (Exception e) {
		} finally {
			// The descriptor is closed on every path, so callers must not use it after this call.
			closeQuietly(pfdImage);
		}
		return null;
	}

	public static void closeQuietly(ParcelFileDescriptor closeable) {
		// Null is ignored and close failures are swallowed.
		if (null != closeable) {
			try {
				closeable.close();
			} catch (Throwable ignored) {
			}
		}
	}
	
	public static void pickImage(Activity activity, int requestCode) {
		Intent i = new Intent();
		i.setType("image/*");		
		i.setAction(Intent.ACTION_GET_CONTENT);
		    
		// The chosen image comes back through the activity's result callback under requestCode.
		activity.startActivityForResult(Intent.createChooser(i , "Select Picture") , requestCode);		
	}
}
