package com.oblalix.util;

import android.view.View;

public class ViewUtil {

    /**
     * Height the view wants when unconstrained, measured before it is laid out.
     */
    public static int measureHeight(View view) {
        // UNSPECIFIED lets the view report its full content height, with no parent bound.
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(unspecified, unspecified);
        return view.getMeasuredHeight();
    }
}
