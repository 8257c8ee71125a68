package com.jalledor.mall.biz.api.mine.entity;

import com.jalledor.mall.basebusiness.entity.BaseModel;

/**
 * The user's profile; callers read the balance only.
 */
public class ProfileEntity extends BaseModel {
    /**
     * Boxed, so null when the reply has no balance.
     */
    private Float balance;

    public Float getBalance() {
        return balance;
    }
}
