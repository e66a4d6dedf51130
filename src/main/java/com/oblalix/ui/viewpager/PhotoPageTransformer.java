package com.oblalix.ui.viewpager;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Photos beside the current one are shrunk (to 85%) and faded as they move away.
 */
public class PhotoPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(View page, float position) {
        // Example: position 0.5 gives scale 0.925 and alpha 0.75; at one page or more away the
        // page stays at 0.85 and 0.5.
        float distance = Math.min(1f, Math.abs(position));
        float scale = 1f - (1f - MIN_SCALE) * distance;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1f - 0.5f * distance);
    }
}
