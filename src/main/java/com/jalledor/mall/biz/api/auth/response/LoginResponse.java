/*
 * Typed login reply, binding ApiModel's payload to LoginEntity.
 */
package com.jalledor.mall.biz.api.auth.response;

import com.jalledor.mall.basebusiness.entity.ApiModel;
import com.jalledor.mall.biz.api.auth.entity.LoginEntity;

public class LoginResponse extends ApiModel<LoginEntity> {
}
