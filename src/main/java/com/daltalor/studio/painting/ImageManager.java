/*
 * Pairs a painting's bitmap with its name and lets the bitmap be freed.
 */
package com.daltalor.studio.painting;

import android.graphics.Bitmap;

public class ImageManager {

    public String name;

    public Bitmap bitmap;


    public ImageManager(Bitmap bitmap, String name) {
        this.bitmap = bitmap;
        this.name = name;


    }

    public String getName() {
        return name;
    }

    public void recycleBitmap() {
        // Recycles at most once: the bitmap is nulled afterwards, so repeat calls do nothing.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
    }
}
