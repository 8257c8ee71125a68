package com.jalledor.mall.biz.api.collect.entity;

import com.jalledor.mall.basebusiness.entity.BaseModel;

/**
 * Whether the user follows the studio that was asked about.
 */
public class CheckFollowedEntity extends BaseModel {
    /**
     * false unless the reply sets it.
     */
    private boolean followed;

    public boolean isFollowed() {
        return followed;
    }
}
