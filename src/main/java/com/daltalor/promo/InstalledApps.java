/*
 * Lists the package names of user-installed apps from PackageManager and tests membership, either
 * by catalog app id or by package name. Every call clears and refills one shared static list and
 * returns that same object, so a list a caller holds changes on the next call.
 */
package com.daltalor.promo;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public class InstalledApps {
	
	private static List cachedPackages = new ArrayList();
	
	public static List listUserPackages(Context context) {
		cachedPackages.clear();
		
		List<ApplicationInfo> packages;
		PackageManager pm;
		pm = context.getPackageManager();
		//get a list of installed apps.
		packages = pm.getInstalledApplications(0);
		if (packages == null || packages.size() <= 0) return cachedPackages;
		
		for (ApplicationInfo packageInfo : packages) {
			if (packageInfo.packageName == null) continue;
			// FLAG_SYSTEM has bit value 1, so this equality catches system apps; updated system
			// apps are dropped just after.
			if ((packageInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 1) 
			{
				continue;
			}

			if ((packageInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0) 
			{
				continue;
			} 
			// user-installed app, so we can add it

			cachedPackages.add(packageInfo.packageName);
        }
		
		return cachedPackages;
	}

	
	public static boolean isInstalled(Context context, int adId) {
		AppCatalog catalog = new AppCatalog();
		// An id absent from the catalog gives a null name, and null never enters the list, so the
		// result is false.
		String packageName = catalog.packageNameFor(adId);
		List packages = listUserPackages(context);
		return packages.contains(packageName);
	}
	
	public static boolean isPackageInstalled(Context context, String packageName) {
		List packages = listUserPackages(context);
		return packages.contains(packageName);		
	}
}
