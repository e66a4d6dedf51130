// Stand-in for CommonPullToRefresh (cptr): PtrFrameLayout, the pull-to-refresh frame with
// load-more. Pull down (or autoRefresh()) calls the handler, pull up at the bottom calls the load-more
// listener; refreshComplete() and
// loadMoreComplete(hasMore) end them.
package com.chanven.lib.cptr;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;

import standin.PullFrame;

public class PtrFrameLayout extends PullFrame {

    private PtrDefaultHandler handler;
    private OnLoadMoreListener loadMoreListener;
    private boolean loadMoreEnable;
    private boolean hasMore = true;

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPtrHandler(PtrDefaultHandler handler) {
        this.handler = handler;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setLoadMoreEnable(boolean enable) {
        loadMoreEnable = enable;
    }

    public void loadMoreComplete(boolean hasMore) {
        this.hasMore = hasMore;
        endLoadMore();
    }

    public void refreshComplete() {
        endRefresh();
    }

    /** The refresh starts once the main thread's current work is done. */
    public void autoRefresh() {
        new Handler(Looper.getMainLooper()).post(this::startRefresh);
    }

    @Override
    protected void onRefresh() {
        if (handler != null) {
            handler.onRefreshBegin(this);
        } else {
            endRefresh();
        }
    }

    @Override
    protected void onLoadMore() {
        loadMoreListener.loadMore();
    }

    @Override
    protected boolean loadMoreAllowed() {
        return loadMoreEnable && hasMore && loadMoreListener != null;
    }
}
