// Stand-in for the LuckPan library's VerticalViewPager: a ViewPager whose pages are stacked
// vertically and swiped up and down.
package com.hr.nipuream.luckpan.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class VerticalViewPager extends ViewPager {

    public VerticalViewPager(Context context) {
        this(context, null);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        vertical = true;
    }
}
