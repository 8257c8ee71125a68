/*
 * Keeps a row's child views in a SparseArray stored as the row's tag, creating it on first use, so
 * lookups on a recycled row skip findViewById. The row's tag is taken by this cache and must hold
 * nothing else.
 */
package com.jalledor.mall.baseui.component.gallery.utils;

import android.util.SparseArray;
import android.view.View;

/**
 * 列表行里的子 view 按 id 存在行的 tag 里，复用的行不必再查找
 */
public class CommonViewHolder {

    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View convertView, int id) {
        SparseArray<View> views = (SparseArray<View>) convertView.getTag();
        if (views == null) {
            views = new SparseArray<View>();
            convertView.setTag(views);
        }
        View child = views.get(id);
        if (child == null) {
            child = convertView.findViewById(id);
            views.put(id, child);
        }
        return (T) child;
    }
}
