/*
 * Typed reply for both code checks, binding ApiModel's payload to CheckCodeEntity.
 */
package com.jalledor.mall.biz.api.auth.response;

import com.jalledor.mall.basebusiness.entity.ApiModel;
import com.jalledor.mall.biz.api.auth.entity.CheckCodeEntity;

public class CheckCodeResponse extends ApiModel<CheckCodeEntity> {
}
