package com.jalledor.mall.biz.api.mine.response;

import com.jalledor.mall.basebusiness.entity.ApiModel;
import com.jalledor.mall.basebusiness.entity.BaseEntity;

/**
 * 意见反馈
 */
public class FeedBackResponse extends ApiModel<BaseEntity> {

}
