// Stand-in for CommonPullToRefresh (cptr): loadmore.OnLoadMoreListener; loadMore() loads more.
package com.chanven.lib.cptr.loadmore;

public interface OnLoadMoreListener {

    void loadMore();
}
