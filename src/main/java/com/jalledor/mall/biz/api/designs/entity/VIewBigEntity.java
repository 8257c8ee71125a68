/*
 * Carries a message, three int counters and a list of strings in a mutable bean whose getters and
 * setters store and return values without checks.
 */
package com.jalledor.mall.biz.api.designs.entity;

import com.jalledor.mall.basebusiness.entity.BaseModel;

import java.util.List;

public class VIewBigEntity extends BaseModel {

    private String msg;
    /**
     * remaining, viewed and allowed are each set on their own; none is computed from the others
     * here, and each is 0 until set.
     */
    private int remaining;
    private int viewed;
    private int allowed;
    private List<String> imageLarge;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getRemaining() {
        return remaining;
    }

    public void setRemaining(int remaining) {
        this.remaining = remaining;
    }

    public int getViewed() {
        return viewed;
    }

    public void setViewed(int viewed) {
        this.viewed = viewed;
    }

    public int getAllowed() {
        return allowed;
    }

    public void setAllowed(int allowed) {
        this.allowed = allowed;
    }

    public List<String> getImageLarge() {
        return imageLarge;
    }

    public void setImageLarge(List<String> imageLarge) {
        this.imageLarge = imageLarge;
    }
}
