package com.jalledor.mall.biz.api.auth.entity;

import com.jalledor.mall.basebusiness.entity.BaseModel;

/**
 * Login reply: the key and id later requests send, and the account state LoginActivity saves.
 * Field names are the JSON keys.
 */
public class LoginEntity extends BaseModel {
    private String userKey;
    private int userID;
    private String mobile;
    private String email;
    private boolean hasPaycode;
    /**
     * Boxed, so null when the reply has no balance; the boolean flags read false instead.
     */
    private Float balance;
    /**
     * Names match the JSON keys, so renaming a field changes what is read.
     */
    private boolean is_vip;
    private boolean is_supervip;

    public String getUserKey() {
        return userKey;
    }

    public int getUserID() {
        return userID;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public boolean isHasPaycode() {
        return hasPaycode;
    }

    public Float getBalance() {
        return balance;
    }

    public boolean isIs_vip() {
        return is_vip;
    }

    public boolean isIs_supervip() {
        return is_supervip;
    }
}
