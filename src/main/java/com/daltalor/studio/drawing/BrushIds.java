/*
 * Holds one int constant per name. The values run without gaps from 2131034112 to 2131034163 and
 * rise with the names' alphabetical order, so no value occurs twice. Some constants are set where
 * declared and others are blank finals set in the static block. Both kinds are fixed once the
 * class is initialised, but only the ones set where declared are compile-time constants.
 */
package com.daltalor.studio.drawing;

public final class BrushIds {
	/**
	 * Blank finals must each be assigned exactly once in the static block, or the class will not
	 * compile. They are not compile-time constants, so they cannot serve as switch case labels.
	 */
	public static final int brush_yuanxing_yingmao_smooth;
	public static final int brush_yuanxing_yingmao;
	public static final int brush_star_spray;
	public static final int brush_labi;
	public static final int brush_bianping_yingmao;
	public static final int brush_flat_wet_water;
	public static final int brush_tansu_2;
	public static final int brush_colored_wax;
	public static final int brush_oil_wax;
	public static final int brush_charcoal;
	public static final int brush_chalk;
	public static final int brush_dry_oil;
	/**
	 * These are compile-time constants, so javac copies the values into classes that use them, and
	 * changing one means rebuilding those classes.
	 */
	public static final int brush_yuanxing_yingmao_cucao = 2131034126;
	public static final int brush_roundbrush = 2131034122;
	public static final int brush_dry_brush = 2131034116;
	public static final int brush_half_dry_oil = 2131034119;
	public static final int tile_pattern_80 = 2131034157;
	public static final int test1 = 2131034154;
	public static final int test2 = 2131034155;

	/**
	 * Declaration order does not follow the values. For example, firework_10 is 2131034133,
	 * between firework_1 and firework_2, which matches alphabetical order.
	 */
	public static final int cross_star_2_brush_mask;
	public static final int cross_star_2_glow_mask;
	public static final int cross_star_3_brush_mask;
	public static final int cross_star_3_glow_mask;
	public static final int firework_1;
	public static final int firework_2;
	public static final int firework_3;
	public static final int firework_4;
	public static final int firework_5;
	public static final int firework_6;
	public static final int firework_7;
	public static final int firework_8;
	public static final int firework_9;
	public static final int firework_10;
	public static final int firework_11;
	public static final int firework_12;
	public static final int firework_13;
	public static final int firework_14;
	public static final int scatter_star_2_brush_mask;
	public static final int scatter_star_2_glow_mask;
	public static final int soap_bubble_2_brush_mask;
	public static final int soap_bubble_2_glow_mask;
	public static final int soap_bubble_circle_brush_mask;
	public static final int soap_bubble_circle_glow_mask;
	public static final int star_1_brush_mask;
	public static final int star_1_glow_mask;
	public static final int tile_pattern;
	public static final int yingguangbi_1 = 2131034158;
	public static final int yingguangbi_2 = 2131034159;
	public static final int yingguangbi_7;
	public static final int yingguangbi_4 = 2131034160;
	public static final int yingguangbi_5 = 2131034161;
	public static final int yingguangbi_6 = 2131034162;

	static {
		// Assignments here follow alphabetical name order. A new blank final needs its own line
		// here and a value that no other constant uses.
		brush_bianping_yingmao = 2131034112;
		brush_chalk = 2131034113;
		brush_charcoal = 2131034114;
		brush_colored_wax = 2131034115;
		brush_dry_oil = 2131034117;
		brush_flat_wet_water = 2131034118;
		brush_labi = 2131034120;
		brush_oil_wax = 2131034121;
		brush_star_spray = 2131034123;
		brush_tansu_2 = 2131034124;
		brush_yuanxing_yingmao = 2131034125;
		brush_yuanxing_yingmao_smooth = 2131034127;
		cross_star_2_brush_mask = 2131034128;
		cross_star_2_glow_mask = 2131034129;
		cross_star_3_brush_mask = 2131034130;
		cross_star_3_glow_mask = 2131034131;
		firework_1 = 2131034132;
		firework_10 = 2131034133;
		firework_11 = 2131034134;
		firework_12 = 2131034135;
		firework_13 = 2131034136;
		firework_14 = 2131034137;
		firework_2 = 2131034138;
		firework_3 = 2131034139;
		firework_4 = 2131034140;
		firework_5 = 2131034141;
		firework_6 = 2131034142;
		firework_7 = 2131034143;
		firework_8 = 2131034144;
		firework_9 = 2131034145;
		scatter_star_2_brush_mask = 2131034146;
		scatter_star_2_glow_mask = 2131034147;
		soap_bubble_2_brush_mask = 2131034148;
		soap_bubble_2_glow_mask = 2131034149;
		soap_bubble_circle_brush_mask = 2131034150;
		soap_bubble_circle_glow_mask = 2131034151;
		star_1_brush_mask = 2131034152;
		star_1_glow_mask = 2131034153;
		tile_pattern = 2131034156;
		yingguangbi_7 = 2131034163;
	}
}
