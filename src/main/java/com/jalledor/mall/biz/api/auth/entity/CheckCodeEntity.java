package com.jalledor.mall.biz.api.auth.entity;

import com.jalledor.mall.basebusiness.entity.BaseModel;

/**
 * Result of a code or pay-code check.
 */
public class CheckCodeEntity extends BaseModel {
    /**
     * false unless the reply sets it.
     */
    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
