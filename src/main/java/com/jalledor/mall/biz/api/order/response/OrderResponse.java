/*
 * Declares a response type whose ApiModel payload is a list of order entities.
 */
package com.jalledor.mall.biz.api.order.response;

import com.jalledor.mall.basebusiness.entity.ApiModel;
import com.jalledor.mall.biz.api.order.entity.OrderEntity;

import java.util.List;

public class OrderResponse extends ApiModel<List<OrderEntity>> {

}
