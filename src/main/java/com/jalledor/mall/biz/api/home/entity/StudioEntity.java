/*
 * Holds one studio record for the home API as plain mutable fields: a set of boolean flags,
 * display strings, a numeric id and score, and a nested list of coupon integers. Each field is
 * reached through a matching getter and setter. It inherits whatever BaseModel provides and adds
 * no logic of its own, so values pass through unchanged between setter and getter.
 */
package com.jalledor.mall.biz.api.home.entity;

import com.jalledor.mall.basebusiness.entity.BaseModel;

import java.util.List;

public class StudioEntity extends BaseModel{

    /**
     * Boolean fields default to false and ints to 0 until set, so an unset flag reads the same as
     * an explicit false.
     */
    private boolean is_alive_designer;
    private boolean is_contracted;
    private boolean is_hometextiles;
    private boolean is_walanvertified;
    private boolean is_recommended;
    private String avatar;
    private String org_en_us;
    private String org;
    private int id;
    /**
     * Each inner list is a separate group of integers, and the outer list stays null until
     * setCoupons is called.
     */
    private List<List<Integer>> coupons;
    private int score_studio;

    private boolean is_companyvertified;

    private boolean is_handpainted;

    private boolean is_noreview;

    private boolean is_gold;

    /**
     * The getters for booleans add the is prefix to names that already start with is_, so
     * JavaBeans introspection maps isIs_companyvertified to the property is_companyvertified,
     * which matches the field name; renaming either side breaks that match.
     */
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

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this entity.
     */
    public List<List<Integer>> getCoupons() {
        return coupons;
    }

    /**
     * Keeps the caller's list by reference, and passing null clears it.
     */
    public void setCoupons(List<List<Integer>> coupons) {
        this.coupons = coupons;
    }

    public boolean isIs_gold() {
        return is_gold;
    }

    public void setIs_gold(boolean is_gold) {
        this.is_gold = is_gold;
    }

    public int getScore_studio() {
        return score_studio;
    }

    public void setScore_studio(int score_studio) {
        this.score_studio = score_studio;
    }
}
