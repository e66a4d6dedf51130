package com.scwang.smartrefresh.layout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.g.d_2;

/**
 * Stateless singleton whose only job is to forward the callback to SmartRefreshLayout's synthetic
 * accessor.
 */
final class n implements d_2 {
    private static final d_2 a = new n() ;

    private n() {
    }

    /**
     * 获取 {@link d_2} 单例
     * @return 对象
     */
    public static d_2 a() {
        return a;
    }

    @Override
    public void a_(RefreshLayout refreshLayout) {
        SmartRefreshLayout.access$3300(refreshLayout);
    }
}
