package com.jalledor.mall.store.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalledor.mall.store.entity.Visitable;

/**
 * Base of the home list's row holders: each binds the row model it was made for.
 */
public abstract class BetterViewHolder extends RecyclerView.ViewHolder {

    public BetterViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Called on every bind, including when a recycled holder is rebound to another row of the same
     * type.
     */
    public abstract void bindItem(Visitable visitable);
}
