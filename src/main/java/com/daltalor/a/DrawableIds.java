/*
 * Holds hard-coded int identifiers, one per named image, for code that needs a drawable id without
 * a lookup. The values are literals, so nothing here checks them against the images actually
 * packaged, and a value that no longer matches only fails where it is used. The class is final
 * with an empty public constructor and keeps no state.
 */
package com.daltalor.a;

public final class DrawableIds {	
	public DrawableIds() {}	
	/**
	 * The constants are not grouped by value; the app_ entries alone span 2130837506 to
	 * 2130837526, and no value is repeated.
	 */
	public static final int app_daltalor = 2130837515;
	
	public static final int app_icon = 2130837516;
	
	public static final int app_kaleido = 2130837517;
	
	public static final int app_kaleido2 = 2130837518;
	
	public static final int app_kaleido_bk = 2130837519;
	
	public static final int app_more_icon = 2130837522;
	
	public static final int app_paintjoy_amazon = 2130837523;
	
	public static final int button_style = 2130837587;
	
	public static final int close_button = 2130837588;
	
	public static final int close_normal = 2130837589;
	
	public static final int close_pressed = 2130837590;
	
	public static final int corner_bottom_left = 2130837596;
	
	public static final int corner_bottom_right = 2130837597;
	
	public static final int corner_top_left = 2130837598;
	
	public static final int free = 2130837618;
	
	public static final int holder = 2130837625;
	
	public static final int ic_launcher = 2130837631;
	
	public static final int line = 2130837645;
	
	public static final int line_selected = 2130837646;
	
	public static final int myprogress = 2130837649;
	
	public static final int no_connection = 2130837650;
	
	public static final int no_game = 2130837651;
	
	public static final int progress_bg = 2130837716;
	
	public static final int progress_circle = 2130837717;
	
	public static final int r_icon = 2130837718;
	
	public static final int tab_pressed = 2130837720;
	
	public static final int thanks = 2130837721;
	
	public static final int title = 2130837722;
	
	public static final int title_background = 2130837723;


	/**
	 * From here the entries follow no numeric order, so check for a clashing value before adding
	 * one rather than assuming the next number is free.
	 */
	public static final int app_coloring_pets =  2130837512;
	public static final int app_cobo1 = 2130837506;
	public static final int app_cobo2 = 2130837507;
	public static final int app_cobo3 = 2130837508;
	public static final int app_cobo4 = 2130837509;

	public static final int app_kaleidoo = 2130837520;
	public static final int app_kidsdoodle = 2130837521;	
	public static final int kaleidoo_poster = 2130837641;
	
	public static final int app_sketchguru = 2130837524;
	public static final int sketchguru_poster = 2130837719;


	public static final int app_coloring_bunny = 2130837510;


	public static final int app_coloring_xmas = 2130837514;

	public static final int app_coloring_girl = 2130837511;

	/**
	 * Poster constants sit near their app_ counterparts by name only; their values fall in a
	 * separate range from the app_ entries.
	 */
	public static final int coloring_bonny_poster = 2130837591;
	public static final int coloring_princess_poster = 2130837592;

	public static final int coloring_xmas_poster = 2130837593;


	public static final int coloring_zoo_poster = 2130837594;

	public static final int coloringbook_v1 = 2130837595;

	public static final int kaleidomagic_poster = 2130837640;

	public static final int kids_glow = 2130837642;

	public static final int kidsdoodle_poster = 2130837643;

	public static final int kidsglow_poster = 2130837644;

	public static final int paintjoy_128px = 2130837681;

	public static final int paintjoy_poster = 2130837682;

	public static final int xmas_doodle_poster = 2130837724;

	public static final int app_xmas_doodle = 2130837525;

	public static final int app_coloring_princess = 2130837513;

	public static final int app_zoo = 2130837526;
}
