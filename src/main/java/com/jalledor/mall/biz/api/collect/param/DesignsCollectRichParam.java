/*
 * Describes a GET to /api/designs/fav carrying the cached user ID and key plus a page number and
 * page size, with the reply typed as DesignsCollectResponse.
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
import com.jalledor.mall.biz.api.collect.response.DesignsCollectResponse;

@HttpID(RequestID.id_fav)
@HttpMaxRedirect(5)
@HttpMaxRetry(3)
@HttpUri("/api/designs/fav")
@HttpTag("fav_tag")
@HttpMethod(HttpMethods.Get)
/**分页获取已收藏的设计*/
public class DesignsCollectRichParam extends HttpRichParamModel<DesignsCollectResponse> {
	/**
	 * Read from GlobalCacheDataUtil at construction, so a new param must be built after the cached
	 * user changes.
	 */
	private String userID = GlobalCacheDataUtil.getUserID()+"";
	private String userKey = GlobalCacheDataUtil.getUserKey();
	private Integer pageNum;
	private Integer pageSize;

	/**
	 * Stores both values as given, with no null or range check. The class overrides no body or URL
	 * method, so its fields get the library's default handling for a GET.
	 */
	public DesignsCollectRichParam(Integer pageNum,Integer pageSize) {
		this.pageNum=pageNum;
		this.pageSize=pageSize;
	}

}
