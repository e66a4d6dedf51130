/*
 * Second detail screen for a project, showing three fragment tabs that each get the project id
 * that start put into the intent. onCreate binds the tab strip and pager, then initTabs builds the
 * pager adapter and links the tab strip to the pager.
 */
package com.oblalix.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.oblalix.R;
import com.oblalix.fragment.project.ProjectImageFragment;
import com.oblalix.fragment.project.ProjectIntroFragment;
import com.oblalix.fragment.project.ProjectRankFragment;

public class ProjectDetailActivitytwo extends AppCompatActivity {
    /**
     * The same key carries the id in the intent and in each fragment's arguments.
     */
    public static final String EXTRA_KEY = "extra_name_1";
    @Bind(R.id.viewpagertab)
    SmartTabLayout viewpagertab;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    private String projectId;

    public static void start(Context context, String id) {
        Intent intent = new Intent(context, ProjectDetailActivitytwo.class);
        intent.putExtra(EXTRA_KEY, id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_detail_activitytwo);
        ButterKnife.bind(this);
        initTabs();

    }


    public void initTabs() {
        projectId = getIntent().getStringExtra(EXTRA_KEY);
        Bundle projectArgs = new Bundle();
        // Each fragment receives the id under EXTRA_KEY; a missing extra passes null on.
        projectArgs.putString(EXTRA_KEY, projectId);
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                getSupportFragmentManager(), FragmentPagerItems.with(this)
                .add("项目介绍", ProjectIntroFragment.class, projectArgs)

                .add("项目图片", ProjectImageFragment.class, projectArgs)

                .add("投标记录", ProjectRankFragment.class, projectArgs)

                .create());
        viewpager.setAdapter(adapter);
        // Runs after setAdapter, because the tab strip takes its tab titles from the pager's
        // adapter.
        viewpagertab.setViewPager(viewpager);
    }
}
