// Stand-in for SmartRefreshLayout 1.0.x: the shrunk `a.d_2`, the refresh footer type.
package com.scwang.smartrefresh.layout.a;

public interface d_2 {
}
