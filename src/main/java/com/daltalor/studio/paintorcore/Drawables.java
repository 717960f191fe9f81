package com.daltalor.studio.paintorcore;

/**
 * Drawable resource IDs, all of type byte 0x02 under package 0x7f. Entry indexes are not
 * contiguous: 0x7f02001e is followed by 0x7f02003b, and 0x7f02007b by 0x7f02007d. A missing index
 * is not a free slot to reuse here. Every value has to equal the packaged resource table's entry.
 */
public final class Drawables {
        // aapt resource value: 0x7f020000
        public static final int ads_bar_bg = 0x7f020000;

        // aapt resource value: 0x7f020001
        public static final int ads_bar_bg1 = 0x7f020001;

        // aapt resource value: 0x7f020002
        public static final int app_cobo1 = 0x7f020002;

        // aapt resource value: 0x7f020003
        public static final int app_cobo2 = 0x7f020003;

        // aapt resource value: 0x7f020004
        public static final int app_cobo3 = 0x7f020004;

        // aapt resource value: 0x7f020005
        public static final int app_cobo4 = 0x7f020005;

        // aapt resource value: 0x7f020006
        public static final int app_coloring_bunny = 0x7f020006;

        // aapt resource value: 0x7f020007
        public static final int app_coloring_girl = 0x7f020007;

        // aapt resource value: 0x7f020008
        public static final int app_coloring_pets = 0x7f020008;

        // aapt resource value: 0x7f020009
        public static final int app_coloring_princess = 0x7f020009;

        // aapt resource value: 0x7f02000a
        public static final int app_coloring_xmas = 0x7f02000a;

        // aapt resource value: 0x7f02000b
        public static final int app_daltalor = 0x7f02000b;

        // aapt resource value: 0x7f02000c
        public static final int app_icon = 0x7f02000c;

        // aapt resource value: 0x7f02000d
        public static final int app_kaleido = 0x7f02000d;

        // aapt resource value: 0x7f02000e
        public static final int app_kaleido2 = 0x7f02000e;

        // aapt resource value: 0x7f02000f
        public static final int app_kaleido_bk = 0x7f02000f;

        // aapt resource value: 0x7f020010
        public static final int app_kaleidoo = 0x7f020010;

        // aapt resource value: 0x7f020011
        public static final int app_kidsdoodle = 0x7f020011;

        // aapt resource value: 0x7f020012
        public static final int app_more_icon = 0x7f020012;

        // aapt resource value: 0x7f020013
        public static final int app_paintjoy_amazon = 0x7f020013;

        // aapt resource value: 0x7f020014
        public static final int app_sketchguru = 0x7f020014;

        // aapt resource value: 0x7f020015
        public static final int app_xmas_doodle = 0x7f020015;

        // aapt resource value: 0x7f020016
        public static final int app_zoo = 0x7f020016;

        // aapt resource value: 0x7f020017
        public static final int bg_slope_texture_light = 0x7f020017;

        // aapt resource value: 0x7f020018
        public static final int bg_slope_texture_light_edge = 0x7f020018;

        // aapt resource value: 0x7f020019
        public static final int bg_texture_bevel_edge = 0x7f020019;

        // aapt resource value: 0x7f02001a
        public static final int bg_texture_wood = 0x7f02001a;

        // aapt resource value: 0x7f02001b
        public static final int bg_tile_texture_slope = 0x7f02001b;

        // aapt resource value: 0x7f02001c
        public static final int bg_tile_texture_slope_bevel_edge = 0x7f02001c;

        // aapt resource value: 0x7f02001d
        public static final int bg_tile_texture_wood_1 = 0x7f02001d;

        // aapt resource value: 0x7f02001e
        public static final int bg_tile_wood_bevel_edge = 0x7f02001e;

        // aapt resource value: 0x7f02003b
        public static final int brush_panel_background = 0x7f02003b;

        // aapt resource value: 0x7f02003c
        public static final int brush_panel_background1 = 0x7f02003c;

        // aapt resource value: 0x7f02003d
        public static final int btn_bg_blue = 0x7f02003d;

