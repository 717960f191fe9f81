package com.daltalor.studio.paintorcore;

/**
 * Layout resource IDs, type byte 0x03. Entries 0x0e and 0x14 have no field, so indexes are not
 * contiguous.
 */
public final class Layouts {
        // aapt resource value: 0x7f030000
        public static final int admob_ads_bar = 0x7f030000;

        // aapt resource value: 0x7f030001
        public static final int advance_color_picker = 0x7f030001;

        // aapt resource value: 0x7f030002
        public static final int app_ads_icon = 0x7f030002;

        // aapt resource value: 0x7f030003
        public static final int app_colorbook_icon = 0x7f030003;

        // aapt resource value: 0x7f030006
        public static final int color_panel = 0x7f030006;

        // aapt resource value: 0x7f030007
        public static final int djinterstitial = 0x7f030007;

        // aapt resource value: 0x7f030008
        public static final int drawing_gallery;

        // aapt resource value: 0x7f030009
        public static final int drawing_thumbnail;

        // aapt resource value: 0x7f03000a
        public static final int drawing_thumbnail_pro;

        // aapt resource value: 0x7f03000b
        public static final int gallery_menu_icon;

        // aapt resource value: 0x7f03000c
        public static final int gallerypicker = 0x7f03000c;

        // aapt resource value: 0x7f03000d
        public static final int history_color_icon = 0x7f03000d;

        // aapt resource value: 0x7f03000f
        public static final int main_lite;

        // aapt resource value: 0x7f030010
        public static final int main_lite_amazon = 0x7f030010;

        // aapt resource value: 0x7f030011
        public static final int main_pro;

        // aapt resource value: 0x7f030012
        public static final int menu_big_icon = 0x7f030012;

        // aapt resource value: 0x7f030013
        public static final int menu_icon;

        // aapt resource value: 0x7f030015
        public static final int paint_menu_bar = 0x7f030015;

        // aapt resource value: 0x7f030016
        public static final int playback_bar = 0x7f030016;

        // aapt resource value: 0x7f030017
        public static final int preface;

        // aapt resource value: 0x7f030018
        public static final int thumbtack_bar = 0x7f030018;

        static {
                // drawing_gallery and menu_icon here are layout IDs. They differ from the view IDs
                // of the same name in Ids: 0x7f030008 versus 0x7f09001f. Passing one where the
                // other is expected resolves to the wrong resource type.
                drawing_gallery = 0x7f030008;
                drawing_thumbnail = 0x7f030009;
                drawing_thumbnail_pro = 0x7f03000a;
                gallery_menu_icon = 0x7f03000b;
                // main_lite and main_pro are blank finals, while main_lite_amazon between them is
                // a compile-time constant. Only the latter can be inlined or used in a switch.
                main_lite = 0x7f03000f;
                main_pro = 0x7f030011;
                menu_icon = 0x7f030013;
                preface = 0x7f030017;
        }
}
