/*
 * Reply type of the collection list request, wrapping a list of RecommendEntity.
 */
package com.jalledor.mall.biz.api.recommend.response;

import com.jalledor.mall.basebusiness.entity.ApiModel;
import com.jalledor.mall.biz.api.recommend.entity.RecommendEntity;

import java.util.List;

public class RecommendResponse extends ApiModel<List<RecommendEntity>> {

}
