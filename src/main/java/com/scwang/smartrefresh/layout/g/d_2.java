package com.scwang.smartrefresh.layout.g;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Single-method callback taking the refresh layout it fires for.
 */
public interface d_2 {

    void a_(RefreshLayout refreshLayout);
}
