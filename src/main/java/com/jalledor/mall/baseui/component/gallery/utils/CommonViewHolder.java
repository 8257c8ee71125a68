package com.jalledor.mall.baseui.component.gallery.utils;

import android.util.SparseArray;
import android.view.View;

/**
 * 列表行里子 View 的缓存：第一次按 id 查找后存在行 View 的 tag 里，复用的行不再查找
 */
public class CommonViewHolder {

    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View convertView, int id) {
        SparseArray<View> viewHolder = (SparseArray<View>) convertView.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<View>();
            convertView.setTag(viewHolder);
        }
        View childView = viewHolder.get(id);
        if (childView == null) {
            childView = convertView.findViewById(id);
            viewHolder.put(id, childView);
        }
        return (T) childView;
    }
}
