package com.daltalor.studio.brush;

/**
 * Ribbon brush of the brush panel (type 266): the outlined ribbon of RibbonBrush.
 */
public class RibbonLineBrush extends RibbonBrush {

	public RibbonLineBrush() {
		super();
		init(1);
	}

	/**
	 * Sets 266 after super.init, so the type is not overwritten.
	 */
	@Override
	protected void init(int flags) {
		super.init(flags);
		brushType = 266;
	}
}
