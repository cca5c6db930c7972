// Stand-in for SmartRefreshLayout 1.x RefreshHeader: marks the view a SmartRefreshLayout shows while it refreshes.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader {
}
