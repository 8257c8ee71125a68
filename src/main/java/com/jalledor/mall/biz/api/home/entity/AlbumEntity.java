/*
 * Plain reply model with a read-only id, title and image; with no setters, the fields are filled
 * only by deserialization.
 */
package com.jalledor.mall.biz.api.home.entity;

import com.jalledor.mall.basebusiness.entity.BaseModel;

/**
 * One album (theme) in the album list.
 */
public class AlbumEntity extends BaseModel {
    private int id;
    private String title;
    private String image;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }
}
