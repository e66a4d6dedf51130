// Stand-in for SmartTabLayout's utils.v4.FragmentPagerItemAdapter: a fragment pager adapter that
// makes each page's fragment from its class and arguments, once.
package com.ogaclejapan.smarttablayout.utils.v4;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;

public class FragmentPagerItemAdapter extends FragmentPagerAdapter {

    private final FragmentPagerItems pages;
    private final SparseArray<Fragment> made = new SparseArray<>();

    public FragmentPagerItemAdapter(FragmentManager fm, FragmentPagerItems pages) {
        super(fm);
        this.pages = pages;
    }

    @Override
    public Fragment getItem(int position) {
        // Fragments are kept here and reused, whereas the library makes a new fragment on each
        // getItem call.
        Fragment fragment = made.get(position);
        if (fragment == null) {
            FragmentPagerItems.Item page = pages.get(position);
            fragment = (Fragment) Fragment.instantiate(pages.context, page.fragmentClass.getName(), page.args);
            made.put(position, fragment);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pages.get(position).title;
    }
}
