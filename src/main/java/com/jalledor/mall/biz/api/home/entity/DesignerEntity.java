/*
 * Holds one designer record as a flat mutable bean: eight boolean flags, avatar, org and org_en_us
 * strings, an int id and an untyped coupon list, each behind a plain getter and setter with no
 * validation or copying. Nothing orders the calls; a value read before its setter runs is the
 * field's default, false, 0 or null.
 */
package com.jalledor.mall.biz.api.home.entity;

import com.jalledor.mall.basebusiness.entity.BaseModel;

import java.util.List;

/**
 * 设计师详情
 */

public class DesignerEntity extends BaseModel {

    /**
     * Boolean getters follow the bean is-prefix, so isIs_companyvertified decapitalizes back to
     * the property name is_companyvertified, matching the field; as primitives, an unset flag
     * reads false, never null.
     */
    private boolean is_companyvertified;
    private boolean is_handpainted;
    private boolean is_contracted;
    private boolean is_noreview;
    private boolean is_alive_designer;
    private boolean is_hometextiles;
    private String avatar;
    private String org_en_us;
    private boolean is_walanvertified;
    private String org;
    private boolean is_recommended;
    /**
     * Primitive int, so an unset id reads 0 and cannot be told apart from an explicit 0.
     */
    private int id;
    /**
     * Wildcard element type: callers get elements only as Object and can add nothing but null
     * through this reference; the setter stores the given list itself.
     */
    private List<?> coupons;

    public boolean isIs_companyvertified() {
        return is_companyvertified;
    }

    public void setIs_companyvertified(boolean is_companyvertified) {
        this.is_companyvertified = is_companyvertified;
    }

    public boolean isIs_handpainted() {
        return is_handpainted;
    }

    public void setIs_handpainted(boolean is_handpainted) {
        this.is_handpainted = is_handpainted;
    }

    public boolean isIs_contracted() {
        return is_contracted;
    }

    public void setIs_contracted(boolean is_contracted) {
        this.is_contracted = is_contracted;
    }

    public boolean isIs_noreview() {
        return is_noreview;
    }

    public void setIs_noreview(boolean is_noreview) {
        this.is_noreview = is_noreview;
    }

    public boolean isIs_alive_designer() {
        return is_alive_designer;
    }

    public void setIs_alive_designer(boolean is_alive_designer) {
        this.is_alive_designer = is_alive_designer;
    }

    public boolean isIs_hometextiles() {
        return is_hometextiles;
    }

    public void setIs_hometextiles(boolean is_hometextiles) {
        this.is_hometextiles = is_hometextiles;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getOrg_en_us() {
        return org_en_us;
    }

    public void setOrg_en_us(String org_en_us) {
        this.org_en_us = org_en_us;
    }

    public boolean isIs_walanvertified() {
        return is_walanvertified;
    }

    public void setIs_walanvertified(boolean is_walanvertified) {
        this.is_walanvertified = is_walanvertified;
    }

    public String getOrg() {
        return org;
    }

    public void setOrg(String org) {
        this.org = org;
    }

    public boolean isIs_recommended() {
        return is_recommended;
    }

    public void setIs_recommended(boolean is_recommended) {
        this.is_recommended = is_recommended;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public List<?> getCoupons() {
        return coupons;
    }

    public void setCoupons(List<?> coupons) {
        this.coupons = coupons;
    }
}
