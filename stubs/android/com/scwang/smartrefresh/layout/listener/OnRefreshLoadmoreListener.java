// Stand-in for SmartRefreshLayout 1.0.x: listener.OnRefreshLoadmoreListener, the refresh and
// load-more listener: onRefresh(layout) (from OnRefreshListener), onLoadmore(layout).
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshLoadmoreListener extends OnRefreshListener {

    void onLoadmore(RefreshLayout refreshLayout);
}
