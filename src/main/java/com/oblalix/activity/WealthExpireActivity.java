package com.oblalix.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.oblalix.R;
import com.oblalix.adapter.FragmentListPagerAdapter;
import com.oblalix.fragment.BaseFragment;
import com.oblalix.fragment.main.WealthFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 已售罄: the invest list in its sold-out form, WealthFragment under the PAGE_EXPIRE tag (the
 * fragment draws its own title and back button).
 */
public class WealthExpireActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, WealthExpireActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wealth_expire);
        // The pager holds a single page, so there is nothing to swipe to.
        List<BaseFragment> fragments = new ArrayList<>();
        // PAGE_EXPIRE makes the fragment show its sold-out form.
        fragments.add(WealthFragment.newInstance(WealthFragment.PAGE_EXPIRE));
        ((ViewPager) findViewById(R.id.wealth_expire_pager)).setAdapter(new FragmentListPagerAdapter(getSupportFragmentManager(), fragments));
    }
}
