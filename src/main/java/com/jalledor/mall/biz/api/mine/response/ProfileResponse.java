package com.jalledor.mall.biz.api.mine.response;

import com.jalledor.mall.basebusiness.entity.ApiModel;
import com.jalledor.mall.biz.api.mine.entity.ProfileEntity;

/**
 * 个人信息
 */
public class ProfileResponse extends ApiModel<ProfileEntity> {
}
