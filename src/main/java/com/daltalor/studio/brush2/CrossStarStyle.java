package com.daltalor.studio.brush2;

/**
 * Settings of one sparkle style (brush types 1025..1030): the two masks and how SparkBrush sizes,
 * spaces, scatters and turns its sparks. maxSize must exceed minSize and maxCount must be positive.
 */
public class CrossStarStyle {
	public int styleId;
	public int brushMaskResId;
	public int glowMaskResId;
	public int maxSize;
	public int minSize;
	public float spacingRatio;
	public float offsetRatio;
	public int rotationRange;
	public int maxCount;
	public boolean randomSize;

	/**
	 * The fourth and last arguments are ignored.
	 */
	public CrossStarStyle(int styleId, int brushMaskResId, int glowMaskResId,
			int unused, int maxSize, int minSize, float spacingRatio,
			float offsetRatio, int rotationRange, int maxCount,
			boolean randomSize, boolean unused2) {
		this.styleId = styleId;
		this.brushMaskResId = brushMaskResId;
		this.glowMaskResId = glowMaskResId;
		this.maxSize = maxSize;
		this.minSize = minSize;
		this.spacingRatio = spacingRatio;
		this.offsetRatio = offsetRatio;
		this.rotationRange = rotationRange;
		this.maxCount = maxCount;
		this.randomSize = randomSize;
	}
}
