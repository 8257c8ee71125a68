package com.jalledor.mall.biz.api.auth.entity;

import com.jalledor.mall.basebusiness.entity.BaseModel;

/**
 * Payload of the register reply; callers read none of it.
 */
public class RegisterEntity extends BaseModel {
}
