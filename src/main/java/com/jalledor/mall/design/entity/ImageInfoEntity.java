/*
 * Holds both strings unchanged from construction, with getters and no setters; being Serializable,
 * it can be passed whole as an Intent extra or in saved state.
 */
package com.jalledor.mall.design.entity;

import java.io.Serializable;

/**
 * 以图搜图的图片：base64Image 是发给服务端的 "data:image/jpeg;base64,…"（还没编码时为 ""），
 * imagePath 是本地图片文件，用来显示缩略图。
 */
public class ImageInfoEntity implements Serializable {
    private String base64Image;
    private String imagePath;

    public ImageInfoEntity(String base64Image, String imagePath) {
        this.base64Image = base64Image;
        this.imagePath = imagePath;
    }

    public String getBase64Image() {
        return base64Image;
    }

    public String getImagePath() {
        return imagePath;
    }
}