        // aapt resource value: 0x7f02003e
        public static final int btn_bg_green = 0x7f02003e;

        // aapt resource value: 0x7f02003f
        public static final int btn_bg_purple = 0x7f02003f;

        // aapt resource value: 0x7f020040
        public static final int btn_bg_red = 0x7f020040;

        // aapt resource value: 0x7f020041
        public static final int btn_bg_yellow = 0x7f020041;

        // aapt resource value: 0x7f020042
        public static final int btn_brush;

        // aapt resource value: 0x7f020043
        public static final int btn_color;

        // aapt resource value: 0x7f020044
        public static final int btn_default_pressed = 0x7f020044;

        // aapt resource value: 0x7f020045
        public static final int btn_eraser = 0x7f020045;

        // aapt resource value: 0x7f020046
        public static final int btn_eyedropper;

        // aapt resource value: 0x7f020047
        public static final int btn_hide_show = 0x7f020047;

        // aapt resource value: 0x7f020048
        public static final int btn_layer = 0x7f020048;

        // aapt resource value: 0x7f020049
        public static final int btn_magic_wand = 0x7f020049;

        // aapt resource value: 0x7f02004a
        public static final int btn_movie;

        // aapt resource value: 0x7f02004b
        public static final int btn_new;

        // aapt resource value: 0x7f02004c
        public static final int btn_redo;

        // aapt resource value: 0x7f02004d
        public static final int btn_save;

        // aapt resource value: 0x7f02004e
        public static final int btn_share;

        // aapt resource value: 0x7f02004f
        public static final int btn_undo;

        // aapt resource value: 0x7f020050
        public static final int btn_zoom = 0x7f020050;

        // aapt resource value: 0x7f020051
        public static final int button_bar_frame = 0x7f020051;

        // aapt resource value: 0x7f020052
        public static final int button_bar_frame1 = 0x7f020052;

        // aapt resource value: 0x7f020053
        public static final int button_style = 0x7f020053;

        // aapt resource value: 0x7f020054
        public static final int close_button = 0x7f020054;

        // aapt resource value: 0x7f020055
        public static final int close_normal = 0x7f020055;

        // aapt resource value: 0x7f020056
        public static final int close_pressed = 0x7f020056;

        // aapt resource value: 0x7f020057
        public static final int coloring_bonny_poster = 0x7f020057;

        // aapt resource value: 0x7f020058
        public static final int coloring_princess_poster = 0x7f020058;

        // aapt resource value: 0x7f020059
        public static final int coloring_xmas_poster = 0x7f020059;

        // aapt resource value: 0x7f02005a
        public static final int coloring_zoo_poster = 0x7f02005a;

        // aapt resource value: 0x7f02005b
        public static final int coloringbook_v1 = 0x7f02005b;

        // aapt resource value: 0x7f02005c
        public static final int corner_bottom_left = 0x7f02005c;

        // aapt resource value: 0x7f02005d
        public static final int corner_bottom_right = 0x7f02005d;

        // aapt resource value: 0x7f02005e
        public static final int corner_top_left = 0x7f02005e;

        // aapt resource value: 0x7f02005f
        public static final int demo_bianping_yingmao = 0x7f02005f;

        // aapt resource value: 0x7f020060
        public static final int demo_chalk = 0x7f020060;

        // aapt resource value: 0x7f020061
        public static final int demo_charcoal = 0x7f020061;

        // aapt resource value: 0x7f020062
        public static final int demo_colored_wax = 0x7f020062;

        // aapt resource value: 0x7f020063
        public static final int demo_dry_brush = 0x7f020063;

        // aapt resource value: 0x7f020064
        public static final int demo_dry_oil = 0x7f020064;

        // aapt resource value: 0x7f020065
        public static final int demo_flat_wet_water = 0x7f020065;

        // aapt resource value: 0x7f020066
        public static final int demo_half_dry_oil = 0x7f020066;

        // aapt resource value: 0x7f020067
        public static final int demo_labi = 0x7f020067;

