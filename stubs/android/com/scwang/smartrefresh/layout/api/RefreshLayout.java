// Stand-in for SmartRefreshLayout 1.0.x: api.RefreshLayout, the layout handed to its listeners.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
