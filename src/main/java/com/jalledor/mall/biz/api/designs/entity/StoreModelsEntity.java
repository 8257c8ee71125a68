/*
 * Reply model that groups model entries under a category; each entry carries one model value.
 */
package com.jalledor.mall.biz.api.designs.entity;

import com.jalledor.mall.basebusiness.entity.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * One category of fitting-room models ("男装", "女装", ...) with its models.
 */
public class StoreModelsEntity extends BaseModel {
    private String category;
    private List<ModelsBean> models;

    public String getCategory() {
        return category;
    }

    public List<ModelsBean> getModels() {
        return models;
    }

    /**
     * Serializable, so single entries can be put into a Bundle or Intent extra.
     */
    public static class ModelsBean implements Serializable {
        private String model;

        public String getModel() {
            return model;
        }
    }
}
