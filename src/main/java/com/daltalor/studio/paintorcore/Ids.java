package com.daltalor.studio.paintorcore;

/**
 * View ID resources, type byte 0x09. Fields are ordered by name, not by value. For example,
 * RelativeLay is 0x7f09000f while RelativeLayout02 is 0x7f090008. IDs must be unique within the
 * type, because two views resolved by the same ID would collide.
 */
public final class Ids {
        // aapt resource value: 0x7f09000f
        public static final int RelativeLay = 0x7f09000f;

        // aapt resource value: 0x7f090008
        public static final int RelativeLayout02 = 0x7f090008;

        // aapt resource value: 0x7f090005
        public static final int ad;

        // aapt resource value: 0x7f090004
        public static final int ad_bar;

        // aapt resource value: 0x7f090025
        public static final int albums;

        // aapt resource value: 0x7f09003b
        public static final int app_ads_grid;

        // aapt resource value: 0x7f090010
        public static final int app_ads_icon = 0x7f090010;

        // aapt resource value: 0x7f090011
        public static final int app_colorbook_icon = 0x7f090011;

        // aapt resource value: 0x7f09001a
        public static final int colorPanelHistoryColorView1 = 0x7f09001a;

        // aapt resource value: 0x7f090017
        public static final int colorPanelHueView1 = 0x7f090017;

        // aapt resource value: 0x7f090019
        public static final int colorPanelLumView1 = 0x7f090019;

        // aapt resource value: 0x7f090015
        public static final int colorPanelOldNewColorView1 = 0x7f090015;

        // aapt resource value: 0x7f090016
        public static final int colorPanelSatLumView1 = 0x7f090016;

        // aapt resource value: 0x7f090018
        public static final int colorPanelSatView1 = 0x7f090018;

        // aapt resource value: 0x7f09000b
        public static final int color_panel_layout = 0x7f09000b;

        // aapt resource value: 0x7f090007
        public static final int color_pick_title = 0x7f090007;

        // aapt resource value: 0x7f090009
        public static final int color_picker_cancel_button = 0x7f090009;

        // aapt resource value: 0x7f09000a
        public static final int color_picker_ok_button = 0x7f09000a;

        // aapt resource value: 0x7f09001d
        public static final int defaultCloseButton = 0x7f09001d;

        // aapt resource value: 0x7f09001f
        public static final int drawing_gallery;

        // aapt resource value: 0x7f09002c
        public static final int frame = 0x7f09002c;

        // aapt resource value: 0x7f090026
        public static final int gallery_ads_container;

        // aapt resource value: 0x7f090022
        public static final int gallery_menu_bar;

        // aapt resource value: 0x7f090029
        public static final int gallery_menu_icon;

        // aapt resource value: 0x7f09002a
        public static final int gallery_menu_icon_text;

        // aapt resource value: 0x7f09002b
        public static final int gallery_pick_title = 0x7f09002b;

        // aapt resource value: 0x7f090021
        public static final int gallery_view_title;

        // aapt resource value: 0x7f090020
        public static final int gallery_view_topbar;

        // aapt resource value: 0x7f090049
        public static final int icon_thumbtack;

        // aapt resource value: 0x7f090048
        public static final int icon_zoom_original;

        // aapt resource value: 0x7f090003
        public static final int id_progressbar = 0x7f090003;

        // aapt resource value: 0x7f090000
        public static final int id_progressbar_bg = 0x7f090000;

        // aapt resource value: 0x7f090001
        public static final int id_progressbar_smallbg = 0x7f090001;

        // aapt resource value: 0x7f090002
        public static final int id_progressbar_wait = 0x7f090002;

        // aapt resource value: 0x7f09001b
        public static final int interstitialDefault = 0x7f09001b;

        // aapt resource value: 0x7f09001c
        public static final int interstitialDefaultImageView = 0x7f09001c;

        // aapt resource value: 0x7f090034
        public static final int linearLayout1 = 0x7f090034;

        // aapt resource value: 0x7f09002e
        public static final int menu_bars;

        // aapt resource value: 0x7f090012
        public static final int menu_icon;

        // aapt resource value: 0x7f09003e
        public static final int menu_icon_grid;

        // aapt resource value: 0x7f09002f
        public static final int menu_tips;

        // aapt resource value: 0x7f090030
        public static final int menu_turnon;

        // aapt resource value: 0x7f090032
        public static final int movie_menu_bar = 0x7f090032;

        // aapt resource value: 0x7f090033
        public static final int movie_speed;

        // aapt resource value: 0x7f09002d
        public static final int my_canvas;