        // aapt resource value: 0x7f020068
        public static final int demo_oil_wax = 0x7f020068;

        // aapt resource value: 0x7f020069
        public static final int demo_star_spray = 0x7f020069;

        // aapt resource value: 0x7f02006a
        public static final int demo_tansu_2 = 0x7f02006a;

        // aapt resource value: 0x7f02006b
        public static final int demo_yuanxing_yingmao = 0x7f02006b;

        // aapt resource value: 0x7f02006c
        public static final int demo_yuanxing_yingmao_cucao = 0x7f02006c;

        // aapt resource value: 0x7f02006d
        public static final int demo_yuanxing_yingmao_smooth = 0x7f02006d;

        // aapt resource value: 0x7f02006e
        public static final int frame_gallery_preview_album = 0x7f02006e;

        // aapt resource value: 0x7f02006f
        public static final int frame_gallery_preview_album_mask;

        // aapt resource value: 0x7f020070
        public static final int frame_gallery_preview_album_pressed = 0x7f020070;

        // aapt resource value: 0x7f020071
        public static final int frame_gallery_preview_album_selected = 0x7f020071;

        // aapt resource value: 0x7f020072
        public static final int free = 0x7f020072;

        // aapt resource value: 0x7f020073
        public static final int gallery_delete;

        // aapt resource value: 0x7f020074
        public static final int gallery_edit;

        // aapt resource value: 0x7f020075
        public static final int gallery_replay;

        // aapt resource value: 0x7f020076
        public static final int gallery_share;

        // aapt resource value: 0x7f020077
        public static final int hide_show = 0x7f020077;

        // aapt resource value: 0x7f020078
        public static final int hide_show_pressed = 0x7f020078;

        // aapt resource value: 0x7f020079
        public static final int holder = 0x7f020079;

        // aapt resource value: 0x7f02007a
        public static final int ic_btn_about = 0x7f02007a;

        // aapt resource value: 0x7f02007b
        public static final int ic_btn_background = 0x7f02007b;

        // aapt resource value: 0x7f02007d
        public static final int ic_btn_share;

        // aapt resource value: 0x7f02007e
        public static final int ic_gallery_empty2 = 0x7f02007e;

        // aapt resource value: 0x7f02007f
        public static final int ic_launcher = 0x7f02007f;

        // aapt resource value: 0x7f020082
        public static final int icon_about = 0x7f020082;

        // aapt resource value: 0x7f020083
        public static final int icon_gallery = 0x7f020083;

        // aapt resource value: 0x7f020084
        public static final int icon_refresh = 0x7f020084;

        // aapt resource value: 0x7f020086
        public static final int icon_share_paint = 0x7f020086;

        // aapt resource value: 0x7f020087
        public static final int icon_thumbtack = 0x7f020087;

        // aapt resource value: 0x7f020088
        public static final int kaleidomagic_poster = 0x7f020088;

        // aapt resource value: 0x7f020089
        public static final int kaleidoo_poster = 0x7f020089;

        // aapt resource value: 0x7f02008a
        public static final int kids_glow = 0x7f02008a;

        // aapt resource value: 0x7f02008b
        public static final int kidsdoodle_poster = 0x7f02008b;

        // aapt resource value: 0x7f02008c
        public static final int kidsglow_poster = 0x7f02008c;

        // aapt resource value: 0x7f02008d
        public static final int line = 0x7f02008d;

        // aapt resource value: 0x7f02008e
        public static final int line_selected = 0x7f02008e;

        // aapt resource value: 0x7f02008f
        public static final int menu_tip = 0x7f02008f;

        // aapt resource value: 0x7f020090
        public static final int menu_turnon_2 = 0x7f020090;

        // aapt resource value: 0x7f020091
        public static final int myprogress = 0x7f020091;

        // aapt resource value: 0x7f020092
        public static final int no_connection = 0x7f020092;

        // aapt resource value: 0x7f020093
        public static final int no_game = 0x7f020093;

        // aapt resource value: 0x7f020094
        public static final int orange_bar_bg = 0x7f020094;

