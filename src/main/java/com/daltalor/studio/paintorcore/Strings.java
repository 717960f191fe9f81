package com.daltalor.studio.paintorcore;

/**
 * String resource IDs, type byte 0x06. The declared names are not sorted by value. For example,
 * cancel is 0x7f060006 and OK is 0x7f060005. Duplicate values would make two names load the same
 * text.
 */
public final class Strings {
        // aapt resource value: 0x7f06003f
        public static final int ads_fullscreen_dialog_text = 0x7f06003f;

        // aapt resource value: 0x7f06003e
        public static final int ads_fullscreen_dialog_title = 0x7f06003e;

        // aapt resource value: 0x7f060000
        public static final int app_name = 0x7f060000;

        // aapt resource value: 0x7f060009
        public static final int bg_color_title = 0x7f060009;

        // aapt resource value: 0x7f060008
        public static final int brush_color_title = 0x7f060008;

        // aapt resource value: 0x7f06001b
        public static final int canvas = 0x7f06001b;

        // aapt resource value: 0x7f06001c
        public static final int canvas_type_q = 0x7f06001c;

        // aapt resource value: 0x7f06001a
        public static final int exit_app = 0x7f06001a;

        // aapt resource value: 0x7f06000c
        public static final int fail_save = 0x7f06000c;

        // aapt resource value: 0x7f06000d
        public static final int menu_save = 0x7f06000d;

        // aapt resource value: 0x7f06000e
        public static final int menu_share = 0x7f06000e;

        // aapt resource value: 0x7f06001d
        public static final int new_canvas = 0x7f06001d;

        // aapt resource value: 0x7f060002
        public static final int no_ads = 0x7f060002;

        // aapt resource value: 0x7f060004
        public static final int no_android_market = 0x7f060004;

        // aapt resource value: 0x7f060001
        public static final int no_connection = 0x7f060001;

        // aapt resource value: 0x7f06000b
        public static final int no_redo = 0x7f06000b;

        // aapt resource value: 0x7f06000a
        public static final int no_undo = 0x7f06000a;

        // aapt resource value: 0x7f06001f
        public static final int photo_canvas = 0x7f06001f;

        // aapt resource value: 0x7f060020
        public static final int preface_canvas_doodle = 0x7f060020;

        // aapt resource value: 0x7f060022
        public static final int preface_gallery = 0x7f060022;

        // aapt resource value: 0x7f060023
        public static final int preface_more_games = 0x7f060023;

        // aapt resource value: 0x7f060021
        public static final int preface_photo_doodle = 0x7f060021;

        // aapt resource value: 0x7f060007
        public static final int random_color = 0x7f060007;

        // aapt resource value: 0x7f06001e
        public static final int same_canvas = 0x7f06001e;

        // aapt resource value: 0x7f06000f
        public static final int save_progress_text = 0x7f06000f;

        // aapt resource value: 0x7f060010
        public static final int share_image_format = 0x7f060010;

        // aapt resource value: 0x7f06003d
        public static final int share_text = 0x7f06003d;

        // aapt resource value: 0x7f060003
        public static final int thanks = 0x7f060003;

        // aapt resource value: 0x7f060012
        public static final int zoom_100 = 0x7f060012;

        // aapt resource value: 0x7f060011
        public static final int pinch_to_zoom = 0x7f060011;

        // aapt resource value: 0x7f060006
        public static final int cancel;

        // aapt resource value: 0x7f060005
        public static final int OK;

        // aapt resource value: 0x7f060032
        public static final int paintor_exit_cancel;

        // aapt resource value: 0x7f060016
        public static final int not_save;

        // aapt resource value: 0x7f060033
        public static final int paintor_exit_save;

        // aapt resource value: 0x7f060013
        public static final int new_canvas_title;

        // aapt resource value: 0x7f060014
        public static final int new_canvas_text;

        // aapt resource value: 0x7f060017
        public static final int yes;

        // aapt resource value: 0x7f060018
        public static final int no;

        // aapt resource value: 0x7f060019
        public static final int share;

        // aapt resource value: 0x7f060015
        public static final int save;

