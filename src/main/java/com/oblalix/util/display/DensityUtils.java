/*
 * Converts dp and sp sizes to whole pixels with the system resources' display metrics, rounding to
 * the nearest pixel.
 */
package com.oblalix.util.display;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * Pixel sizes from the system display metrics.
 */
public class DensityUtils {

    public static DisplayMetrics getDisplayMetrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    public static int dpToPx(float dp) {
        // At density 3.0, 10dp gives 30; at density 1.5, 1.5dp gives 2.25, which rounds to 2.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getDisplayMetrics()));
    }

    public static int spToPx(float sp) {
        // Uses the scaled density, so the result follows the user's font size setting as well as
        // the screen density.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getDisplayMetrics()));
    }
}
