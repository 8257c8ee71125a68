/*
 * Describes a GET to /api/studios/fav carrying the cached user ID and key, a target studio in to,
 * and a fixed action, with the reply typed as CheckFollowedResponse.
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
import com.jalledor.mall.biz.api.collect.response.CheckFollowedResponse;

@HttpID(RequestID.id_CheckStudio)
@HttpMaxRedirect(5)
@HttpMaxRetry(3)
@HttpUri("/api/studios/fav")
@HttpTag("check_studiosfav_post_tag")
@HttpMethod(HttpMethods.Get)
/**检查设计师工作室是否被关注*/
public class CheckStudiosFollowedRichParam extends HttpRichParamModel<CheckFollowedResponse> {
	/**
	 * Field initializers run at construction, so the ID and key are whatever was cached when the
	 * object was built. A param created before the user changes keeps the old values.
	 */
	private String userID = GlobalCacheDataUtil.getUserID()+"";
	private String userKey = GlobalCacheDataUtil.getUserKey();
	private String to;
	private String action;

	public CheckStudiosFollowedRichParam(String to) {
		this.to=to;
		// action is always "check", so only to differs between instances.
		this.action="check";
	}
}
