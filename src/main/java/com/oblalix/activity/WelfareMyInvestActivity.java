/*
 * Screen with three tabs, each backed by a WelfareMyInvestFragment that receives its index through
 * arguments. onCreate sets the layout and binds the views, then calls initFragments to fill the
 * pager and initTabs to build the tab strip; binding has to come first because both methods use
 * the bound views. A tab click moves the pager, and a page swipe checks the matching tab, so the
 * two stay in sync by shared position.
 */
package com.oblalix.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.oblalix.R;
import com.oblalix.adapter.FragmentListPagerAdapter;
import com.oblalix.fragment.BaseFragment;
import com.oblalix.fragment.invest.WelfareMyInvestFragment;
import com.oblalix.util.display.DensityUtils;
import com.zhl.tabindicatorview.model.TabItem;
import com.zhl.tabindicatorview.view.TabIndicatorView;
import com.zhl.tabindicatorview.view.TabView;

import java.util.ArrayList;
import java.util.List;

public class WelfareMyInvestActivity extends BaseActivity {

    @Bind(R.id.tab_indicator) TabIndicatorView tabIndicator;
    @Bind(R.id.view_pager) ViewPager viewPager;

    /**
     * Starts the screen with no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, WelfareMyInvestActivity.class);
        context.startActivity(intent);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welfare_my_invest);
        ButterKnife.bind(this);

        initFragments();
        initTabs();
    }

    @Override public void initFragments() {
        List<BaseFragment> fragments = new ArrayList<>();

        // Index i (0, 1, 2) is stored under EXTRA_NAME_1 and matches the tab positions 0, 1, 2 set
        // in initTabs.
        for (int i = 0; i < 3; i++) {
            WelfareMyInvestFragment fragment = new WelfareMyInvestFragment();
            Bundle args = new Bundle();
            args.putInt(EXTRA_NAME_1, i);
            fragment.setArguments(args);
            fragments.add(fragment);
        }

        viewPager.setAdapter(new FragmentListPagerAdapter(getSupportFragmentManager(), fragments));
        // A limit equal to the page count (3) keeps every page alive while switching tabs.
        viewPager.setOffscreenPageLimit(fragments.size());
    }

    @Override public void initTabs() {
        // The tab text size is 14sp, converted to pixels.
        tabIndicator.setTabTextSize(DensityUtils.spToPx(14.0F));

        ArrayList<TabItem> tabItems = new ArrayList<>();

        TabItem tab0 = new TabItem();
        tab0.title = "全部";
        tab0.position = 0;

        TabItem tab1 = new TabItem();
        tab1.title = "未结清";
        tab1.position = 1;

        TabItem tab2 = new TabItem();
        tab2.title = "已结清";
        tab2.position = 2;

        tabItems.add(tab0);
        tabItems.add(tab1);
        tabItems.add(tab2);
        // Tab position maps directly to pager index.
        tabIndicator.setTabs(tabItems, new TabIndicatorView.OnTabSelectedListener() {
            @Override public void onTabSelected(TabView tab, int position) {
                viewPager.setCurrentItem(position);
            }
        });

        // Checks the first tab, matching the pager's starting page 0.
        tabIndicator.setDefaultCheckedPos(0);

        //页面切换时同步选中对应的标签
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int position, float positionOffset,
                    int positionOffsetPixels) {
            }

            @Override public void onPageSelected(int position) {
                tabIndicator.setDefaultCheckedPos(position);
            }

            @Override public void onPageScrollStateChanged(int state) {
            }
        });
    }
}
