/*
 * Binds ApiModel's type argument to a List of DesignsCollectEntity, and the binding is recorded in
 * the class's generic superclass.
 */
package com.jalledor.mall.biz.api.collect.response;

import com.jalledor.mall.basebusiness.entity.ApiModel;
import com.jalledor.mall.biz.api.collect.entity.DesignsCollectEntity;

import java.util.List;

public class DesignsCollectResponse extends ApiModel<List<DesignsCollectEntity>> {
}
