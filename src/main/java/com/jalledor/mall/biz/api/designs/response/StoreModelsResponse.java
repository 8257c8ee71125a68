/*
 * Binds ApiModel to List<StoreModelsEntity>; naming the argument in a subclass keeps it
 * reflectively readable despite erasure.
 */
package com.jalledor.mall.biz.api.designs.response;

import com.jalledor.mall.basebusiness.entity.ApiModel;
import com.jalledor.mall.biz.api.designs.entity.StoreModelsEntity;

import java.util.List;

public class StoreModelsResponse extends ApiModel<List<StoreModelsEntity>> {
}
