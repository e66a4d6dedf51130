/*
 * Pages a fixed list of views in a ViewPager, each view being its own page key: instantiateItem
 * adds the view at the position and returns it, isViewFromObject compares by identity and
 * destroyItem removes that view.
 */
package com.oblalix.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewListPagerAdapter extends PagerAdapter {

	private List<View> views;

	public ViewListPagerAdapter(List<View> views){
		this.views = views;
	}

	@Override
	public int getCount() {
		return views==null?0:views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(views.get(position));
		return views.get(position);
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(views.get(position));
	}

}
