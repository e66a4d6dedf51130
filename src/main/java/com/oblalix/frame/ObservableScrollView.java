/*
 * ScrollView that tracks whether it sits at the top or the bottom and reports every scroll change
 * to an optional ScrollViewListener. The flags are updated before the listener runs, so the
 * listener can query isAtTop and isAtBottom for the new position.
 */
package com.oblalix.frame;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ObservableScrollView extends ScrollView {
    private ScrollViewListener scrollListener = null;
    private boolean atTop = true, atBottom = false;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollListener = scrollViewListener;
    }

    public boolean isAtTop() {
        return atTop;
    }

    public boolean isAtBottom() {
        return atBottom;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        if (getScrollY() == 0) {
            atTop = true;
            atBottom = false;
        } else if ((getScrollY() + getHeight() - getPaddingTop() - getPaddingBottom()) == getChildAt(
                0).getHeight()) {
            atBottom = true;
            atTop = false;
        } else {
            atTop = false;
            atBottom = false;
        }
        if (scrollListener != null) {
            scrollListener.onScroll(this, x, y, oldX, oldY);
        }
    }

}
