package com.oblalix.fragment;

import android.support.v4.app.Fragment;

/**
 * Base of the app's fragments: setup hooks each subclass overrides and calls itself.
 */
public class BaseFragment extends Fragment {

    /**
     * Every hook is a no-op here, so calling one that is not overridden does nothing.
     */
    public void initView() {
    }

    public void initData() {
    }

    public void initViews() {
    }

    public void setupListeners() {
    }

    public void setupAdapter() {
    }

    public void setupRefresh() {
    }
}