        // aapt resource value: 0x7f090027
        public static final int no_images;

        // aapt resource value: 0x7f090028
        public static final int no_pictures_image = 0x7f090028;

        // aapt resource value: 0x7f090031
        public static final int painting_menu_bar = 0x7f090031;

        // aapt resource value: 0x7f090023
        public static final int painting_menu_bar_buttons;

        // aapt resource value: 0x7f090041
        public static final int playback_fastbackward;

        // aapt resource value: 0x7f090042
        public static final int playback_fastforward;

        // aapt resource value: 0x7f090040
        public static final int playback_icon_bar = 0x7f090040;

        // aapt resource value: 0x7f09003f
        public static final int playback_menu_bar;

        // aapt resource value: 0x7f090044
        public static final int playback_pause;

        // aapt resource value: 0x7f090043
        public static final int playback_play;

        // aapt resource value: 0x7f090046
        public static final int playback_progressbar;

        // aapt resource value: 0x7f090045
        public static final int playback_stop;

        // aapt resource value: 0x7f090035
        public static final int preface_button_doodle_on_canvas;

        // aapt resource value: 0x7f090036
        public static final int preface_button_doodle_on_photo;

        // aapt resource value: 0x7f090037
        public static final int preface_button_gallery;

        // aapt resource value: 0x7f090038
        public static final int preface_button_more_games;

        // aapt resource value: 0x7f09003a
        public static final int preface_button_rate;

        // aapt resource value: 0x7f09000c
        public static final int randomColorLinearLayout1 = 0x7f09000c;

        // aapt resource value: 0x7f09000e
        public static final int randomColorToggleButton1 = 0x7f09000e;

        // aapt resource value: 0x7f09001e
        public static final int root = 0x7f09001e;

        // aapt resource value: 0x7f09003d
        public static final int scroll_paint_menu_bar = 0x7f09003d;

        // aapt resource value: 0x7f09003c
        public static final int scroll_paint_menu_bar_container;

        // aapt resource value: 0x7f09000d
        public static final int textView1 = 0x7f09000d;

        // aapt resource value: 0x7f090006
        public static final int title = 0x7f090006;

        // aapt resource value: 0x7f090024
        public static final int thumbnail_view_title;

        // aapt resource value: 0x7f090047
        public static final int thumbtack_menu_bar;

        static {
                // These view IDs are blank finals given their values only here. They are not
                // compile-time constants, so a switch on a view ID cannot use them as case labels;
                // an if/else chain is needed. Each name must be assigned once and only once.
                ad = 0x7f090005;
                // ad_bar (0x7f090004) is numerically below ad (0x7f090005). Assignment order here
                // follows the names, not the values.
                ad_bar = 0x7f090004;
                albums = 0x7f090025;
                app_ads_grid = 0x7f09003b;
                drawing_gallery = 0x7f09001f;
                gallery_ads_container = 0x7f090026;
                gallery_menu_bar = 0x7f090022;
                gallery_menu_icon = 0x7f090029;
                gallery_menu_icon_text = 0x7f09002a;
                gallery_view_title = 0x7f090021;
                gallery_view_topbar = 0x7f090020;
                // The view ID icon_thumbtack (0x7f090049) shares its name with the drawable
                // Drawables.icon_thumbtack (0x7f020087). They are different values, and the class
                // name decides which one is used.
                icon_thumbtack = 0x7f090049;
                icon_zoom_original = 0x7f090048;
                menu_bars = 0x7f09002e;
                menu_icon = 0x7f090012;
                menu_icon_grid = 0x7f09003e;
                menu_tips = 0x7f09002f;
                menu_turnon = 0x7f090030;
                movie_speed = 0x7f090033;
                my_canvas = 0x7f09002d;
                no_images = 0x7f090027;
                painting_menu_bar_buttons = 0x7f090023;
                playback_fastbackward = 0x7f090041;
                playback_fastforward = 0x7f090042;
                playback_menu_bar = 0x7f09003f;
                playback_pause = 0x7f090044;
                playback_play = 0x7f090043;
                playback_progressbar = 0x7f090046;
                playback_stop = 0x7f090045;
                preface_button_doodle_on_canvas = 0x7f090035;
                preface_button_doodle_on_photo = 0x7f090036;
                preface_button_gallery = 0x7f090037;
                preface_button_more_games = 0x7f090038;
                preface_button_rate = 0x7f09003a;
                scroll_paint_menu_bar_container = 0x7f09003c;
                thumbnail_view_title = 0x7f090024;
                thumbtack_menu_bar = 0x7f090047;
        }
}
