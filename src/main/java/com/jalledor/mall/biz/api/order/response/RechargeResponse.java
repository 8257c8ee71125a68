/*
 * Declares a response type whose ApiModel payload is a single recharge entity.
 */
package com.jalledor.mall.biz.api.order.response;

import com.jalledor.mall.basebusiness.entity.ApiModel;
import com.jalledor.mall.biz.api.order.entity.RechargeEntity;

public class RechargeResponse extends ApiModel<RechargeEntity> {

}
