/*
 * Shows a three-page pager of project investment lists, with a tab strip kept in step with it.
 * onCreate binds both views, setupPages builds one ProjectMyInvestFragment per page and gives each
 * its index in "extra_name_1", and initViews adds tabs whose positions equal those indexes.
 * Tapping a tab moves the pager, and swiping the pager re-checks the matching tab, so tab
 * positions and page indexes must stay aligned.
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
import com.oblalix.fragment.invest.ProjectMyInvestFragment;
import com.oblalix.util.display.DensityUtils;
import com.zhl.tabindicatorview.model.TabItem;
import com.zhl.tabindicatorview.view.TabIndicatorView;
import com.zhl.tabindicatorview.view.TabView;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目标的--个人中心
 */
public class MyProjectInvestActivity extends BaseActivity {


    @Bind(R.id.tab_indicator)
    TabIndicatorView tabIndicator;

    @Bind(R.id.view_pager)
    ViewPager viewPager;


    /**
     * Starts the activity with a plain intent, so no extras are passed in.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MyProjectInvestActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_project_invest);
        // Binding must come before setupPages and initViews, because both use viewPager and
        // tabIndicator, which are null until bound.
        ButterKnife.bind(this);
        setupPages();
        initViews();

    }

    @Override
    public void setupPages() {
        List<BaseFragment> fragments = new ArrayList<>();

        // The count of three must match the three tabs in initViews; fragment i receives i, so
        // page 0 belongs to the first tab.
        for (int i = 0; i < 3; i++) {
            ProjectMyInvestFragment fragment = new ProjectMyInvestFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("extra_name_1", i);
            fragment.setArguments(bundle);

            fragments.add(fragment);

        }

        FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(this.getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // A limit equal to the page count (3) keeps every page alive, so switching tabs never
        // recreates a fragment.
        viewPager.setOffscreenPageLimit(fragments.size());
    }

    @Override
    public void initViews() {
        tabIndicator.setTabTextSize(DensityUtils.dpToPx(14.0F));
        ArrayList<TabItem> tabItems = new ArrayList<>();
        TabItem tabItem = new TabItem();
        tabItem.title = "全部";
        tabItem.position = 0;

        TabItem tabItem2 = new TabItem();
        tabItem2.title = "未结清";
        tabItem2.position = 1;

        TabItem tabItem3 = new TabItem();
        tabItem3.title = "已结清";
        tabItem3.position = 2;

        tabItems.add(tabItem);
        tabItems.add(tabItem2);
        tabItems.add(tabItem3);

        // The tab position is passed straight to setCurrentItem, which relies on positions 0 to 2
        // matching the fragment order from setupPages.
        tabIndicator.setTabs(tabItems, new TabIndicatorView.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabView tabView, int position) {
                viewPager.setCurrentItem(position);
            }
        });

        tabIndicator.setDefaultCheckedPos(0);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the checked tab in step when the user swipes rather than taps.
                tabIndicator.setDefaultCheckedPos(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }


}
