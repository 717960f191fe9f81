/*
 * Configures the base IconAdapter with this app's menu bar icons, in display order, and keeps the
 * owning Paintor.
 */
package com.daltalor.studio.paintor;

import com.daltalor.studio.paintorcore.paintor.IconAdapter;
import com.daltalor.studio.paintorcore.paintor.Paintor;
import com.joy.child.draw.R;

public class MenuIconAdapter extends IconAdapter {

    /**
     * KidooPaintor.onMenuIconClicked matches btn_eraser by this same drawable id.
     */
    protected int[] menuIcons = { 
            R.drawable.btn_new,
            R.drawable.btn_brush,
            R.drawable.btn_eraser,
            R.drawable.btn_undo, R.drawable.btn_redo, 
            R.drawable.btn_movie,
            R.drawable.btn_save, };

    public MenuIconAdapter(Paintor activity) {
        super(activity);
        paintor = activity;
        icons = menuIcons;
    }

}
