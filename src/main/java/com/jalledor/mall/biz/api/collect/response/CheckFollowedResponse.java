/*
 * Fixes ApiModel's type argument to CheckFollowedEntity and adds no members; the argument stays
 * recorded in the class's generic superclass at runtime.
 */
package com.jalledor.mall.biz.api.collect.response;

import com.jalledor.mall.basebusiness.entity.ApiModel;
import com.jalledor.mall.biz.api.collect.entity.CheckFollowedEntity;

public class CheckFollowedResponse extends ApiModel<CheckFollowedEntity> {
}
