// Stand-in for TabIndicatorView: TabView, one tab of the strip.
package com.zhl.tabindicatorview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class TabView extends TextView {

    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
