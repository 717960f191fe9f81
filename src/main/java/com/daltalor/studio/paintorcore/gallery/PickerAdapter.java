/*
 * Supplies grid cells for the gallery picker. Each position yields an ImageView showing the bitmap
 * that the picker's painting store loads by the name of the painting at that index. The list comes
 * from setPictures and must be set before the grid asks for a count, because getCount reads it
 * directly. Cell size comes from the picker's columnWidth and imageSize, and a failed load leaves
 * the cell empty instead of throwing.
 */
package com.daltalor.studio.paintorcore.gallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.daltalor.studio.painting.ImageManager;

import java.util.ArrayList;

public class PickerAdapter extends BaseAdapter {
	private String logTag = "GalleryPickerAdapter";
	Context context;
	ArrayList pictures;
	final GalleryPickerActivity picker;
	
	public PickerAdapter(final GalleryPickerActivity picker, final Context context) {
		this.picker  = picker;
		this.context = context;
	}
	
	/**
	 * Keeps the caller's list rather than a copy, so positions index straight into that list.
	 */
	public void setPictures(final ArrayList pictures) {
		this.pictures = pictures;
	}
	
	@Override
	public int getCount() {
		return pictures.size();
	}

	@Override
	public Object getItem(final int position) {
		return pictures.get(position);
	}

	@Override
	public long getItemId(final int position) {
		// Ids are the positions themselves, so an item's id changes when items before it are added
		// or removed.
		return position;
	}

	@Override
	public View getView(final int position, final View convertView, final ViewGroup parent) {
		picker.log(logTag, "getView " + position);
		ImageView imageView = null;
		if (convertView == null) {
			picker.log(logTag, "getView convertView == null, pos " + position);
			imageView = new ImageView(context);
		} else {
			imageView = (ImageView) convertView;
			// A recycled view still shows the bitmap of the cell it last served. Clearing it first
			// means a failed load leaves a blank cell instead of a stale picture.
			imageView.setImageBitmap(null);
		}

		Bitmap image = null;
		// Errors are caught as well as Exceptions, so an Error while loading, such as running out
		// of memory, leaves image null instead of ending the app.
		try {
			image = picker.paintingStore.loadBitmap(
					((ImageManager) pictures.get(position)).getName());
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Error e) {
			e.printStackTrace();
		}
			
		// Layout is set on every call, recycled views included, so every cell takes the picker's
		// current column width and image height.
		imageView.setLayoutParams(new AbsListView.LayoutParams(
			picker.columnWidth, picker.imageSize));
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		imageView.setPadding(4, 4, 4, 4);

		if (image != null) {
			try {
				imageView.setImageBitmap(image);
			} catch (Exception e) {
				e.printStackTrace();
			} catch (Error e) {
				e.printStackTrace();
			}
		}
		
		return imageView;
	}
}
