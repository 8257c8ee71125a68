package com.jalledor.mall.biz.api.show.response;

import com.jalledor.mall.basebusiness.entity.ApiModel;
import com.jalledor.mall.biz.api.show.entity.ShowEntity;

import java.util.List;

/**
 * 秀
 */
public class ShowResponse extends ApiModel<List<ShowEntity>> {

}
