/*
 * isEnabled takes no input and always returns false.
 */
package com.daltalor.studio.feature;

public class FeatureFlags {
	
	public static boolean isEnabled()
	{
		return false;
	}
}
