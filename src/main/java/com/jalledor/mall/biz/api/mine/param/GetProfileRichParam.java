/*
 * Describes a GET for the current user's profile, and the reply is parsed as a ProfileResponse.
 * The two credential fields are its only parameters, and LiteHttp sends them as query values.
 */
package com.jalledor.mall.biz.api.mine.param;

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
import com.jalledor.mall.biz.api.mine.response.ProfileResponse;

/**
 * 个人信息
 */
@HttpMethod(HttpMethods.Get)
@HttpUri("/api/auth/profile")
@HttpTag("profile tag") // http request tag. you can cancel this request by tag.
@HttpID(RequestID.id_profile)
@HttpMaxRedirect(5) // max http redirect times.
@HttpMaxRetry(3) // max http retry times.
public class GetProfileRichParam  extends HttpRichParamModel<ProfileResponse> {
    /**
     * Both values are captured from GlobalCacheDataUtil at construction. The ""+ turns the user ID
     * into a string, whatever type it has.
     */
    private String userID = ""+ GlobalCacheDataUtil.getUserID();
    private String userKey = GlobalCacheDataUtil.getUserKey();
}
