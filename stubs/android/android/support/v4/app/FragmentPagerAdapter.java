// Stand-in for the Android support library (support-v4): FragmentPagerAdapter. Pages are
// fragments added to the pager (as their container) through the platform's FragmentManager;
// pages leaving the pager's range are detached and re-attached when they return.
package android.support.v4.app;

import android.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedHashSet;
import java.util.Set;

public abstract class FragmentPagerAdapter extends PagerAdapter {

    private final android.app.FragmentManager fm;
    private final Set<Fragment> toDetach = new LinkedHashSet<>();
    private FragmentTransaction tx;

    public FragmentPagerAdapter(FragmentManager fm) {
        this.fm = fm.getPlatform();
    }

    /** The fragment shown at the given page. */
    public abstract Fragment getItem(int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (container.getId() == View.NO_ID) {
            container.setId(View.generateViewId());
        }
        // getItem runs on every instantiation here, while the support library first looks up the
        // page's fragment by its tag, re-attaches it if found, and calls getItem only when none
        // exists.
        Fragment fragment = getItem(position);
        if (!toDetach.remove(fragment)) {
            if (fragment.isDetached()) {
                transaction().attach(fragment);
            } else if (!fragment.isAdded()) {
                transaction().add(container.getId(), fragment);
            }
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        toDetach.add((Fragment) object);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        for (Fragment fragment : toDetach) {
            if (fragment.isAdded() && !fragment.isDetached()) {
                transaction().detach(fragment);
            }
        }
        toDetach.clear();
        if (tx != null) {
            try {
                tx.commitNowAllowingStateLoss();
            } catch (IllegalStateException busy) {
                tx.commitAllowingStateLoss();
            }
            tx = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }

    private FragmentTransaction transaction() {
        if (tx == null) {
            tx = fm.beginTransaction();
        }
        return tx;
    }
}