        // aapt resource value: 0x7f060025
        public static final int preface_quit_msg;

        // aapt resource value: 0x7f060024
        public static final int preface_quit_title;

        // aapt resource value: 0x7f060028
        public static final int preface_quit_rate;

        // aapt resource value: 0x7f060026
        public static final int preface_quit_rate_msg;

        // aapt resource value: 0x7f060029
        public static final int preface_quit_cancel;

        // aapt resource value: 0x7f060027
        public static final int preface_quit_yes;

        // aapt resource value: 0x7f06002a
        public static final int preface_rate_title;

        // aapt resource value: 0x7f06002b
        public static final int preface_rate_msg;

        // aapt resource value: 0x7f06002d
        public static final int preface_rate_cancel;

        // aapt resource value: 0x7f06002c
        public static final int preface_rate;

        // aapt resource value: 0x7f06002e
        public static final int paintor_exit_title;

        // aapt resource value: 0x7f06002f
        public static final int paintor_exit_msg;

        // aapt resource value: 0x7f060030
        public static final int paintor_exit_notsave_msg;

        // aapt resource value: 0x7f060034
        public static final int paintor_exit_nosave;

        // aapt resource value: 0x7f060031
        public static final int paintor_exit;

        // aapt resource value: 0x7f060040
        public static final int save_painting;

        // aapt resource value: 0x7f060041
        public static final int share_painting;

        // aapt resource value: 0x7f060042
        public static final int fail_load;

        // aapt resource value: 0x7f060036
        public static final int gallery_delete_msg;

        // aapt resource value: 0x7f060035
        public static final int gallery_delete_title;

        // aapt resource value: 0x7f060038
        public static final int gallery_delete_no;

        // aapt resource value: 0x7f060037
        public static final int gallery_delete_yes;

        // aapt resource value: 0x7f060039
        public static final int gallery_delete;

        // aapt resource value: 0x7f06003a
        public static final int gallery_share;

        // aapt resource value: 0x7f06003b
        public static final int gallery_replay;

        // aapt resource value: 0x7f06003c
        public static final int gallery_edit;

        static {
                // Every string field declared without an initializer is set here exactly once.
                // These fields are read at run time rather than inlined, and cannot be switch case
                // labels. An added dialog string should follow the same pattern consistently, so a
                // name is never assigned twice.
                OK = 0x7f060005;
                cancel = 0x7f060006;
                fail_load = 0x7f060042;
                // gallery_delete, gallery_edit, gallery_replay and gallery_share are string IDs in
                // the 0x7f06 range. Their drawable namesakes in Drawables are in the 0x7f02 range.
                gallery_delete = 0x7f060039;
                gallery_delete_msg = 0x7f060036;
                gallery_delete_no = 0x7f060038;
                gallery_delete_title = 0x7f060035;
                gallery_delete_yes = 0x7f060037;
                gallery_edit = 0x7f06003c;
                gallery_replay = 0x7f06003b;
                gallery_share = 0x7f06003a;
                new_canvas_text = 0x7f060014;
                new_canvas_title = 0x7f060013;
                no = 0x7f060018;
                not_save = 0x7f060016;
                paintor_exit = 0x7f060031;
                paintor_exit_cancel = 0x7f060032;
                paintor_exit_msg = 0x7f06002f;
                paintor_exit_nosave = 0x7f060034;
                paintor_exit_notsave_msg = 0x7f060030;
                paintor_exit_save = 0x7f060033;
                paintor_exit_title = 0x7f06002e;
                preface_quit_cancel = 0x7f060029;
                preface_quit_msg = 0x7f060025;
                preface_quit_rate = 0x7f060028;
                preface_quit_rate_msg = 0x7f060026;
                preface_quit_title = 0x7f060024;
                preface_quit_yes = 0x7f060027;
                preface_rate = 0x7f06002c;
                preface_rate_cancel = 0x7f06002d;
                preface_rate_msg = 0x7f06002b;
                preface_rate_title = 0x7f06002a;
                save = 0x7f060015;
                save_painting = 0x7f060040;
                share = 0x7f060019;
                share_painting = 0x7f060041;
                yes = 0x7f060017;
        }
}
