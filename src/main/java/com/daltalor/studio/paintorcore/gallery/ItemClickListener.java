package com.daltalor.studio.paintorcore.gallery;

import android.view.View;
import android.widget.AdapterView;

import com.daltalor.studio.painting.ImageManager;

/**
 * Opens the viewer for the tapped grid cell; the position doubles as the index into the picker's
 * painting list.
 */
class ItemClickListener implements AdapterView.OnItemClickListener {
	final GalleryPickerActivity picker;
	
	ItemClickListener(final GalleryPickerActivity picker2) {
		this.picker  = picker2;
	}
	
	@Override
	public void onItemClick(final AdapterView arg0, final View arg1, final int arg2,
	    final long arg3) {
		// Casts the list entry to ImageManager, so a list holding anything else throws here before
		// the viewer opens.
		picker.log("GalleryPicker", "Grid View click imte " + arg2 + " " 
		    + ((ImageManager) picker.paintings.get(arg2)).getName());
		picker.openViewer(arg2);
	}
}
