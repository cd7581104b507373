// Replacement for SmartRefreshLayout 1.x's OnMultiPurposeListener (not served): follows the header while it moves.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

/**
 * The library's interface also has footer and state callbacks.
 */
public interface OnMultiPurposeListener {

    /**
     * Called on every move of the header: offset in pixels, percent = offset / headerHeight
     * (above 1 when pulled past the header), isDragging while the finger is down.
     */
    void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight);
}
