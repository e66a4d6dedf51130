/*
 * Full-screen photo viewer that pages through a list of image URLs, starting at a given position.
 * startSingle and startAt put the position and list into the intent; onCreate binds the views,
 * reads those extras into startPosition and photoUrls, and builds the pager from them. The inner
 * adapter makes one zoomable page per URL and closes the screen on a tap, and updateIndexText
 * keeps the position label in step with the selected page.
 */
package com.oblalix.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.oblalix.R;
import com.oblalix.ui.viewpager.HackyViewPager;
import com.oblalix.ui.viewpager.PhotoPageTransformer;

import java.util.ArrayList;
import java.util.List;

import me.relex.photodraweeview.OnViewTapListener;
import me.relex.photodraweeview.PhotoDraweeView;

/**
 * 图片浏览
 */
public class PhotoViewActivity extends BaseActivity {

    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    @Bind(R.id.tv_index)
    TextView tvIndex;

    public int startPosition;
    public List<String> photoUrls;

    /**
     * Wraps the one URL in a single-item list opened at position 0, so the index label stays
     * hidden.
     */
    public static void startSingle(Context context, String photoUrl) {
        ArrayList<String> photoUrlList = new ArrayList<>();
        photoUrlList.add(photoUrl);
        startAt(context, 0, photoUrlList);
    }

    public static void startAt(Context context, int startPosition, ArrayList<String> photoUrls) {
        Intent intent = new Intent(context, PhotoViewActivity.class);
        intent.putExtra("extra_name_1", startPosition);
        intent.putStringArrayListExtra("extra_name_2", photoUrls);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_view);
        ButterKnife.bind(this);
        // Views must be bound before setupViews touches the pager, and the extras must be read
        // before the adapter is built from photoUrls.
        loadIntentData();
        loadData();
        setupViews();
    }

    @Override
    public void loadIntentData() {
        // A missing position falls back to 0; a missing URL list leaves photoUrls null, which the
        // adapter counts as zero pages and the label hides.
        startPosition = getIntent().getIntExtra("extra_name_1", 0);
        photoUrls = getIntent().getStringArrayListExtra("extra_name_2");
    }

    @Override
    public void loadData() {

    }

    @Override
    public void setupViews() {
        viewpager.setAdapter(new PhotoPagerAdapter(photoUrls, this));
        // The page listener is added only after this jump, so the label for the start page comes
        // from the direct call at the end of this method.
        viewpager.setCurrentItem(startPosition, true);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateIndexText(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewpager.setPageTransformer(true, new PhotoPageTransformer());
        updateIndexText(startPosition);
    }

    private void updateIndexText(int position) {
        // Shown only for two or more photos; for example position 2 in a list of five URLs reads
        // "3/5".
        if (photoUrls != null && photoUrls.size() > 1) {
            tvIndex.setText((position + 1) + "/" + photoUrls.size());
            tvIndex.setVisibility(View.VISIBLE);
        } else {
            tvIndex.setVisibility(View.GONE);
        }
    }

    class PhotoPagerAdapter extends PagerAdapter {

        private List<String> urls;
        private Activity activity;

        public PhotoPagerAdapter(List<String> urls, Activity activity) {
            this.urls = urls;
            this.activity = activity;
        }

        @Override
        public int getCount() {
            return urls == null ? 0 : urls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key object, so an identity check
            // is enough.
            return view == object;
        }

        public View createPageView(ViewGroup container, int position) {
            // Inflated with no parent and added to the container by hand; position stays below
            // getCount, so the URL lookup is in range.
            View view = LayoutInflater.from(activity).inflate(R.layout.item_photo_view, null);
            if (view != null) {
                PhotoDraweeView photoView = (PhotoDraweeView) view.findViewById(R.id.pv_view);
                photoView.setPhotoUri(Uri.parse(urls.get(position)));
                container.addView(view);
                photoView.setOnViewTapListener(new OnViewTapListener() {
                    @Override
                    public void onViewTap(View view, float x, float y) {
                        // A tap on the photo leaves the viewer as the back key would.
                        activity.onBackPressed();
                    }
                });
            }
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return createPageView(container, position);
        }
    }
}
