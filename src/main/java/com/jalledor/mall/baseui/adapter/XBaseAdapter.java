/*
 * Adapts a list owned by the caller to a ListView or GridView. getView inflates a row only when no
 * recycled one is offered, tags it with a new ViewHolder, and passes row and holder to the
 * subclass's getItemView. The holder keeps each child found by id, so a recycled row skips
 * repeated lookups. The list is held by reference, not copied.
 */
package com.jalledor.mall.baseui.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Base adapter for ListView/GridView: the row layout comes from getItemResource(), the row's child
 * views are found and kept by ViewHolder.getView(id), and subclasses bind a row in getItemView.
 */
public abstract class XBaseAdapter<T> extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<T> mList;

    public XBaseAdapter(Context context, List<T> list) {
        this.mInflater = LayoutInflater.from(context);
        this.mList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view shows no rows instead of failing.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids shift when items are inserted or removed above a
        // row.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(getItemResource(), parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled row always carries a ViewHolder here, because every row this adapter
            // inflates gets one as its tag.
            holder = (ViewHolder) convertView.getTag();
        }
        return getItemView(position, convertView, holder);
    }

    public abstract int getItemResource();

    public abstract View getItemView(int position, View convertView, ViewHolder holder);

    public static class ViewHolder {
        private SparseArray<View> views = new SparseArray<>();
        private View convertView;

        public ViewHolder(View convertView) {
            this.convertView = convertView;
        }

        public View getView(int resId) {
            View v = views.get(resId);
            // An id with no matching child is looked up again on every call, since the stored null
            // reads back as a miss.
            if (v == null) {
                v = convertView.findViewById(resId);
                views.put(resId, v);
            }
            return v;
        }
    }
}
