package com.scwang.smartrefresh.layout.g;

import com.scwang.smartrefresh.layout.a.e;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.b.b_2;

/**
 * No-op implementation of every c_2 callback, so a subclass overrides only the ones it needs.
 */
public class g implements c_2 {
    @Override
    public void a(e header, float percent, int offset, int headerHeight, int extendHeight) {

    }

    @Override
    public void b(e header, float percent, int offset, int headerHeight, int extendHeight) {

    }

    @Override
    public void a(e header, int headerHeight, int extendHeight) {

    }

    @Override
    public void a(e header) {

    }

    @Override
    public void a(com.scwang.smartrefresh.layout.a.d_2 footer, float percent, int offset, int footerHeight, int extendHeight) {

    }

    @Override
    public void b(com.scwang.smartrefresh.layout.a.d_2 footer, float percent, int offset, int footerHeight, int extendHeight) {

    }

    @Override
    public void a(com.scwang.smartrefresh.layout.a.d_2 footer, int footerHeight, int extendHeight) {

    }

    @Override
    public void a(com.scwang.smartrefresh.layout.a.d_2 footer) {

    }

    @Override
    public void a_(RefreshLayout refreshLayout) {

    }

    @Override
    public void a(RefreshLayout refreshLayout) {

    }

    /**
     * Receives the previous and new b_2 states of the layout; does nothing here.
     */
    @Override
    public void a(RefreshLayout refreshLayout, b_2 oldState, b_2 newState) {

    }
}
