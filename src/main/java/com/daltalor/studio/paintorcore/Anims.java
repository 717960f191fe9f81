package com.daltalor.studio.paintorcore;

/**
 * Animation resource IDs. Each value packs package 0x7f, type byte 0x04 and an entry index. For
 * example, 0x7f040002 is entry 2 of type 0x04. Values must match the packaged resource table, or
 * lookups fail or fetch the wrong animation.
 */
public final class Anims {
        // aapt resource value: 0x7f040000
        public static final int menu_popup_grow_fade_in;

        // aapt resource value: 0x7f040001
        public static final int menu_popup_shrink_fade_out;

        // aapt resource value: 0x7f040002
        public static final int setting_popup_grow_fade_in = 0x7f040002;

        // aapt resource value: 0x7f040003
        public static final int setting_popup_shrink_fade_out = 0x7f040003;

        static {
                // The two menu popup fields are blank finals set here rather than at declaration.
                // That makes them not compile-time constants: other classes read them at run time
                // instead of inlining them, and they cannot be used as switch case labels. Each
                // must be assigned exactly once in this block, or the class will not compile.
                menu_popup_grow_fade_in = 0x7f040000;
                // Must stay equal to the value in the comment above the field. Nothing checks the
                // two against each other.
                menu_popup_shrink_fade_out = 0x7f040001;
        }
}
