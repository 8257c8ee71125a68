/*
 * Binds ApiModel's type parameter to DesignsDetailEntity, one entity rather than a list.
 */
package com.jalledor.mall.biz.api.designs.response;

import com.jalledor.mall.basebusiness.entity.ApiModel;
import com.jalledor.mall.biz.api.designs.entity.DesignsDetailEntity;

public class DesignDetailResponse extends ApiModel<DesignsDetailEntity> {
}
