package com.daltalor.studio.paintorcore.paintor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.daltalor.studio.paintorcore.Ids;
import com.daltalor.studio.paintorcore.Layouts;

/**
 * Supplies the toolbar icons. Each item is the icon's drawable id, which is also the action code
 * Paintor.onMenuIconClicked receives; a subclass sets the list.
 */
public class IconAdapter extends BaseAdapter {
	protected Paintor paintor;
	/**
	 * Empty until a subclass sets it, so the base adapter shows no icons.
	 */
	protected int[] icons = {};
	LayoutInflater inflater;

	public IconAdapter(Paintor paintor) {
		this.paintor = paintor;
		inflater = (LayoutInflater) paintor
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return icons.length;
	}

	@Override
	public Object getItem(int position) {
		// The drawable id, boxed as an Integer. getView stores it as the view's tag, so a click
		// can read the action code.
		return icons[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		// A recycled view is reused, and only its tag and image are reset.
		if (v == null) {
			v = inflater.inflate(Layouts.menu_icon, null);
		}
		ImageView iconView = (ImageView) v.findViewById(Ids.menu_icon);
		v.setTag(getItem(position));
		iconView.setImageResource(icons[position]);
		return v;
	}
}
