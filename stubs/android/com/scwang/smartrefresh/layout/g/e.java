// Stand-in for SmartRefreshLayout 1.0.x: the shrunk `g.e`, the refresh and load-more listener:
// a_(layout) on refresh (from d_2), a(layout) on load-more.
package com.scwang.smartrefresh.layout.g;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface e extends d_2 {

    void a(RefreshLayout refreshLayout);
}
