package com.jalledor.mall.biz.api.shoppingcart.response;

import com.jalledor.mall.basebusiness.entity.ApiModel;
import com.jalledor.mall.biz.api.shoppingcart.entity.ShoppingcartEntity;

import java.util.List;

/**
 * 购物车
 *
 */
public class ShoppingcartResponse extends ApiModel<List<ShoppingcartEntity>> {

}
