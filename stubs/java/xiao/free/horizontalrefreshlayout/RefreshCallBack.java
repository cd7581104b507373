// Replacement for HorizontalRefreshLayout's RefreshCallBack (not served): told when a side starts refreshing.
package xiao.free.horizontalrefreshlayout;

public interface RefreshCallBack {

    /** The content was pulled right past the left header. */
    void onLeftRefreshing();

    /** The content was pulled left past the right header. */
    void onRightRefreshing();
}
