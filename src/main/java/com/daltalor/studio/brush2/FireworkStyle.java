package com.daltalor.studio.brush2;

/**
 * Settings of one firework stamp (ids 1109..1122): its bitmap and the size range of its stamps.
 */
public class FireworkStyle {
	public int styleId;
	public int brushResId;
	public int maxWidth;
	public int minWidth;

	/**
	 * Only the id, bitmap and width range are kept. The other arguments are ignored.
	 */
	public FireworkStyle(int styleId, int brushResId, int unused,
			int maxWidth, int minWidth, float spacingRatio, float offsetRatio,
			int rotationRange, int maxCount, boolean randomSize, boolean unused2) {
		this.styleId = styleId;
		this.brushResId = brushResId;
		this.maxWidth = maxWidth;
		this.minWidth = minWidth;
	}
}
