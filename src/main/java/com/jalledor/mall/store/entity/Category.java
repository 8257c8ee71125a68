/*
 * Section header entry holding a title and a position index; type() hands the TypeFactory this
 * Category so it can pick the matching view type.
 */
package com.jalledor.mall.store.entity;

import com.jalledor.mall.store.type.TypeFactory;

public class Category implements Visitable {

    /**
     * Stays 0 when the one-argument constructor is used; CategoryViewHolder reports it back when
     * "more" is clicked.
     */
    public int index; // 位置索引
    public String title;

    public Category(String title) {
        this.title = title;
    }

    public Category(String title, int index) {
        this.title = title;
        this.index = index;
    }

    @Override
    public int type(TypeFactory typeFactory) {
        return typeFactory.type(this);
    }
}
