/*
 * Empty payload type for the send-code reply, adding nothing to BaseModel.
 */
package com.jalledor.mall.biz.api.auth.entity;

import com.jalledor.mall.basebusiness.entity.BaseModel;

public class SendCodeEntity extends BaseModel {
}
