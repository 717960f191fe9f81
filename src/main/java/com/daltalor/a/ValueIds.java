/*
 * Holds three hard-coded int identifiers; instances carry no state.
 */
package com.daltalor.a;

public final class ValueIds {
	
	public ValueIds() {}
	
	public static final int app_colorbook_icon = 2130903043;
	

	public static final int app_ads_icon =  2130903042;

	public static final int djinterstitial =  2130903047;
}
