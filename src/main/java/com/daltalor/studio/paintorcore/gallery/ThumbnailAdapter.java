/*
 * The Gallery adapter for PaintingViewActivity. It provides one ImageView per painting, filled
 * with the thumbnail that the activity's paintingStore returns for that painting's name.
 * setPaintings must run before the gallery asks for a count, because getCount reads the list
 * directly.
 */
package com.daltalor.studio.paintorcore.gallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.daltalor.studio.painting.ImageManager;

import java.util.ArrayList;

public class ThumbnailAdapter extends BaseAdapter {
	private Context context;
	final PaintingViewActivity activity;
	private ArrayList paintings;

	public ThumbnailAdapter(final PaintingViewActivity activity, Context c) {
		super();
		this.activity = activity;
		context = c;
	}

	public void setPaintings(ArrayList paintings) {
		this.paintings = paintings;
	}

	@Override
	public int getCount() {
		return paintings.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the painting.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView iv = null;
		if (convertView == null) {
			iv = new ImageView(context);
		} else {
			// The cast holds because getView only ever returns ImageViews.
			iv = (ImageView) convertView;
		}

		iv.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

		// Memory errors and other failures leave the view empty.
		iv.setImageBitmap(null);
		// The thumbnail is fetched again on every getView call. Clearing the bitmap above means a
		// reused view never keeps the previous painting's image.
		try {
			ImageManager pic = (ImageManager) paintings.get(position);
			Bitmap thumb = activity.paintingStore.getThumbnail(pic.getName());
			iv.setImageBitmap(thumb);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return iv;
	}

}
