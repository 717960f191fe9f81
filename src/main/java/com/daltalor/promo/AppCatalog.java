package com.daltalor.promo;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.daltalor.ads.R;

public class AppCatalog {

	/**
	 * One row of a table. It is an inner class, so each row also keeps its owning catalog in
	 * catalog; a resource field of 0 means no drawable was given, as for id 102.
	 */
	class AppInfo {
		
		/**
		 * The icon comes before the poster in the argument order, and every table row passes them
		 * that way.
		 */
		AppInfo(AppCatalog catalog, int appId, String title, String packageName, int icon, int poster) {
			this.catalog = catalog;
			this.appId = appId;
			this.title = title;
			this.packageName = packageName;
			this.poster = poster;
			this.icon = icon;
		}
		
		public int appId;
		public String title;
		public String packageName;
		public int poster;
		public int icon;
		
		private AppCatalog catalog;
	}
	
	/**
	 * Read only by the activeApps initializer, so a change reaches only catalogs constructed
	 * afterwards; the callers shown create a fresh AppCatalog for each use.
	 */
	public static boolean useFullCatalog = true;
	
	/**
	 * Ids are unique within this table, so a lookup matches at most one row. Ids 112, 116 and 104
	 * from InterstitialDialog.defaultAdIds exist only here, so under the lite table they resolve
	 * to null or 0.
	 */
	public AppInfo[] fullApps = {
			new AppInfo(this, 100, "Kids Doodle", "com.daltalor.studio.kidsdoojoy", 
					R.drawable.app_kidsdoodle, 
					R.drawable.kidsdoodle_poster),
			new AppInfo(this, 101, "Doodle Joy", "com.daltalor.studio.doodleworld", 
					R.drawable.paintjoy_128px, 
					R.drawable.paintjoy_poster),
			new AppInfo(this, 102, "Sketch Pad", "com.daltalor.studio.sketchpad", 
					0, 
					0),
			new AppInfo(this, 103, "Kaleido Magic", "com.daltalor.studio.kaleidomagic", 
					R.drawable.app_kaleido, 
					R.drawable.kaleidomagic_poster),
			new AppInfo(this, 104, "Coloring Bunny", "com.daltalor.colorbook.bonny1", 
					R.drawable.app_coloring_bunny, 
					R.drawable.coloring_bonny_poster),
			new AppInfo(this, 105, "Coloring Xmas", "com.daltalor.colorbook.xmas", 
					R.drawable.app_coloring_xmas, 
					R.drawable.coloring_xmas_poster),
			new AppInfo(this, 106, "Coloring Princess", "com.daltalor.colorbook.princess", 
					R.drawable.app_coloring_princess, 
					R.drawable.coloring_princess_poster),
			new AppInfo(this, 108, "Sketch Guru", "com.daltalor.studio.sketcherguru", 
					R.drawable.app_sketchguru, 
					R.drawable.sketchguru_poster),
			new AppInfo(this, 109, "Kolo 1", "com.daltalor.colorbook.s1", 
					R.drawable.app_cobo1, 
					R.drawable.coloringbook_v1),
			new AppInfo(this, 110, "Kolo 2", "com.daltalor.colorbook.v2", 
					R.drawable.app_cobo2, 
					0),
			new AppInfo(this, 112, "Kolo 3", "com.daltalor.colorbook.v3", 
					R.drawable.app_cobo3, 
					0),
			new AppInfo(this, 113, "Kolo 4", "com.daltalor.colorbook.v4", 
					R.drawable.app_cobo4, 
					0),
			new AppInfo(this, 114, "Coloring Zoo", "com.daltalor.colorbook.zoo", 
					R.drawable.app_zoo, 
					R.drawable.coloring_zoo_poster),
			new AppInfo(this, 122, "Coloring Zoo", "com.daltalor.colorbook.girl", 
					R.drawable.app_coloring_girl, 
					R.drawable.coloring_zoo_poster),
			new AppInfo(this, 123, "Coloring Pets", "com.daltalor.colorbook.pets", 
					R.drawable.app_coloring_pets, 
					R.drawable.coloring_zoo_poster),
			new AppInfo(this, 116, "Kaleido 2", "com.daltalor.studio.kaleidoo", 
					R.drawable.app_kaleido_bk, 
					R.drawable.kaleidomagic_poster),
			new AppInfo(this, 117, "Kids Glow", "com.flyingmesh.glow", 
					R.drawable.kids_glow, 
					R.drawable.kidsglow_poster),
			new AppInfo(this, 118, "Xmas Doodle", "com.daltalor.colorbook.xmas2", 
					R.drawable.app_xmas_doodle, 
					R.drawable.xmas_doodle_poster),
			new AppInfo(this, 119, "Kids Doodle Pro", "com.daltalor.studio.kidsdoodle.pro", 
					R.drawable.app_xmas_doodle, 
					R.drawable.xmas_doodle_poster),
			new AppInfo(this, 120, "Paint Joy Pro", "com.daltalor.studio.paintjoy.pro", 
					R.drawable.app_xmas_doodle, 
					R.drawable.xmas_doodle_poster),
			new AppInfo(this, 121, "Kaleido Pro", "com.daltalor.studio.kaleidomagic.pro", 
					R.drawable.app_xmas_doodle, 
					R.drawable.xmas_doodle_poster),
	};
	
