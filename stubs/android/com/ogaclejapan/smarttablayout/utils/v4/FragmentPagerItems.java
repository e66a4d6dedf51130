// Stand-in for SmartTabLayout's utils.v4.FragmentPagerItems: the pages (title, fragment class,
// arguments) of a FragmentPagerItemAdapter.
package com.ogaclejapan.smarttablayout.utils.v4;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import java.util.ArrayList;

public class FragmentPagerItems extends ArrayList<FragmentPagerItems.Item> {

    static class Item {
        final CharSequence title;
        final Class<? extends Fragment> fragmentClass;
        final Bundle args;

        Item(CharSequence title, Class<? extends Fragment> fragmentClass, Bundle args) {
            this.title = title;
            this.fragmentClass = fragmentClass;
            this.args = args;
        }
    }

    final Context context;

    private FragmentPagerItems(Context context) {
        this.context = context;
    }

    public static Creator with(Context context) {
        return new Creator(new FragmentPagerItems(context));
    }

    public static class Creator {
        private final FragmentPagerItems items;

        Creator(FragmentPagerItems items) {
            this.items = items;
        }

        public Creator add(CharSequence title, Class<? extends Fragment> fragmentClass) {
            return add(title, fragmentClass, new Bundle());
        }

        public Creator add(CharSequence title, Class<? extends Fragment> fragmentClass, Bundle args) {
            items.add(new Item(title, fragmentClass, args));
            return this;
        }

        public FragmentPagerItems create() {
            return items;
        }
    }
}
