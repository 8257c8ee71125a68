package com.jalledor.mall.baseui.interfaces;

import android.view.View;

/**
 * Row click callback of a RecyclerView; position is the clicked row's adapter position.
 */
public interface OnRecyclerViewItemClickListener {
    /**
     * position counts from 0, as RecyclerView adapter positions do.
     */
    void onItemClick(View view, int position);
}