	/**
	 * Ids are also unique here; id 111 exists only in this table and shares its package with
	 * full-table id 116.
	 */
	public AppInfo[] liteApps = {
			new AppInfo(this, 100, "Kids Doodle", "com.daltalor.studio.kidsdoojoy", 
					R.drawable.app_kidsdoodle, 
					R.drawable.kidsdoodle_poster),
			new AppInfo(this, 101, "Doodle Joy", "com.daltalor.studio.doodleworld", 
					R.drawable.paintjoy_128px, 
					R.drawable.paintjoy_poster),
			new AppInfo(this, 108, "Sketch Guru", "com.daltalor.studio.sketcherguru", 
					R.drawable.app_sketchguru, 
					R.drawable.sketchguru_poster),
			new AppInfo(this, 111, "Kaleido Paintor", "com.daltalor.studio.kaleidoo", 
					R.drawable.app_kaleidoo, 
					R.drawable.kaleidoo_poster),
			new AppInfo(this, 103, "Kaleido Magic", "com.daltalor.studio.kaleidomagic", 
					R.drawable.app_kaleido, 
					R.drawable.kaleidomagic_poster),
			new AppInfo(this, 105, "Coloring Xmas", "com.daltalor.colorbook.xmas", 
					R.drawable.app_coloring_xmas, 
					R.drawable.coloring_xmas_poster),
			new AppInfo(this, 106, "Coloring Princess", "com.daltalor.colorbook.princess", 
					R.drawable.app_coloring_princess, 
					R.drawable.coloring_princess_poster),
			new AppInfo(this, 109, "Kolo 1", "com.daltalor.colorbook.s1", 
					R.drawable.app_cobo1, 
					R.drawable.coloringbook_v1),
			new AppInfo(this, 110, "Kolo 2", "com.daltalor.colorbook.v2", 
					R.drawable.app_cobo2, 
					0),
			new AppInfo(this, 117, "Kids Glow", "com.flyingmesh.glow", 
					R.drawable.kids_glow, 
					R.drawable.kidsglow_poster),
			new AppInfo(this, 114, "Coloring Zoo", "com.daltalor.colorbook.zoo", 
					R.drawable.app_zoo, 
					R.drawable.coloring_zoo_poster),
	};
	
	/**
	 * Field initializers run in declaration order, so both tables already exist when this picks
	 * one, and it refers to that same array.
	 */
	public AppInfo[] activeApps = useFullCatalog ? fullApps : liteApps;

