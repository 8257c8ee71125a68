/*
 * Lazily builds one shared LiteHttp client with Gson JSON conversion, the global base URL, debug
 * and statistics on, and 10-second timeouts. Every later call rewrites both timeouts on the shared
 * config to 5 seconds, so the 10-second values hold only until the second call to getLiteHttp.
 */
package com.jalledor.mall.basebusiness.http;

import com.apkfuns.logutils.LogUtils;
import com.litesuits.http.LiteHttp;
import com.litesuits.http.data.GsonImpl;
import com.litesuits.http.impl.huc.HttpUrlClient;
import com.jalledor.mall.basebusiness.config.GlobalConfig;
import com.jalledor.mall.baseui.MallApplication;

public class RequestHelper {
    private static LiteHttp liteHttp;

    public static LiteHttp getLiteHttp() {
        if (liteHttp == null) {
            LogUtils.e("liteHttp is null");
            liteHttp = LiteHttp.build(MallApplication.getContext())
                    .setHttpClient(new HttpUrlClient())
                    .setJsonConvertor(new GsonImpl())
                    .setBaseUrl(GlobalConfig.HTTP)//全局baseurl
                    .setDebugged(true)//开启、关闭debug模式
                    .setDoStatistics(true)//开关统计请求次数、失败率、平均响应时间等
                    .setDetectNetwork(true)//开关在请求框架联网
                    .setUserAgent("Mozilla/5.0 (...)")
                    .setSocketTimeout(10 * 1000)
                    .setConnectTimeout(10 * 1000)//连接超时时间
                    .create();
        } else {
            LogUtils.e("liteHttp is not null");
            // This changes the config of the shared instance, so the 5-second timeouts apply to
            // every caller holding the client.
            liteHttp.getConfig().setSocketTimeout(5000)//设置请求超时时间
                    .setConnectTimeout(5000);//设置连接超时时间
        }
        return liteHttp;
    }

}
