// Stand-in for SmartRefreshLayout 1.0.x: api.RefreshHeader, the refresh header type.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader {
}
