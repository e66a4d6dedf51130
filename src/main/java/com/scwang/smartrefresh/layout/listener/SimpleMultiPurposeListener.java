/*
 * Each OnMultiPurposeListener callback has an empty body here: header and footer pulling,
 * releasing, animation start and finish, plus refresh, load-more and state change. A subclass
 * overrides only the events it reacts to, and every other event is simply ignored.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * No-op implementation of every OnMultiPurposeListener callback, so a subclass overrides only the ones it needs.
 */
public class SimpleMultiPurposeListener implements OnMultiPurposeListener {
    @Override
    public void onHeaderPulling(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {

    }

    @Override
    public void onHeaderReleasing(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {

    }

    @Override
    public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int extendHeight) {

    }

    @Override
    public void onHeaderFinish(RefreshHeader header) {

    }

    @Override
    public void onFooterPulling(RefreshFooter footer, float percent, int offset, int footerHeight, int extendHeight) {

    }

    @Override
    public void onFooterReleasing(RefreshFooter footer, float percent, int offset, int footerHeight, int extendHeight) {

    }

    @Override
    public void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int extendHeight) {

    }

    @Override
    public void onFooterFinish(RefreshFooter footer) {

    }

    /**
     * Unlike DefaultRefreshListener, nothing here calls finishRefresh, so a subclass that takes
     * refreshes must end them itself.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

    }

    /**
     * Likewise, nothing ends a load-more here; an overriding subclass has to finish it.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {

    }

    /**
     * Receives the previous and new refresh states of the layout; does nothing here.
     */
    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {

    }
}
