package com.daltalor.studio.paintorcore;

/**
 * Style resource IDs, type byte 0x07. PaintingThumbnailGallery is the only blank final here; the
 * rest are compile-time constants.
 */
public final class Styles {
        // aapt resource value: 0x7f070000
        public static final int AppBaseTheme = 0x7f070000;

        // aapt resource value: 0x7f070001
        public static final int AppTheme = 0x7f070001;

        // aapt resource value: 0x7f070002
        public static final int NotificationText = 0x7f070002;

        // aapt resource value: 0x7f070003
        public static final int NotificationTitle = 0x7f070003;

        // aapt resource value: 0x7f070009
        public static final int PaintingThumbnailGallery;

        // aapt resource value: 0x7f070005
        public static final int PlaybackBigButtons = 0x7f070005;

        // aapt resource value: 0x7f070006
        public static final int PlaybackLargeButtons = 0x7f070006;

        // aapt resource value: 0x7f070004
        public static final int PlaybackSmallButtons = 0x7f070004;

        // aapt resource value: 0x7f070008
        public static final int PrefaceButtonFont = 0x7f070008;

        // aapt resource value: 0x7f070007
        public static final int PrefaceButtons = 0x7f070007;

        static {
                // Assigned only here, so PaintingThumbnailGallery cannot serve as a constant
                // expression, for example in a switch label, unlike the other style IDs.
                PaintingThumbnailGallery = 0x7f070009;
        }
}
