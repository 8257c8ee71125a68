// Stand-in for LRecyclerView's OnLoadMoreListener (jdsjlzx/LRecyclerView), written from its callers.
package com.github.jdsjlzx.interfaces;

public interface OnLoadMoreListener {
    void onLoadMore();
}
