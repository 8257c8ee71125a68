/*
 * Data holder for one show item, whose single field is a string named image_showah, with getter
 * and setter.
 */
package com.jalledor.mall.biz.api.show.entity;

import com.jalledor.mall.basebusiness.entity.BaseModel;

public class ShowEntity extends BaseModel{
    private String image_showah;

    public String getImage_showah() {
        return image_showah;
    }

    public void setImage_showah(String image_showah) {
        this.image_showah = image_showah;
    }
}
