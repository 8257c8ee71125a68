/*
 * Binds ApiModel to List<DesignsEntity>, a type argument readable through the generic superclass.
 */
package com.jalledor.mall.biz.api.designs.response;

import com.jalledor.mall.basebusiness.entity.ApiModel;
import com.jalledor.mall.biz.api.designs.entity.DesignsEntity;

import java.util.List;

public class DesignsResponse extends ApiModel<List<DesignsEntity>> {
}
