/*
 * Supplies a brush filter that hands out brush type codes in a fixed repeating order and
 * configures a brush for its type when it is attached. nextBrushType walks brushTypes using the
 * inherited counter. attach picks min and max widths, alpha and blend mode from a chain of type
 * checks, then scales both widths by the inherited scale. The filter reports itself as symmetric,
 * untextured and free of randomness.
 */
package com.daltalor.studio.brush4;

import com.daltalor.studio.brush.Brush;
import com.daltalor.studio.brush3.BrushFilter;

public class PaintState extends BrushFilter {

    @Override
    public String getName() {
        return "75QR636YF9SM54ZTZ7WB";
    }

    @Override
    public boolean isSymmetric() {
        return true;
    }

    @Override
    public boolean isTextured() {
        return false;
    }

    @Override
    public boolean usesRandom() {
        return false;
    }

    @Override
    public int getPatternCount() {
        return 6;
    }

    /**
     * Order of the cycle: a counter of 0 yields 39, then 53, and after 624 the next call yields 39
     * again.
     */
    private static final int[] brushTypes = {
            39,
            53,
            272,
            608,
            129,
            40,
            51,
            512,
            268,
            784,
            262,
            81,
            528,
            96,
            624,

    };

    /**
     * Returns the next entry of brushTypes. It advances counter and wraps to 0 after
     * the last of the 15 entries, so counter must be 0 to 14 on entry.
     */
    @Override
    public int nextBrushType() {
        int selectedBrush = counter;
        counter++;
        if (counter >= brushTypes.length) {
            counter = 0;
        }

        // The saved index is returned, not the advanced one, so with counter at 14 the call
        // returns 624 and leaves counter at 0.
        return brushTypes[selectedBrush];
    }

    @Override
    public void attach(Brush brush) {
        // Default widths of 2 to 14 stay in force for any bound a branch leaves unset, so type 39
        // ends with 4 to 14 and type 272 with 2 to 3.
        float fixedwidthmin = 2, fixedWidthMax = 14;
        // Alpha and blend mode are reset to 255 first so each branch only overrides what differs,
        // and a brush attached again with another type does not keep an earlier alpha or blend
        // mode.
        brush.blendMode = 255;
        brush.alpha = 255;
        if (brush.brushType == 53) {
            fixedwidthmin = 5;
            fixedWidthMax = 10;
        } else if (brush.brushType == 39) {
            fixedwidthmin = 4;
        } else if (brush.brushType == 129) {
            fixedwidthmin = 4;
            fixedWidthMax = 10;
        } else if (brush.brushType == 130) {
            fixedWidthMax = 8;
        } else if (brush.brushType == 608) {
            brush.alpha = 255;
            brush.blendMode = 230;
            fixedwidthmin = 20;
            fixedWidthMax = 50;
        } else if (brush.brushType == 40) {
            fixedWidthMax = 20;
            fixedwidthmin = 3;
        } else if (brush.brushType == 51) {

            brush.blendMode = 255;
            brush.alpha = 230;
            fixedWidthMax = 12;
            fixedwidthmin = 5;
        } else if (brush.brushType == 784) {
            brush.alpha = 255;
            brush.blendMode = 240;
            fixedwidthmin = 35;
            fixedWidthMax = 60;
        } else if (brush.brushType == 81) {
            fixedwidthmin = 3;

        } else if (brush.brushType == 512) {
            brush.blendMode = 255;
            brush.alpha = 255;
            fixedwidthmin = 15;
            fixedWidthMax = 35;

        } else if (brush.brushType == 528) {
            brush.alpha = 255;
            brush.blendMode = 220;
            fixedwidthmin = 30;
            fixedWidthMax = 50;
        } else if (brush.brushType == 624) {
            brush.alpha = 255;
            fixedwidthmin = 15;
            fixedWidthMax = 40;
        } else if (brush.brushType == 96) {
            fixedwidthmin = 6;

        } else if (brush.brushType == 272) {
            brush.alpha = 120;
            fixedWidthMax = 3;
        } else if (brush.brushType == 262) {
            brush.setAlpha(200);
            fixedWidthMax = 2;
            fixedwidthmin = 1;
        } else if (brush.brushType == 268) {
            brush.setAlpha(220);
            fixedWidthMax = 12;
            fixedwidthmin = 5;

        } else if (brush.brushType == 785) {
            brush.alpha = 255;
            brush.blendMode = 255;
            fixedwidthmin = 8;
            fixedWidthMax = 25;
        } else if (brush.brushType == 112) {
            fixedwidthmin = 50;
            fixedWidthMax = 70;

        } else if (266 == brush.brushType) {
            brush.alpha = 220;
            fixedWidthMax = 2;
            fixedwidthmin = 1;
        }
        else if (brush.brushType >= 1024 && brush.brushType <= 1104) {
            fixedwidthmin = 20;
            fixedWidthMax = 100;
        } else if (brush.brushType == 131
                || brush.brushType == 132) {
            fixedwidthmin = 30;
            fixedWidthMax = 70;
        } else {
            // Any type matched by no branch gets 5 to 12 in place of the 2 to 14 defaults.
            fixedWidthMax = 12;
            fixedwidthmin = 5;

        }
        // Widths are scaled and truncated; the minimum never drops below 1.
        float min = (int) (scale * fixedwidthmin / 1.33f);
        // With scale 1, type 608 gives 20/1.33 truncated to 15 and 50/1.33 truncated to 37, while
        // type 262 gives a minimum of 0 that the clamp below raises to 1.
        float max = (int) (fixedWidthMax * scale / 1.33f);
        brush.setWidthRange(Math.max(1.0f, min), max);
    }

}
