/*
 * onFinishInflate wires each tab's click to onTabClick with its index and starts with tab 0
 * chosen; onTabClick either sends a logged-out user to login or switches the pager without
 * animation and recolours the tabs. The tab index is used directly as the page index, and a row
 * supplied by the layout must be a ViewGroup whose direct children are the tabs.
 */
package com.oblalix.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblalix.R;
import com.oblalix.activity.LoginActivity;
import com.oblalix.util.session.UserSession;

/**
 * The bottom tabs of the main screen: home, invest, my. Child 0 is the row of tabs (built here
 * when the layout gives none). A tap shows that page of the pager with id view_pager; "my" while
 * logged out opens login instead, since that page is only added after login.
 */
public class BottomTabBar extends LinearLayout {

    private static final int COLOR_CHOSEN = Color.parseColor("#35afff");
    private static final int COLOR_NORMAL = Color.parseColor("#999999");
    private static final String[] TITLES = {"首页", "投资", "我的"};
    /**
     * Titles and icons are read by the same index, so the arrays must match in length and order.
     */
    private static final int[] ICONS = {R.drawable.home_l, R.drawable.wealth_l, R.drawable.my_l};

    public BottomTabBar(Context context) {
        this(context, null);
    }

    public BottomTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() == 0) {
            addView(buildTabs(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        ViewGroup tabs = getTabs();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            // Each listener needs its own index, and an anonymous class can capture only a final
            // local, hence the copy.
            final int position = i;
            tabs.getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClick(position);
                }
            });
        }
        setChoose(0);
    }

    private ViewGroup buildTabs() {
        LinearLayout tabs = new LinearLayout(getContext());
        // 4dp of padding; the icon square is six times that, 24dp, so with density 3 the padding
        // is 12 pixels and the icon 72.
        int padding = (int) (4 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < TITLES.length; i++) {
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, padding, 0, padding);
            ImageView icon = new ImageView(getContext());
            icon.setImageResource(ICONS[i]);
            tab.addView(icon, new LayoutParams(padding * 6, padding * 6));
            TextView title = new TextView(getContext());
            title.setText(TITLES[i]);
            title.setTextSize(12);
            tab.addView(title);
            // Zero width with weight 1 shares the row equally between the tabs.
            tabs.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        return tabs;
    }

    private ViewGroup getTabs() {
        return (ViewGroup) getChildAt(0);
    }

    void onTabClick(int position) {
        if (position == getCount() - 1 && !UserSession.isLoggedIn()) {
            // Returns before setChoose, so the highlighted tab stays where it was.
            LoginActivity.start(getContext(), "my", null);
            return;
        }
        // Searching from the root finds the pager anywhere in the window; if it is missing or not
        // a ViewPager, only the tabs are recoloured.
        View pager = getRootView().findViewById(R.id.view_pager);
        if (pager instanceof ViewPager) {
            ((ViewPager) pager).setCurrentItem(position, false);
        }
        setChoose(position);
    }

    /**
     * Number of tabs (3), also the most pages the main pager may hold.
     */
    public int getCount() {
        return getTabs().getChildCount();
    }

    /**
     * Marks the tab at position as chosen (selected, coloured) and the others as not.
     */
    public void setChoose(int position) {
        ViewGroup tabs = getTabs();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            paint(tabs.getChildAt(i), i == position);
        }
    }

    /**
     * Recurses so every icon and label in a tab is painted: unchosen icons are tinted grey with
     * SRC_IN, chosen ones have the filter cleared to show their own colours, and setSelected lets
     * selector drawables follow.
     */
    private void paint(View view, boolean chosen) {
        view.setSelected(chosen);
        if (view instanceof ImageView) {
            if (chosen) {
                ((ImageView) view).clearColorFilter();
            } else {
                ((ImageView) view).setColorFilter(COLOR_NORMAL, PorterDuff.Mode.SRC_IN);
            }
        } else if (view instanceof TextView) {
            ((TextView) view).setTextColor(chosen ? COLOR_CHOSEN : COLOR_NORMAL);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                paint(((ViewGroup) view).getChildAt(i), chosen);
            }
        }
    }
}
