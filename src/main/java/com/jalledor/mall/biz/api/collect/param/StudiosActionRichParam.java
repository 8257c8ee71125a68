/*
 * Builds a POST to /api/studios/fav whose form body holds the cached user ID and key plus an
 * optional studio ID and action, with the reply typed as StusiosCollectResponse. It shares
 * RequestID.id_studiosfav with StudiosCollectRichParam but uses its own tag.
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
import com.jalledor.mall.biz.api.collect.response.StusiosCollectResponse;

import java.util.LinkedList;

@HttpID(RequestID.id_studiosfav)
@HttpMaxRedirect(5)
@HttpMaxRetry(3)
@HttpUri("/api/studios/fav")
@HttpTag("studiosfav_post_tag")
@HttpMethod(HttpMethods.Post)
/**对设计工作室的收藏,删除等操作*/
public class StudiosActionRichParam extends HttpRichParamModel<StusiosCollectResponse> {
	/**
	 * Captured when the object is constructed, not when the request is sent.
	 */
	private String userID = GlobalCacheDataUtil.getUserID()+"";
	private String userKey = GlobalCacheDataUtil.getUserKey();
	private String studioID;
	private String action;

	public StudiosActionRichParam(String studioID,String action) {
		this.studioID=studioID;
		this.action=action;
	}

	/**
	 * Returning false keeps the fields off the URL, so they travel only in the form body.
	 */
	@Override
	public boolean isFieldsAttachToUrl() {
		return false;
	}

	@Override
	protected HttpBody createHttpBody() {
		// Pairs go into the body in the order userID, userKey, studioID, action. userID and
		// userKey are always added, even when empty.
		LinkedList<NameValuePair> pairs = new LinkedList<>();
		pairs.add(new NameValuePair("userID",userID));
		pairs.add(new NameValuePair("userKey",userKey));
		// TextUtils.isEmpty is true for null or "". For example, studioID "7" with a null action
		// yields three pairs and no action pair.
		if (!TextUtils.isEmpty(studioID)) {
			pairs.add(new NameValuePair("studioID", studioID));
		}
		if (!TextUtils.isEmpty(action)) {
			pairs.add(new NameValuePair("action", action));
		}
		return new UrlEncodedFormBody(pairs);
	}
}
