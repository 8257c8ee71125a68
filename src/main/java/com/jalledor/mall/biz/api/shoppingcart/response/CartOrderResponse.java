package com.jalledor.mall.biz.api.shoppingcart.response;

import com.jalledor.mall.basebusiness.entity.ApiModel;
import com.jalledor.mall.biz.api.shoppingcart.entity.CartOrderEntity;

/**
 * 购物车
 *
 */
public class CartOrderResponse extends ApiModel<CartOrderEntity> {
}
