/*
 * Opens the gallery viewer for a picked thumbnail and passes its position as the paint_index
 * extra, and unlike the gallery this activity stays open.
 */
package com.daltalor.studio.gallery;

import android.content.Intent;

import com.daltalor.studio.paintorcore.gallery.GalleryPickerActivity;

public class KidooThumbnailActivity extends GalleryPickerActivity {

    @Override
    public void openViewer(int selected) {
        Intent intent = new Intent();
        intent.setClass(this, KidooGalleryActivity.class);
        intent.putExtra("paint_index", selected);
        startActivity(intent);

    }

}
