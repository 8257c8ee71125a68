/*
 * Binds the generic ApiModel wrapper to a single HomeInformationEntity rather than to a list.
 */
package com.jalledor.mall.biz.api.home.response;

import com.jalledor.mall.basebusiness.entity.ApiModel;
import com.jalledor.mall.biz.api.home.entity.HomeInformationEntity;

public class HomeInformationResponse extends ApiModel<HomeInformationEntity> {
}
