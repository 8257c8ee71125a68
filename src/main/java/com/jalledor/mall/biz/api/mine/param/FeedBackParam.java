/*
 * Sends user feedback as a form-encoded POST, and the server's reply is read as a
 * FeedBackResponse. The constructor stores the message and contact text, and createHttpBody folds
 * both into one content value that ends with a fixed trailing line.
 */
package com.jalledor.mall.biz.api.mine.param;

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
import com.jalledor.mall.biz.api.mine.response.FeedBackResponse;

import java.util.LinkedList;

/**
 * 意见反馈
 */
@HttpMethod(HttpMethods.Post)
@HttpUri("/api/help/comment")
@HttpTag("feedback_tag") // http request tag. you can cancel this request by tag.
@HttpID(RequestID.id_feedback)
@HttpMaxRedirect(5) // max http redirect times.
@HttpMaxRetry(3) // max http retry times.
public class FeedBackParam extends HttpRichParamModel<FeedBackResponse> {
    private String content;         // 反馈信息
    private String mobile;       // 联系方式


    public FeedBackParam(String content,String mobile) {
        this.content = content;
        this.mobile = mobile;
    }

    /**
     * Returning false keeps content and mobile off the URL, so they reach the server only through
     * the body built below.
     */
    @Override
    public boolean isFieldsAttachToUrl() {
        return false;
    }

    @Override protected HttpBody createHttpBody() {
        StringBuilder sb = new StringBuilder();
        // For content "hi" and mobile "12345" this yields "hi\n联系方式:\n12345\n来自瓦兰". A null
        // argument appends the text null.
        sb.append(content).append("\n联系方式:").append("\n"+mobile).append("\n来自瓦兰");
        LinkedList<NameValuePair> params = new LinkedList<NameValuePair>();
        // The request carries only this single content value, and mobile has no pair of its own.
        params.add(new NameValuePair("content", sb.toString()));
        return new UrlEncodedFormBody(params);
    }
}
