// Stand-in for LRecyclerView's OnRefreshListener (jdsjlzx/LRecyclerView), written from its callers.
package com.github.jdsjlzx.interfaces;

public interface OnRefreshListener {
    void onRefresh();
}
