package com.jalledor.mall.baseui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Base list adapter: subclasses give the row layout in getLayoutId() and bind mDataList's rows in
 * onBindItemHolder. setDataList keeps the given list itself, so the caller and the adapter share
 * one list afterwards.
 */
public abstract class ListBaseAdapter<T> extends RecyclerView.Adapter<SuperViewHolder> {
    private LayoutInflater mInflater;

    /**
     * Starts empty, so getItemCount is 0 until setDataList or addAll is called.
     */
    protected List<T> mDataList = new ArrayList<>();

    public ListBaseAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public SuperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(getLayoutId(), parent, false);
        return new SuperViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(SuperViewHolder holder, int position) {
        onBindItemHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public abstract int getLayoutId();

    public abstract void onBindItemHolder(SuperViewHolder holder, int position);

    public List<T> getDataList() {
        return mDataList;
    }

    public void setDataList(List<T> list) {
        mDataList = list;
        notifyDataSetChanged();
    }

    public void addAll(List<T> list) {
        // Read before adding, so it is the index of the first new row. With 3 rows, adding 2 gives
        // notifyItemRangeInserted(3, 2).
        int lastIndex = mDataList.size();
        // addAll returns false for an empty list, and then nothing is notified.
        if (mDataList.addAll(list)) {
            notifyItemRangeInserted(lastIndex, list.size());
        }
    }

    public void remove(int position) {
        // A position outside the list throws here, before anything is notified.
        mDataList.remove(position);
        notifyItemRemoved(position);
        // Rows after a removed row that was not the last have moved and are bound again.
        if (position != mDataList.size()) {
            // Example: with 5 rows, removing row 1 leaves 4, so rows 1 to 3 (count 3) are bound
            // again at their new positions.
            notifyItemRangeChanged(position, mDataList.size() - position);
        }
    }

    public void clear() {
        mDataList.clear();
        notifyDataSetChanged();
    }
}
