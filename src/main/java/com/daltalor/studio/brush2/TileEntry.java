/*
 * Pairs a tile id with its asset path, stored without the file suffix.
 */
package com.daltalor.studio.brush2;

class TileEntry {
	public int tileId;
	public String path;

	final BrushResources owner;

	
	public TileEntry(BrushResources owner, int tileId, String path) {
		super();
		this.owner = owner;
		this.tileId = tileId;
		this.path = path;
	}
}
