// Replacement for SmartRefreshLayout 1.x's RefreshHeader (not served): the header shown above the content while pulling.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader {
}
