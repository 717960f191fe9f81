/*
 * Supplies the four buttons of PaintingViewActivity's menu grid. Each cell shows an icon from
 * menuIcons and a label from menuLabels at the same index. getItem returns the drawable id itself,
 * and MenuItemClickListener passes that id to handleMenuAction as the action code, so the icon ids
 * also serve as the action keys.
 */
package com.daltalor.studio.paintorcore.gallery;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltalor.studio.paintorcore.Drawables;
import com.daltalor.studio.paintorcore.Ids;
import com.daltalor.studio.paintorcore.Layouts;
import com.daltalor.studio.paintorcore.Strings;

class MenuIconAdapter extends BaseAdapter {
	final PaintingViewActivity activity;
	private String tag = "MenuIconAdapter";
	/**
	 * Order must match menuLabels. handleMenuAction compares against these same ids, so reordering
	 * moves buttons but keeps each button's action.
	 */
	public int menuIcons[] = { Drawables.gallery_delete, Drawables.gallery_share, Drawables.gallery_replay,
			Drawables.gallery_edit };

	private int[] menuLabels = { Strings.gallery_delete, Strings.gallery_share, Strings.gallery_replay,
			Strings.gallery_edit };
	private Activity context;

	public MenuIconAdapter(final PaintingViewActivity activity, Activity a) {
		super();
		this.activity = activity;
		context = a;
	}

	private void log(String tag, String string) {
	}

	@Override
	public int getCount() {
		// Fixed at 4, which must equal the length of both arrays, or getView indexes out of
		// bounds.
		return 4;
	}

	@Override
	public Object getItem(int position) {
		return menuIcons[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		log(tag, "getView " + position);

		View view = convertView;
		LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (view == null) {
			// A layout is inflated only when no recycled view is passed. A recycled view is reused
			// and its text and icon are overwritten.
			view = li.inflate(Layouts.gallery_menu_icon, null);
		}
		ImageView iv = (ImageView) view.findViewById(Ids.gallery_menu_icon);
		TextView tv = (TextView) view.findViewById(Ids.gallery_menu_icon_text);
		tv.setText(menuLabels[position]);

		// A failed icon load, including OutOfMemoryError, is printed and the cell is still
		// returned with its label. A recycled view keeps its previous icon in that case.
		try {
			iv.setImageResource(menuIcons[position]);
		} catch (OutOfMemoryError oe) {
			oe.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return view;
	}
}
