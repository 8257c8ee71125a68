package com.jalledor.mall.biz.api.home.response;

import com.jalledor.mall.basebusiness.entity.ApiModel;
import com.jalledor.mall.biz.api.home.entity.DesignerEntity;

import java.util.List;

/**
 * 设计师
 */
public class DesignersResponse extends ApiModel<List<DesignerEntity>> {
}
