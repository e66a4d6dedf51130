package com.scwang.smartrefresh.layout.g;

import com.scwang.smartrefresh.layout.a.h;

/**
 * Single-method callback taking the refresh layout it fires for.
 */
public interface d_2 {

    void a_(h refreshLayout);
}
