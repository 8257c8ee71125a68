// Stand-in for LiteHttp's UrlEncodedFormBody (com.litesuits.http, lite-http 3.x): name=value pairs joined by '&', URL-encoded in UTF-8.
package com.litesuits.http.request.content;

import com.litesuits.http.data.NameValuePair;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

public class UrlEncodedFormBody extends HttpBody {

    private static final String CHARSET = "UTF-8";

    private final byte[] bytes;

    /**
     * Encodes the pairs in list order. A null value cannot be encoded: URLEncoder throws, as the
     * library does.
     */
    public UrlEncodedFormBody(List<NameValuePair> list) {
        bytes = encode(list).getBytes(StandardCharsets.UTF_8);
    }

    /** name=value for each pair in list order, joined by '&', both URL-encoded in UTF-8. */
    public static String encode(List<NameValuePair> list) {
        StringBuilder sb = new StringBuilder();
        try {
            for (NameValuePair pair : list) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(pair.getName(), CHARSET))
                        .append('=')
                        .append(URLEncoder.encode(pair.getValue(), CHARSET));
            }
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
        return sb.toString();
    }

    @Override
    public String getContentType() {
        return "application/x-www-form-urlencoded; charset=" + CHARSET;
    }

    @Override
    public byte[] getBytes() {
        return bytes;
    }
}
