/*
 * Callback interface with two methods: one reports a sum with its items, one requests a refresh.
 */
package com.jalledor.mall.shoppingcart;

import com.jalledor.mall.biz.api.shoppingcart.entity.CartEntity;

import java.util.List;

public interface BtnListener {
    void sum(float sum, float preferentialMoneny, String checkIDS, List<CartEntity> list);

    void refresh(boolean pay);
}
