/*
 * Orders ImageManager items by name, using String's case-sensitive lexicographic compareTo.
 */
package com.daltalor.studio.painting.images;

import com.daltalor.studio.painting.ImageManager;

import java.util.Comparator;

final class ItemNameComparator implements Comparator
{
	public int compareNames(ImageManager first, ImageManager second)
	{
		return first.getName().compareTo(second.getName());
	}

	@Override
	public int compare(Object first, Object second)
	{
		// Any argument that is not an ImageManager throws ClassCastException here.
		return compareNames((ImageManager) first, (ImageManager) second);
	}
}
