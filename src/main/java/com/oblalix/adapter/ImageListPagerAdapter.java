/*
 * Pages a list of ImageViews in a ViewPager, using each ImageView itself as the page key:
 * instantiateItem adds the view at the position to the container and returns it, isViewFromObject
 * compares by identity and destroyItem removes it again.
 */
package com.oblalix.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class ImageListPagerAdapter extends PagerAdapter {
	private List<ImageView> images;

	public ImageListPagerAdapter(List<ImageView> images){
		this.images = images;
	}

	@Override
	public int getCount() {
		return images==null?0:images.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view==object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(images.get(position));
		return images.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position,Object object) {
		container.removeView(images.get(position));
	}

}
