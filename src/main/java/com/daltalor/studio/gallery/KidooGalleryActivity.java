/*
 * Opens a chosen painting in KidooPaintor, by its name and either for editing or for replay, then
 * closes the gallery; it also supplies the share text from string resources.
 */
package com.daltalor.studio.gallery;

import android.content.Intent;

import com.daltalor.studio.paintor.KidooPaintor;
import com.daltalor.studio.painting.ImageManager;
import com.daltalor.studio.paintorcore.gallery.PaintingViewActivity;
import com.daltalor.studio.paintorcore.paintor.Paintor;
import com.joy.child.draw.R;

public class KidooGalleryActivity extends PaintingViewActivity {

    @Override
    public void openPainting(int selectedIndex, boolean editable) {
        Intent intent = new Intent();
        intent.setClass(this, KidooPaintor.class);
        intent.setAction(editable ? Paintor.ACTION_EDIT : Paintor.ACTION_REPLAY);
        // Entries of the inherited paintings list must be ImageManager objects, or this cast
        // throws.
        intent.putExtra("paint_name", ((ImageManager) paintings.get(selectedIndex)).getName());
        startActivity(intent);

        finish();
    }

    @Override
    public String getShareText() {
        return getString(R.string.share_text);
    }

}
