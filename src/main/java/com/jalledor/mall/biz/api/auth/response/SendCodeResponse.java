/*
 * Typed reply shared by send-code and both credential changes, with an empty SendCodeEntity
 * payload.
 */
package com.jalledor.mall.biz.api.auth.response;

import com.jalledor.mall.basebusiness.entity.ApiModel;
import com.jalledor.mall.biz.api.auth.entity.SendCodeEntity;

public class SendCodeResponse extends ApiModel<SendCodeEntity> {
}
