package com.jalledor.mall.biz.api.home.response;

import com.jalledor.mall.basebusiness.entity.ApiModel;
import com.jalledor.mall.biz.api.home.entity.StudioEntity;

import java.util.List;

/**
 * 工作室
 */
public class StusiosResponse  extends ApiModel<List<StudioEntity>> {
}
