/*
 * Pairs one promoted app id with its icon resource and owning adapter.
 */
package com.daltalor.promo;

public class AppIconItem {
	final AppIconAdapter adapter;

	AppIconItem(AppIconAdapter adapter, int appid, int iconRes) {
		this.adapter = adapter;
		this.appId = appid;
		this.iconRes = iconRes;
	}
	
	public int appId;
	public int iconRes;
}
