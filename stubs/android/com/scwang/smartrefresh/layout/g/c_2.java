// Stand-in for SmartRefreshLayout 1.0.x: the shrunk `g.c_2`, the multi-purpose listener (refresh,
// load-more, header and footer moves, state changes) that the kept `g.g` implements.
package com.scwang.smartrefresh.layout.g;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.a.d_2;
import com.scwang.smartrefresh.layout.b.b_2;

public interface c_2 extends e {

    void a(com.scwang.smartrefresh.layout.a.e header, float percent, int offset, int headerHeight, int extendHeight);

    void b(com.scwang.smartrefresh.layout.a.e header, float percent, int offset, int headerHeight, int extendHeight);

    void a(com.scwang.smartrefresh.layout.a.e header, int headerHeight, int extendHeight);

    void a(com.scwang.smartrefresh.layout.a.e header);

    void a(d_2 footer, float percent, int offset, int footerHeight, int extendHeight);

    void b(d_2 footer, float percent, int offset, int footerHeight, int extendHeight);

    void a(d_2 footer, int footerHeight, int extendHeight);

    void a(d_2 footer);

    void a(RefreshLayout refreshLayout, b_2 oldState, b_2 newState);
}
