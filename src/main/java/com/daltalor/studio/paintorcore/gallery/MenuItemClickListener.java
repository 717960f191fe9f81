/*
 * Turns a tap on the menu grid into an action. The item at the tapped position is the icon's
 * drawable id, which is unboxed into handleMenuAction and applied to the gallery's selected
 * painting.
 */
package com.daltalor.studio.paintorcore.gallery;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class MenuItemClickListener implements OnItemClickListener {
	final PaintingViewActivity activity;

	MenuItemClickListener(PaintingViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		Integer action = (Integer) activity.menuAdapter.getItem(position);
		activity.handleMenuAction(action);
	}
}
