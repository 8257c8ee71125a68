package com.jalledor.mall.biz.api.news.entity;

import com.jalledor.mall.basebusiness.entity.BaseModel;

/**
 * One news item: its cover, title and the page it links to.
 */
public class NewsEntity extends BaseModel {
    private String title;
    /**
     * Kept as the reply gives them; nothing here checks the cover or the link.
     */
    private String coverimage;
    private String link;

    public String getTitle() {
        return title;
    }

    public String getCoverimage() {
        return coverimage;
    }

    public String getLink() {
        return link;
    }
}
