// Stand-in for SmartRefreshLayout 1.0.x: SmartRefreshLayout. Pull down (or p()) calls the
// listener's refresh, pull up at the bottom calls its load-more; l() and m() end them.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.g.e;

import standin.PullFrame;

public class SmartRefreshLayout extends PullFrame implements RefreshLayout {

    private e listener;
    private boolean loadmoreEnabled = true;
    private boolean loadmoreFinished;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** setEnableLoadmore(boolean). */
    public void a(boolean enabled) {
        loadmoreEnabled = enabled;
    }

    /** setOnRefreshLoadmoreListener(listener). */
    public void a(e listener) {
        this.listener = listener;
    }

    /** setLoadmoreFinished(boolean): no more data to load while true. */
    public void h(boolean finished) {
        loadmoreFinished = finished;
    }

    /** finishRefresh(). */
    public void l() {
        endRefresh();
    }

    /** finishLoadmore(). */
    public void m() {
        endLoadMore();
    }

    /** isRefreshing(). */
    public boolean n() {
        return isRefreshingNow();
    }

    /** isLoading(). */
    public boolean o() {
        return isLoadingNow();
    }

    /** autoRefresh(): the refresh starts once the main thread's current work is done. */
    public boolean p() {
        if (n() || o()) {
            return false;
        }
        new Handler(Looper.getMainLooper()).post(this::startRefresh);
        return true;
    }

    /** The refresh of the default listener (n): ends at once. */
    static void access$3300(RefreshLayout refreshLayout) {
        ((SmartRefreshLayout) refreshLayout).l();
    }

    @Override
    protected void onRefresh() {
        (listener != null ? listener : n.a()).a_(this);
    }

    @Override
    protected void onLoadMore() {
        listener.a(this);
    }

    @Override
    protected boolean loadMoreAllowed() {
        return loadmoreEnabled && !loadmoreFinished && listener != null;
    }
}
