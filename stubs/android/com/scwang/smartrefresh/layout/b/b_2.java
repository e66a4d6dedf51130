// Stand-in for SmartRefreshLayout 1.0.x: the shrunk `b.b_2`, the refresh state type.
package com.scwang.smartrefresh.layout.b;

public enum b_2 {
}
