package com.jalledor.mall.baseui.component.loop.modle;

/**
 * One banner of the carousel: the caller's object, handed back on a tap, and its image url.
 */
public class BannerInfo {

    /**
     * The carousel never reads it. The click listener gets it back through the banner list.
     */
    public Object data;
    public String url;

    public BannerInfo(Object data, String url) {
        this.data = data;
        this.url = url;
    }
}
