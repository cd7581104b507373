// Replacement for SmartRefreshLayout 1.x's RefreshLayout (not served): the layout handed to the listeners.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    void finishRefresh();

    /** Ends the refresh after the delay in milliseconds. */
    void finishRefresh(int delayed);

    void finishLoadMore();
}
