// Stand-in for CommonPullToRefresh (cptr): the shrunk `d_2`, the pull-to-refresh frame with
// load-more. Pull down (or e()) calls the handler, pull up at the bottom calls the load-more
// listener; d() and c(hasMore) end them.
package com.chanven.lib.cptr;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import com.chanven.lib.cptr.c.g;

import standin.PullFrame;

public class d_2 extends PullFrame {

    private c_2 handler;
    private g loadMoreListener;
    private boolean loadMoreEnable;
    private boolean hasMore = true;

    public d_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPtrHandler(c_2 handler) {
        this.handler = handler;
    }

    public void setOnLoadMoreListener(g listener) {
        loadMoreListener = listener;
    }

    public void setLoadMoreEnable(boolean enable) {
        loadMoreEnable = enable;
    }

    /** loadMoreComplete(hasMore). */
    public void c(boolean hasMore) {
        this.hasMore = hasMore;
        endLoadMore();
    }

    /** refreshComplete(). */
    public void d() {
        endRefresh();
    }

    /** autoRefresh(): the refresh starts once the main thread's current work is done. */
    public void e() {
        new Handler(Looper.getMainLooper()).post(this::startRefresh);
    }

    @Override
    protected void onRefresh() {
        if (handler != null) {
            handler.a(this);
        } else {
            endRefresh();
        }
    }

    @Override
    protected void onLoadMore() {
        loadMoreListener.a();
    }

    @Override
    protected boolean loadMoreAllowed() {
        return loadMoreEnable && hasMore && loadMoreListener != null;
    }
}
