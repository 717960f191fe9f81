/*
 * Supplies a BaseAdapter of icons for the apps in InterstitialDialog.extendedAdIds that
 * InstalledApps reports as not installed, showing at most maxCount of them in a random order.
 * shuffle must run before the view asks for items, because getItem and getView index through
 * shuffledOrder.
 */
package com.daltalor.promo;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.daltalor.ads.R;

import java.util.ArrayList;
import java.util.Random;

public class AppIconAdapter extends BaseAdapter{
	private String logTag = "AppIconAdapter";
	private int[] shuffledOrder;

	public int maxCount = 4;
	public ArrayList<AppIconItem> items = new ArrayList<AppIconItem>();
	LayoutInflater inflater;

	public AppIconAdapter(Activity activity) {
		inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		AppCatalog catalog = new AppCatalog();

		// Each isInstalled call rescans the installed applications, so construction costs one scan
		// per id, 15 here.
		for (int idx = 0; idx < InterstitialDialog.extendedAdIds.length ; idx ++) {
			int appid = InterstitialDialog.extendedAdIds[idx];
			if (!InstalledApps.isInstalled(activity.getApplicationContext(), appid)) {
				// Ids missing from the active catalog get 0.
				int iconRes = catalog.iconFor(appid);
				AppIconItem item = new AppIconItem(this, appid, iconRes);
				items.add(item);
			}
		}
	}

	private void log(String tag, String msg) {
	}

	/**
	 * Fills shuffledOrder with 0..n-1, then makes 30 random pair swaps, where a pair may be the
	 * same index. With no items it returns early; getCount then reports 0, so getView is not
	 * reached.
	 */
	public void shuffle(Activity activity) {
		if (items.size() == 0) return;
		shuffledOrder = new int[items.size()];
		for (int idx = 0; idx < shuffledOrder.length;idx ++) {
			shuffledOrder[idx] = idx;
		}

	    Random rand = new Random();
	    for (int i = 0; i < 30; i ++) {
	    	int from = rand.nextInt(shuffledOrder.length);
	    	int to = rand.nextInt(shuffledOrder.length);
	    	int temp = shuffledOrder[from];
	    	shuffledOrder[from] = shuffledOrder[to];
	    	shuffledOrder[to] = temp;
	    }
	}

	@Override
	public int getCount() {
		// With 9 uninstalled apps and maxCount 4, positions 0-3 map through shuffledOrder to four
		// of the nine.
		return Math.min(maxCount, items.size());
	}

	@Override
	public Object getItem(int position) {
		return items.get(shuffledOrder[position]).appId;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		log(logTag, "getView " + position);
		if (view == null) {
			view = inflater.inflate(R.layout.app_ads_icon, null);
		}

		ImageView iconView = (ImageView)view.findViewById(R.id.app_ads_icon);
		// The fixed view id and the app-id tag let a click handler recognise an icon view and read
		// which app it promotes.
		view.setId(10000);
		view.setTag(getItem(position));
		int iconRes = items.get(shuffledOrder[position]).iconRes;
    	// Any Exception or Error while loading the resource is swallowed, and a recycled view then
    	// keeps its earlier image.
    	try {
    		iconView.setImageResource(iconRes);
    	} 
    	catch (Exception ex) {}
    	catch (Error err) {}
		
		return view;
	}

}
