// Stand-in for SmartRefreshLayout 1.x RefreshLayout: the refreshing layout as its listeners and header creator see it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    boolean autoRefresh();

    RefreshLayout finishRefresh();

    boolean isRefreshing();
}
