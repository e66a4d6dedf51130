// Stand-in for SmartRefreshLayout 1.0.x: the shrunk `a.e`, the refresh header type.
package com.scwang.smartrefresh.layout.a;

public interface e {
}
