// Replacement for BaseRecyclerViewAdapterHelper 2.x's MultiTypeDelegate (not served): an item's type and each type's layout.
package com.chad.library.adapter.base.util;

import android.util.SparseIntArray;

public abstract class MultiTypeDelegate<T> {

    private final SparseIntArray layouts = new SparseIntArray();

    protected abstract int getItemType(T t);

    public MultiTypeDelegate<T> registerItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
        return this;
    }

    /** The adapter's way to getItemType(). */
    public final int getItemViewType(T item) {
        return getItemType(item);
    }

    /** The layout registered for the type, 0 when none is. */
    public final int getLayoutId(int viewType) {
        return layouts.get(viewType);
    }
}
