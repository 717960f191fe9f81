/*
 * Empty holder class with a public constructor; it declares no constants.
 */
package com.daltalor.a;

public final class AttrIds {	
	public AttrIds() {}
}
