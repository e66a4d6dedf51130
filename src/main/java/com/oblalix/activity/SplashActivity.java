/*
 * Shows a splash image for two seconds, then opens the guide page on the first launch or the main
 * screen otherwise, and finishes. The first-launch flag lives in this activity's own preferences
 * under "isFirstInto"; jumpRunnable reads and clears it, and onDestroy cancels a pending jump.
 * setupGuidePages and the "isFirst" preference helpers form a separate path: a vertical pager of
 * five images that marks the launch done on every page selection and schedules the jump once the
 * last page is reached.
 */
package com.oblalix.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hr.nipuream.luckpan.view.VerticalViewPager;
import com.oblalix.R;
import com.oblalix.adapter.ImageListPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends BaseActivity {

    @Bind(R.id.image)
    SimpleDraweeView image;
    private SharedPreferences preferences;

    /**
     * Relies on preferences having been set, which initData does before it schedules this. commit
     * writes the cleared flag synchronously, so the guide page opens only once.
     */
    Runnable jumpRunnable = new Runnable() {
        @Override
        public void run() {
           if (preferences.getBoolean("isFirstInto",true)){
               preferences.edit().putBoolean("isFirstInto",false).commit();
               startActivity(new Intent(SplashActivity.this,GuidePageActivity.class));
           }else{
               MainActivity.start(SplashActivity.this);
           }
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        initData();
    }

    /**
     * Created with the activity on the main thread, so the jump runs on that thread.
     */
    private Handler handler = new Handler();

    private void scheduleJump() {
        handler.postDelayed(jumpRunnable, 2 * 1000);
    }

    @Override
    protected void onDestroy() {
        // A splash left (back, rotation) within the two seconds opens nothing; a new one
        // schedules its own jump.
        handler.removeCallbacks(jumpRunnable);
        super.onDestroy();
    }

    @Override
    public void setupTabs() {
    }

    @Override
    public void initData() {
        // getPreferences opens a preference file private to this activity class, separate from the
        // "isFirst" file used below.
        preferences = getPreferences(MODE_PRIVATE);

        image.setImageURI(Uri.parse("res://" + this.getPackageName() + "/" + R.drawable.splash));
        scheduleJump();
    }

    public void setupGuidePages() {
        image.setVisibility(View.GONE);

        final List<ImageView> images = new ArrayList<>();
        // Five image views, one per guide drawable assigned below; FIT_XY stretches each image to
        // fill its page.
        for (int i = 0; i < 5; i++) {
            ImageView img = new ImageView(this);
            img.setScaleType(ImageView.ScaleType.FIT_XY);
            images.add(img);
        }
        images.get(0).setImageResource(R.drawable.boot_page_one);
        images.get(1).setImageResource(R.drawable.boot_page_two);
        images.get(2).setImageResource(R.drawable.boot_page_three);
        images.get(3).setImageResource(R.drawable.boot_page_four);
        images.get(4).setImageResource(R.drawable.boot_page_five);


        VerticalViewPager vp = (VerticalViewPager) findViewById(R.id.splash_vp);
        vp.setAdapter(new ImageListPagerAdapter(images));
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                SplashActivity.this.markFirstLaunchDone();
                // With five images the last index is 4, so only selecting that page schedules the
                // jump.
                if (position == images.size() - 1) { //the last index
                    scheduleJump();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Reads the "isFirst" file, where the flag defaults to false, so this returns true until
     * markFirstLaunchDone stores true.
     */
    public boolean isFirstLaunch() {
        SharedPreferences sp = getSharedPreferences("isFirst", MODE_PRIVATE);
        boolean isFirst = sp.getBoolean("firstFlag", false);
        return !isFirst;
    }

    private void markFirstLaunchDone() {
        SharedPreferences sp = getSharedPreferences("isFirst", MODE_PRIVATE);
        SharedPreferences.Editor spe = sp.edit();
        spe.putBoolean("firstFlag", true);
        spe.commit();
    }
}
