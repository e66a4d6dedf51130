// Stand-in for SmartRefreshLayout 1.0.x: constant.RefreshState, the refresh state type.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
}
