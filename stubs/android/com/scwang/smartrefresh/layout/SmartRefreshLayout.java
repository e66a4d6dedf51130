// Stand-in for SmartRefreshLayout 1.0.x: SmartRefreshLayout. Pull down (or autoRefresh()) calls
// the listener's refresh, pull up at the bottom calls its load-more; finishRefresh() and
// finishLoadmore() end them.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import standin.PullFrame;

public class SmartRefreshLayout extends PullFrame implements RefreshLayout {

    private OnRefreshLoadmoreListener listener;
    private boolean loadmoreEnabled = true;
    private boolean loadmoreFinished;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEnableLoadmore(boolean enabled) {
        loadmoreEnabled = enabled;
    }

    public void setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        this.listener = listener;
    }

    /** No more data to load while true. */
    public void setLoadmoreFinished(boolean finished) {
        loadmoreFinished = finished;
    }

    public void finishRefresh() {
        endRefresh();
    }

    public void finishLoadmore() {
        endLoadMore();
    }

    public boolean isRefreshing() {
        return isRefreshingNow();
    }

    public boolean isLoading() {
        return isLoadingNow();
    }

    /** The refresh starts once the main thread's current work is done. */
    public boolean autoRefresh() {
        if (isRefreshing() || isLoading()) {
            return false;
        }
        new Handler(Looper.getMainLooper()).post(this::startRefresh);
        return true;
    }

    /** The refresh of the default listener: ends at once. */
    static void finishRefresh(RefreshLayout refreshLayout) {
        ((SmartRefreshLayout) refreshLayout).finishRefresh();
    }

    @Override
    protected void onRefresh() {
        (listener != null ? listener : DefaultRefreshListener.getInstance()).onRefresh(this);
    }

    @Override
    protected void onLoadMore() {
        listener.onLoadmore(this);
    }

    @Override
    protected boolean loadMoreAllowed() {
        return loadmoreEnabled && !loadmoreFinished && listener != null;
    }
}
