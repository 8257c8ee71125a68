/*
 * Binds ApiModel's payload type to RegisterEntity for the register reply.
 */
package com.jalledor.mall.biz.api.auth.response;

import com.jalledor.mall.basebusiness.entity.ApiModel;
import com.jalledor.mall.biz.api.auth.entity.RegisterEntity;

public class RegisterResponse extends ApiModel<RegisterEntity> {
}
