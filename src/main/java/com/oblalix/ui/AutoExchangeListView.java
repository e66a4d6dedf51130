package com.oblalix.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A list that scrolls itself one row every few seconds while it is on screen, and starts over
 * at the top after the last row.
 */
public class AutoExchangeListView extends ListView {

    private static final long INTERVAL = 3000;

    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            // It runs again every INTERVAL even with an empty list, so rows added later start
            // scrolling.
            int count = getAdapter() != null ? getAdapter().getCount() : 0;
            if (count > 0 && getChildCount() > 0) {
                if (getLastVisiblePosition() >= count - 1) {
                    setSelection(0);
                } else {
                    // One row's step: the first visible row's height plus the divider, over 500
                    // ms.
                    smoothScrollBy(getChildAt(0).getHeight() + getDividerHeight(), 500);
                }
            }
            postDelayed(this, INTERVAL);
        }
    };

    public AutoExchangeListView(Context context) {
        super(context);
    }

    public AutoExchangeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Started on attach and removed on detach, so only one loop runs and a detached list stops
        // scrolling.
        postDelayed(scrollTask, INTERVAL);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }
}
