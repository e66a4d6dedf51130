/*
 * Pages a mutable list of fragments in a ViewPager, with optional page titles from either resource
 * ids or plain strings, chosen by which constructor is used. addFragment and removeFragment change
 * the shared list and then call notifyDataSetChanged. Because getItemPosition answers
 * POSITION_NONE, each such change makes the pager rebuild its pages from the list. Titles are
 * looked up by position in an array kept in step with the fragment list.
 */
package com.oblalix.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.oblalix.application.AppInitializer;
import com.oblalix.fragment.BaseFragment;

import java.util.List;

public class FragmentListPagerAdapter extends FragmentPagerAdapter {

    private static final int MODE_RES_IDS = 0;
    private static final int MODE_TITLES = 1;

    /**
     * Defaults to zero, which equals MODE_RES_IDS, so adapters built without titles take the
     * resource-id branch, find a null array and get an empty title.
     */
    private int titleMode;

    /**
     * Shared with the caller, so edits made here are seen by whoever passed the list in.
     */
    protected List<BaseFragment> fragments;
    private String[] titles;
    private int[] titleResIds;

    private int hiddenCount = 0;

    /**
     * The limit is set only by the second constructor; without one, addFragment has no cap.
     */
    private Integer limit;

    public FragmentListPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    public FragmentListPagerAdapter(FragmentManager fm, List<BaseFragment> fragments, Integer limit) {
        super(fm);
        this.fragments = fragments;
        this.limit = limit;
    }

    public FragmentListPagerAdapter(FragmentManager fm, List<BaseFragment> fragments, int[] titleResIds) {
        super(fm);
        this.fragments = fragments;
        this.titleResIds = titleResIds;
        this.titleMode = MODE_RES_IDS;

    }

    public FragmentListPagerAdapter(FragmentManager fm, List<BaseFragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
        this.titleMode = MODE_TITLES;
    }

    /**
     * Removes the entry at the given position; a position past the end removes nothing.
     */
    public void removeFragment(int position){
        if(position>=fragments.size()){
            return;
        }
        fragments.remove(position);
        notifyDataSetChanged();
    }

    /**
     * With a limit of 3 and three fragments already held, the new fragment is silently ignored and
     * no refresh happens.
     */
    public void addFragment(BaseFragment fragment){
        if(limit!=null&&fragments.size()>=limit){
            return;
        }
        fragments.add(fragment);
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return (fragments!=null&&fragments.size()>=position)? fragments.get(position):null;
    }

    @Override
    public int getCount() {
        return fragments!=null?fragments.size()-hiddenCount:0;
    }

    public void reset(int mode){

    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the ViewPager treat every existing page as gone after
        // notifyDataSetChanged, so it asks getItem again, which is what lets additions and
        // removals show.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Each branch falls back to an empty string when the matching array is missing or shorter
        // than the position.
        if(titleMode == MODE_RES_IDS) {
            if (fragments != null && titleResIds != null && titleResIds.length>position) {
                int resId = titleResIds[position];
                // A resource id of 0 means no title for that page; otherwise the text comes from
                // the application context held by AppInitializer.
                return resId!=0?AppInitializer.getInstance().getContext().getText(resId):"";
            }
        }else if(titleMode == MODE_TITLES){
            if (fragments != null && titles != null && titles.length>position) {
                return titles[position];
            }
        }
        return "";
    }

    public Integer getLimit() {
        return limit;
    }

}
