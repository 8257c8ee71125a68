/*
 * Binds ApiModel's type argument to the plain BaseEntity and adds no fields or methods.
 */
package com.jalledor.mall.biz.api.collect.response;

import com.jalledor.mall.basebusiness.entity.ApiModel;
import com.jalledor.mall.basebusiness.entity.BaseEntity;

public class DesignsActionResponse extends ApiModel<BaseEntity> {
}
