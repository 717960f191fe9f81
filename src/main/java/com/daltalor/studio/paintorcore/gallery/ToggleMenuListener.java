/*
 * A tap on any gallery item flips the viewer's top and menu bars between visible and invisible.
 * The tapped position and view are ignored.
 */
package com.daltalor.studio.paintorcore.gallery;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class ToggleMenuListener implements OnItemClickListener {
	final PaintingViewActivity activity;

	ToggleMenuListener(PaintingViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		activity.toggleMenu();
	}
}