	/**
	 * These static values are read by buildReferrerQuery on every catalog, so an assignment from
	 * another class, such as InterstitialDialog setting utmMedium, holds for all later store
	 * links.
	 */
	public static String utmCampaign = "house_ads";
	public static String utmSource = "preface";
	public static String utmContent = "djs";
	public static String utmMedium = "poster";
	
	private String buildReferrerQuery() {		
		String utm_campaign = "%26utm_campaign%3D" + utmCampaign;
		String utm_source = "utm_source%3D" + utmSource;
		String utm_medium = "%26utm_medium%3D" + utmMedium;
		String utm_term = "%26utm_term%3D" + "cross";
		String utm_content = "%26utm_content%3D" + utmContent;
		return "&referrer=" + utm_source + utm_medium + utm_term + utm_content + utm_campaign;
	}
	
	public static final void openMarketHome(Context context) {
		if (MarketUtil.isAmazonMarket(context))
        {
			Uri uri = Uri.parse("http://0.0.0.0");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        	context.startActivity(intent);
        }else {
        	Uri uri = Uri.parse("market://search?q=pub:Doodle Joy Studio");
        	Intent i = new Intent(Intent.ACTION_VIEW, uri);
        	i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        	context.startActivity(i);
        } 
	}

	/**
	 * Linear scan returning the first matching package, or null when the id is absent, such as 111
	 * under the full table or 102 under the lite one.
	 */
	public String packageNameFor(int appId) {
		
		for (int i = 0; i < activeApps.length; i ++) {
			if (activeApps[i].appId == appId) {
				return activeApps[i].packageName;
			}
		}
		
		return null;
	}
	
	public void openAppPage(Context context, int appId) {
		String pkgName = packageNameFor(appId);		
		if (pkgName == null) return;
		
		if (MarketUtil.isAmazonMarket(context)) {
			Uri uri = Uri.parse("http://0.0.0.0" + pkgName);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        	context.startActivity(intent);
        	return;
		}
		else {			
			Uri uri = Uri.parse("market://details?id=" + pkgName + buildReferrerQuery());
	    	Intent i = new Intent(Intent.ACTION_VIEW, uri);
	    	i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    	context.startActivity(i);
	    	return;
		}
		
	}
	
	
	/**
	 * Same scan as packageNameFor; InterstitialDialog concatenates the result into event names, so
	 * an absent id produces a name beginning with "null".
	 */
	public String titleFor(int appId) {
		
		for (int i = 0; i < activeApps.length; i ++) {
			if (activeApps[i].appId == appId) {
				return activeApps[i].title;
			}
		}
		
		return null;
	}
	
	
	/**
	 * Same store choice as openAppPage, but for the running app's own package from
	 * context.getPackageName(); with no catalog lookup there is no early return.
	 */
	public void openOwnMarketPage(Context context) {
		
		if (MarketUtil.isAmazonMarket(context)) {
			Uri uri = Uri.parse("http://0.0.0.0" + context.getPackageName());
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        	context.startActivity(intent);
        	return;
		}
		else {			
			Uri uri = Uri.parse("market://details?id=" + context.getPackageName() 
					+ buildReferrerQuery());
	    	Intent i = new Intent(Intent.ACTION_VIEW, uri);
	    	i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    	context.startActivity(i);
	    	return;
		}

	}
	

	/**
	 * Scans every row and keeps the last match, which is the only match since ids are unique per
	 * table. Returns 0 when nothing matches, and callers pass that on as the resource id.
	 */
	public int iconFor(int appId) {
		
		int icon = 0;

		for (int i = 0; i < activeApps.length; i ++) {
			if (activeApps[i].appId == appId) {
				icon = activeApps[i].icon;
			}
		}
		
		return icon;
	}
	
	/**
	 * Works like iconFor; rows such as id 110 store 0 as their poster, so a present id can also
	 * yield 0.
	 */
	public int posterFor(int appId) {
		
		int poster = 0;
		
		for (int i = 0; i < activeApps.length; i ++) {
			if (activeApps[i].appId == appId) {
				poster = activeApps[i].poster;
			}
		}
		
		return poster;
	}
}
