/*
 * Reply type of the collection detail request, wrapping a list of RecommendDetailEntity.
 */
package com.jalledor.mall.biz.api.recommend.response;

import com.jalledor.mall.basebusiness.entity.ApiModel;
import com.jalledor.mall.biz.api.recommend.entity.RecommendDetailEntity;

import java.util.List;

public class RecommendDetailResponse extends ApiModel<List<RecommendDetailEntity>> {

}
