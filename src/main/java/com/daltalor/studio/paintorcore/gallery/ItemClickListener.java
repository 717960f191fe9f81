/*
 * Turns a tap on a gallery grid cell into opening that painting: it logs the position and the name
 * of the painting at that index in picker.paintings, then asks the picker to open the viewer
 * there.
 */
package com.daltalor.studio.paintorcore.gallery;

import android.view.View;
import android.widget.AdapterView;

import com.daltalor.studio.painting.ImageManager;

class ItemClickListener implements AdapterView.OnItemClickListener {
	final GalleryPickerActivity picker;
	
	ItemClickListener(final GalleryPickerActivity picker) {
		this.picker  = picker;
	}
	
	@Override
	public void onItemClick(final AdapterView parent, final View view, final int position,
	    final long id) {
		// The grid position is used directly as an index into picker.paintings, so the grid must
		// list paintings in the same order as that list.
		picker.log("GalleryPicker", "Grid View click imte " + position + " " 
		    + ((ImageManager) picker.paintings.get(position)).getName());
		picker.openViewer(position);
	}
}
