package com.oblalix.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

/**
 * Pages over a list of notice views that never ends: position i shows view i modulo the list
 * size, so the home page can keep advancing its index. Each position gets its own page frame;
 * the notice view moves into the newest frame that shows it.
 */
public class NoticePagerAdapter extends PagerAdapter {

    private final List<View> views;

    public NoticePagerAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        // With two or more views the count is effectively endless. One view gives a single page,
        // and none gives an empty pager, so the modulo below never divides by zero.
        return views.size() > 1 ? Integer.MAX_VALUE : views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The object of each page is its frame itself.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position % views.size());
        // A view can have only one parent. Nearby positions can need the same notice view, so it
        // is taken from its older frame, which is left empty.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        FrameLayout page = new FrameLayout(container.getContext());
        page.addView(view);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewGroup) object).removeAllViews();
        container.removeView((View) object);
    }
}
