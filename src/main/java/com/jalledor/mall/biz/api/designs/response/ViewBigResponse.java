/*
 * Binds ApiModel to a single VIewBigEntity, not a list, as its type argument.
 */
package com.jalledor.mall.biz.api.designs.response;

import com.jalledor.mall.basebusiness.entity.ApiModel;
import com.jalledor.mall.biz.api.designs.entity.VIewBigEntity;

public class ViewBigResponse extends ApiModel<VIewBigEntity> {
}
