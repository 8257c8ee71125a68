/*
 * Describes a GET to /api/studios/fav carrying the cached user ID and key plus a page number and
 * page size, with the reply typed as StusiosCollectResponse. It shares RequestID.id_studiosfav
 * with StudiosActionRichParam.
 */
package com.jalledor.mall.biz.api.collect.param;

import com.litesuits.http.annotation.HttpID;
import com.litesuits.http.annotation.HttpMaxRedirect;
import com.litesuits.http.annotation.HttpMaxRetry;
import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpTag;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.jalledor.mall.basebusiness.http.RequestID;
import com.jalledor.mall.biz.api.GlobalCacheDataUtil;
import com.jalledor.mall.biz.api.collect.response.StusiosCollectResponse;

@HttpID(RequestID.id_studiosfav)
@HttpMaxRedirect(5)
@HttpMaxRetry(3)
@HttpUri("/api/studios/fav")
@HttpTag("studiosfav_tag")
@HttpMethod(HttpMethods.Get)
/**分页获取已收藏的设计工作室*/
public class StudiosCollectRichParam extends HttpRichParamModel<StusiosCollectResponse> {
	private String action;
	private String studioID;
	/**
	 * Read from GlobalCacheDataUtil when the object is constructed, not when it is sent.
	 */
	private String userID = GlobalCacheDataUtil.getUserID()+"";
	private String userKey = GlobalCacheDataUtil.getUserKey();
	private Integer pageNum;
	private Integer pageSize;

	/**
	 * Sets only the paging fields and stores them unchecked. With no overrides, field handling is
	 * left to the library's default for a GET.
	 */
	public StudiosCollectRichParam(Integer pageNum,Integer pageSize) {
		this.pageNum=pageNum;
		this.pageSize=pageSize;
	}

}
