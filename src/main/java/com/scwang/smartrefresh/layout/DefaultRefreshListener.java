package com.scwang.smartrefresh.layout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Stateless singleton, the refresh listener of a layout that has none: it ends the refresh at
 * once.
 */
final class DefaultRefreshListener implements OnRefreshListener {
    /**
     * Created eagerly. It holds no state, so one instance serves every layout.
     */
    private static final OnRefreshListener INSTANCE = new DefaultRefreshListener();

    private DefaultRefreshListener() {
    }

    /**
     * 获取 {@link OnRefreshListener} 单例
     * @return 对象
     */
    public static OnRefreshListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Ending the refresh at once keeps a layout without a listener from staying in the
        // refreshing state.
        SmartRefreshLayout.finishRefresh(refreshLayout);
    }
}
