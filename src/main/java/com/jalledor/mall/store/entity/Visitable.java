/*
 * Each entry picks its view type by calling the TypeFactory overload for its own class.
 */
package com.jalledor.mall.store.entity;

import com.jalledor.mall.store.type.TypeFactory;

public interface Visitable {
    int type(TypeFactory typeFactory);
}
