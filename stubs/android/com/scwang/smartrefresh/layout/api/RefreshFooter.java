// Stand-in for SmartRefreshLayout 1.0.x: api.RefreshFooter, the refresh footer type.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter {
}
