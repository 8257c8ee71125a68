// Stand-in for LRecyclerView's OnNetWorkErrorListener (jdsjlzx/LRecyclerView), written from its callers.
package com.github.jdsjlzx.interfaces;

public interface OnNetWorkErrorListener {
    void reload();
}
