/*
 * Shows a swipeable run of guide images and moves on to the main screen once the last one is
 * reached. onCreate inflates the layout, binds viewPager through ButterKnife, then builds the
 * pages from guideImages before attaching the page listener. Binding must come before initPages
 * because that method writes to viewPager. Selecting the last page posts a short delayed task that
 * starts MainActivity and finishes this activity.
 */
package com.oblalix.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.oblalix.R;
import com.oblalix.adapter.ViewListPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class GuidePageActivity extends BaseActivity {

    @Bind(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Image resources in page order; the array length decides which position ends the guide, so
     * adding an image moves the exit to the new last page.
     */
    private int[] guideImages = new int[]{
      R.mipmap.guide_page1,
      R.mipmap.guide_page2,
      R.mipmap.guide_page3
    };

    private ViewListPagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_page);
        ButterKnife.bind(this);
        initPages();

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // With three images this fires when position 2 is selected; each such selection
                // posts its own delayed task.
                if (position == guideImages.length - 1) {
                    // 最后一页停顿300毫秒后跳转析到首页
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MainActivity.start(GuidePageActivity.this);
                            // Finishing removes the guide from the back stack, so Back from the
                            // main screen does not come here.
                            finish();
                        }
                    }, 300);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onSetupDone() {

    }

    @Override
    public void initPages() {
        List<View> pages = new ArrayList<>();
        // Each resource becomes the background of a new ImageView, one page per image, in array
        // order.
        for (int i = 0; i < guideImages.length; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setBackgroundResource(guideImages[i]);
            pages.add(imageView);
        }
        adapter = new ViewListPagerAdapter(pages);
        viewPager.setAdapter(adapter);
    }
}