        // aapt resource value: 0x7f020095
        public static final int paint_gallery_title_bar_bg = 0x7f020095;

        // aapt resource value: 0x7f020096
        public static final int paint_icon_brush_color = 0x7f020096;

        // aapt resource value: 0x7f020097
        public static final int paint_icon_brush_color_pressed = 0x7f020097;

        // aapt resource value: 0x7f020098
        public static final int paint_icon_brush_style = 0x7f020098;

        // aapt resource value: 0x7f020099
        public static final int paint_icon_brush_style1 = 0x7f020099;

        // aapt resource value: 0x7f02009a
        public static final int paint_icon_brush_style_pressed = 0x7f02009a;

        // aapt resource value: 0x7f02009b
        public static final int paint_icon_disk = 0x7f02009b;

        // aapt resource value: 0x7f02009c
        public static final int paint_icon_disk_pressed = 0x7f02009c;

        // aapt resource value: 0x7f02009d
        public static final int paint_icon_eraser = 0x7f02009d;

        // aapt resource value: 0x7f02009e
        public static final int paint_icon_eraser_pressed = 0x7f02009e;

        // aapt resource value: 0x7f02009f
        public static final int paint_icon_eye_dropper = 0x7f02009f;

        // aapt resource value: 0x7f0200a0
        public static final int paint_icon_eye_dropper_pressed = 0x7f0200a0;

        // aapt resource value: 0x7f0200a1
        public static final int paint_icon_layer = 0x7f0200a1;

        // aapt resource value: 0x7f0200a2
        public static final int paint_icon_layer_pressed = 0x7f0200a2;

        // aapt resource value: 0x7f0200a3
        public static final int paint_icon_magic_wan = 0x7f0200a3;

        // aapt resource value: 0x7f0200a4
        public static final int paint_icon_magic_wan_pressed = 0x7f0200a4;

        // aapt resource value: 0x7f0200a5
        public static final int paint_icon_movie_replay = 0x7f0200a5;

        // aapt resource value: 0x7f0200a6
        public static final int paint_icon_movie_replay_pressed = 0x7f0200a6;

        // aapt resource value: 0x7f0200a7
        public static final int paint_icon_new_canvas = 0x7f0200a7;

        // aapt resource value: 0x7f0200a8
        public static final int paint_icon_new_canvas_pressed = 0x7f0200a8;

        // aapt resource value: 0x7f0200a9
        public static final int paint_icon_redo_stroker = 0x7f0200a9;

        // aapt resource value: 0x7f0200aa
        public static final int paint_icon_redo_stroker_pressed = 0x7f0200aa;

        // aapt resource value: 0x7f0200ab
        public static final int paint_icon_share = 0x7f0200ab;

        // aapt resource value: 0x7f0200ac
        public static final int paint_icon_share_pressed = 0x7f0200ac;

        // aapt resource value: 0x7f0200ad
        public static final int paint_icon_undo_stroker = 0x7f0200ad;

        // aapt resource value: 0x7f0200ae
        public static final int paint_icon_undo_stroker_pressed = 0x7f0200ae;

        // aapt resource value: 0x7f0200af
        public static final int paint_icon_zoom = 0x7f0200af;

        // aapt resource value: 0x7f0200b0
        public static final int paint_icon_zoom_pressed = 0x7f0200b0;

        // aapt resource value: 0x7f0200b1
        public static final int paintjoy_128px = 0x7f0200b1;

        // aapt resource value: 0x7f0200b2
        public static final int paintjoy_poster = 0x7f0200b2;

        // aapt resource value: 0x7f0200b3
        public static final int playback_button_fastbackward = 0x7f0200b3;

        // aapt resource value: 0x7f0200b4
        public static final int playback_button_fastforward = 0x7f0200b4;

        // aapt resource value: 0x7f0200b5
        public static final int playback_button_pause = 0x7f0200b5;

        // aapt resource value: 0x7f0200b6
        public static final int playback_button_play = 0x7f0200b6;

        // aapt resource value: 0x7f0200b7
        public static final int playback_button_stop = 0x7f0200b7;

