// Stand-in for TabIndicatorView: a row of tabs with an underline under the checked one; a tap
// checks the tab and tells the listener.
package com.zhl.tabindicatorview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.zhl.tabindicatorview.model.TabItem;

import java.util.ArrayList;

public class TabIndicatorView extends LinearLayout {

    public interface OnTabSelectedListener {
        void onTabSelected(TabView tab, int position);
    }

    private final Paint line = new Paint();
    private float textSize;
    private int checked;

    public TabIndicatorView(Context context) {
        this(context, null);
    }

    public TabIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        TypedValue accent = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.colorAccent, accent, true);
        line.setColor(accent.data != 0 ? accent.data : 0xFFFF5722);
    }

    public void setTabTextSize(float px) {
        textSize = px;
        for (int i = 0; i < getChildCount(); i++) {
            ((TabView) getChildAt(i)).setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
        }
    }

    public void setTabs(ArrayList<TabItem> tabs, final OnTabSelectedListener listener) {
        removeAllViews();
        for (final TabItem item : tabs) {
            final TabView tab = new TabView(getContext(), null);
            tab.setText(item.title);
            tab.setGravity(Gravity.CENTER);
            if (textSize > 0) {
                tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setDefaultCheckedPos(item.position);
                    if (listener != null) {
                        listener.onTabSelected(tab, item.position);
                    }
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        setDefaultCheckedPos(checked);
    }

    public void setDefaultCheckedPos(int position) {
        checked = position;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = getChildAt(checked);
        if (tab != null) {
            float h = 2 * getResources().getDisplayMetrics().density;
            canvas.drawRect(tab.getLeft(), getHeight() - h, tab.getRight(), getHeight(), line);
        }
    }
}
