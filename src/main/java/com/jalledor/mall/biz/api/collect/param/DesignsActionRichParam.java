/*
 * Builds a POST to /api/designs/fav whose form body holds the cached user ID and key plus an
 * optional design ID and action, with the reply typed as DesignsActionResponse. It shares
 * RequestID.id_fav with DesignsCollectRichParam but uses its own tag.
 */
package com.jalledor.mall.biz.api.collect.param;

import android.text.TextUtils;

import com.litesuits.http.annotation.HttpID;
import com.litesuits.http.annotation.HttpMaxRedirect;
import com.litesuits.http.annotation.HttpMaxRetry;
import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpTag;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.data.NameValuePair;
import com.litesuits.http.request.content.HttpBody;
import com.litesuits.http.request.content.UrlEncodedFormBody;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.jalledor.mall.basebusiness.http.RequestID;
import com.jalledor.mall.biz.api.GlobalCacheDataUtil;
import com.jalledor.mall.biz.api.collect.response.DesignsActionResponse;

import java.util.LinkedList;

@HttpID(RequestID.id_fav)
@HttpMaxRedirect(5)
@HttpMaxRetry(3)
@HttpUri("/api/designs/fav")
@HttpTag("fav_post_tag")
@HttpMethod(HttpMethods.Post)
/**对设计的收藏,删除等操作*/
public class DesignsActionRichParam extends HttpRichParamModel<DesignsActionResponse> {
	/**
	 * Captured when the object is constructed, not when the request is sent.
	 */
	private String userID = GlobalCacheDataUtil.getUserID()+"";
	private String userKey = GlobalCacheDataUtil.getUserKey();
	private String designID;
	private String action;

	public DesignsActionRichParam(String designID,String action) {
		this.designID=designID;
		this.action=action;
	}

	/**
	 * Returning false keeps the fields off the URL, so they travel only in the body built below.
	 */
	@Override
	public boolean isFieldsAttachToUrl() {
		return false;
	}

	@Override
	protected HttpBody createHttpBody() {
		// Pairs go into the body in the order userID, userKey, designID, action. userID and
		// userKey are always added, even when empty.
		LinkedList<NameValuePair> pairs = new LinkedList<>();
		pairs.add(new NameValuePair("userID",userID));
		pairs.add(new NameValuePair("userKey",userKey));
		// TextUtils.isEmpty is true for null or "". For example, designID "12" with action ""
		// yields three pairs and no action pair.
		if (!TextUtils.isEmpty(designID)) {
			pairs.add(new NameValuePair("designID", designID));
		}
		if (!TextUtils.isEmpty(action)) {
			pairs.add(new NameValuePair("action", action));
		}
		return new UrlEncodedFormBody(pairs);
	}
}