        // aapt resource value: 0x7f0200b8
        public static final int playback_icon_fastbackward = 0x7f0200b8;

        // aapt resource value: 0x7f0200b9
        public static final int playback_icon_fastbackward_pressed = 0x7f0200b9;

        // aapt resource value: 0x7f0200ba
        public static final int playback_icon_fastforward = 0x7f0200ba;

        // aapt resource value: 0x7f0200bb
        public static final int playback_icon_fastforward_pressed = 0x7f0200bb;

        // aapt resource value: 0x7f0200bc
        public static final int playback_icon_pause = 0x7f0200bc;

        // aapt resource value: 0x7f0200bd
        public static final int playback_icon_pause_pressed = 0x7f0200bd;

        // aapt resource value: 0x7f0200be
        public static final int playback_icon_play = 0x7f0200be;

        // aapt resource value: 0x7f0200bf
        public static final int playback_icon_play_pressed = 0x7f0200bf;

        // aapt resource value: 0x7f0200c0
        public static final int playback_icon_stop = 0x7f0200c0;

        // aapt resource value: 0x7f0200c1
        public static final int playback_icon_stop_pressed = 0x7f0200c1;

        // aapt resource value: 0x7f0200c3
        public static final int preface_button_adsfree = 0x7f0200c3;

        // aapt resource value: 0x7f0200c4
        public static final int preface_button_adsfree_default = 0x7f0200c4;

        // aapt resource value: 0x7f0200c5
        public static final int preface_button_adsfree_pressed = 0x7f0200c5;

        // aapt resource value: 0x7f0200d4
        public static final int progress_bg = 0x7f0200d4;

        // aapt resource value: 0x7f0200d5
        public static final int progress_circle = 0x7f0200d5;

        // aapt resource value: 0x7f0200d6
        public static final int r_icon = 0x7f0200d6;

        // aapt resource value: 0x7f0200d7
        public static final int sketchguru_poster = 0x7f0200d7;

        // aapt resource value: 0x7f0200d8
        public static final int tab_pressed = 0x7f0200d8;

        // aapt resource value: 0x7f0200d9
        public static final int thanks = 0x7f0200d9;

        // aapt resource value: 0x7f0200da
        public static final int title = 0x7f0200da;

        // aapt resource value: 0x7f0200db
        public static final int title_background = 0x7f0200db;

        // aapt resource value: 0x7f0200dc
        public static final int xmas_doodle_poster = 0x7f0200dc;

        // aapt resource value: 0x7f0200dd
        public static final int zoom_in = 0x7f0200dd;

        // aapt resource value: 0x7f0200de
        public static final int zoom_out = 0x7f0200de;

        static {
                // The button drawables from btn_brush to btn_undo are blank finals assigned in
                // this block. They are therefore not constant expressions: callers read the field
                // at run time, and the fields cannot appear in switch case labels or annotation
                // values. Giving one an initializer at its declaration as well as assigning it
                // here is a compile error.
                btn_brush = 0x7f020042;
                btn_color = 0x7f020043;
                btn_eyedropper = 0x7f020046;
                btn_movie = 0x7f02004a;
                btn_new = 0x7f02004b;
                btn_redo = 0x7f02004c;
                btn_save = 0x7f02004d;
                btn_share = 0x7f02004e;
                btn_undo = 0x7f02004f;
                // frame_gallery_preview_album_mask is declared between constant-initialized
                // siblings but is assigned only here. Any reordering must keep exactly one
                // assignment.
                frame_gallery_preview_album_mask = 0x7f02006f;
                // The four gallery action drawables, 0x7f020073 to 0x7f020076, are consecutive
                // entries. Their names match the gallery string fields in Strings, but the two
                // sets are separate IDs of different resource types.
                gallery_delete = 0x7f020073;
                gallery_edit = 0x7f020074;
                gallery_replay = 0x7f020075;
                gallery_share = 0x7f020076;
                // ic_btn_share is 0x7f02007d. Entry 0x7c has no field in this class.
                ic_btn_share = 0x7f02007d;
        }
}
