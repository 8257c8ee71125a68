/*
 * Holds one recommended item as a mutable JavaBean: a block of designer fields followed by image
 * and photo fields, each reached through its own getter and setter. No method computes, validates
 * or links values. Every accessor reads or writes a single field, so one property can change
 * without touching the others. Property names come from the accessor names under JavaBean rules.
 * Underscore spellings such as designer_org are therefore kept as written, while designerUrl,
 * imageSquare and the other camel-case fields follow the usual style.
 */
package com.jalledor.mall.biz.api.recommend.entity;

import com.jalledor.mall.basebusiness.entity.BaseModel;

import java.util.List;

/**
 * Extends BaseModel, so whatever BaseModel declares is inherited alongside these properties.
 * RecommendEntity.PhotosBean carries nearly the same fields but does not extend it.
 */
public class RecommendDetailEntity extends BaseModel {

    /**
     * designerUrl is the lone camel-case name in the designer block. Renaming it or any underscore
     * field changes the derived property name; for example, getDesigner_org yields designer_org.
     */
    private String designerUrl;
    private String designer_avatar;
    private boolean designer_is_contracted;
    private boolean designer_is_gold;
    private boolean designer_is_noreview;
    private String designer_org_en_us;
    private int designer_score_studio;
    private boolean designer_is_companyvertified;
    private boolean designer_is_alive_designer;
    private boolean designer_is_walanvertified;
    private String designer_org;
    private int designer_id;
    private boolean designer_is_recommended;
    private boolean designer_is_handpainted;
    private boolean designer_is_hometextiles;
    /**
     * Coupons are a list of integer lists, kept exactly as given. The nested photo type declares
     * the same field only as List<?>.
     */
    private List<List<Integer>> designer_coupons;

    private String imageSquare;
    /**
     * mine, source and id are boxed Integer, so they start as null and stay null if never set,
     * unlike the int fields that start at 0. Unboxing a null one, for example by passing getMine()
     * into PhotosBean.setMine, throws NullPointerException.
     */
    private Integer mine;
    private Integer source;
    private Integer id;
    private String imageFlow;
    /**
     * The centimetre sizes are doubles stored apart from the int width, height, photoWidth,
     * photoHeight and dpi. Nothing here derives one from another, so they can disagree if only
     * some are set.
     */
    private double heightCM;
    private boolean mineAllow;
    private double widthCM;
    private int download;
    private String photokey;
    private String fmt;
    private int width;
    private int photoWidth;
    private int photoHeight;
    private int hassource;
    private int height;
    private String name;
    private boolean downloadAllow;
    private String statusText;
    private int dpi;
    private List<String> imageLarge;

    public String getImageSquare() {
        return imageSquare;
    }

    public void setImageSquare(String imageSquare) {
        this.imageSquare = imageSquare;
    }

    public Integer getMine() {
        return mine;
    }

    public void setMine(Integer mine) {
        this.mine = mine;
    }

    public Integer getSource() {
        return source;
    }

    public void setSource(Integer source) {
        this.source = source;
    }

    /**
     * Returns the boxed value, so compare ids with equals and check for null first. Using == on
     * two Integer objects compares references outside the small cached range, so for example two
     * separately boxed values of 1000 are not ==.
     */
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getDesigner_org() {
        return designer_org;
    }

    public void setDesigner_org(String designer_org) {
        this.designer_org = designer_org;
    }

    /**
     * Boolean getters use the is prefix, which JavaBean rules accept only for primitive boolean.
     * Every flag here is primitive, so an unset flag reads false rather than null.
     */
    public boolean isDesigner_is_companyvertified() {
        return designer_is_companyvertified;
    }

    public void setDesigner_is_companyvertified(boolean designer_is_companyvertified) {
        this.designer_is_companyvertified = designer_is_companyvertified;
    }

    public boolean isDesigner_is_walanvertified() {
        return designer_is_walanvertified;
    }

    public void setDesigner_is_walanvertified(boolean designer_is_walanvertified) {
        this.designer_is_walanvertified = designer_is_walanvertified;
    }

    public int getDesigner_id() {
        return designer_id;
    }

    public void setDesigner_id(int designer_id) {
        this.designer_id = designer_id;
    }

    public String getImageFlow() {
        return imageFlow;
    }

    public void setImageFlow(String imageFlow) {
        this.imageFlow = imageFlow;
    }

    public double getHeightCM() {
        return heightCM;
    }

    public void setHeightCM(double heightCM) {
        this.heightCM = heightCM;
    }

    public boolean isMineAllow() {
        return mineAllow;
    }

    public void setMineAllow(boolean mineAllow) {
        this.mineAllow = mineAllow;
    }

    public boolean isDesigner_is_alive_designer() {
        return designer_is_alive_designer;
    }

    public void setDesigner_is_alive_designer(boolean designer_is_alive_designer) {
        this.designer_is_alive_designer = designer_is_alive_designer;
    }

    public String getDesigner_avatar() {
        return designer_avatar;
    }

    public void setDesigner_avatar(String designer_avatar) {
        this.designer_avatar = designer_avatar;
    }

    public double getWidthCM() {
        return widthCM;
    }

    public void setWidthCM(double widthCM) {
        this.widthCM = widthCM;
    }

    public int getDownload() {
        return download;
    }

    public void setDownload(int download) {
        this.download = download;
    }

    public boolean isDesigner_is_gold() {
        return designer_is_gold;
    }

    public void setDesigner_is_gold(boolean designer_is_gold) {
        this.designer_is_gold = designer_is_gold;
    }

    public String getPhotokey() {
        return photokey;
    }

    public void setPhotokey(String photokey) {
        this.photokey = photokey;
    }

    public String getFmt() {
        return fmt;
    }

    public void setFmt(String fmt) {
        this.fmt = fmt;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getPhotoWidth() {
        return photoWidth;
    }

    public void setPhotoWidth(int photoWidth) {
        this.photoWidth = photoWidth;
    }

    public int getPhotoHeight() {
        return photoHeight;
    }

    public void setPhotoHeight(int photoHeight) {
        this.photoHeight = photoHeight;
    }

    public boolean isDesigner_is_noreview() {
        return designer_is_noreview;
    }

    public void setDesigner_is_noreview(boolean designer_is_noreview) {
        this.designer_is_noreview = designer_is_noreview;
    }

    public int getHassource() {
        return hassource;
    }

    public void setHassource(int hassource) {
        this.hassource = hassource;
    }

    public String getDesigner_org_en_us() {
        return designer_org_en_us;
    }

    public void setDesigner_org_en_us(String designer_org_en_us) {
        this.designer_org_en_us = designer_org_en_us;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public boolean isDesigner_is_recommended() {
        return designer_is_recommended;
    }

    public void setDesigner_is_recommended(boolean designer_is_recommended) {
        this.designer_is_recommended = designer_is_recommended;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isDesigner_is_handpainted() {
        return designer_is_handpainted;
    }

    public void setDesigner_is_handpainted(boolean designer_is_handpainted) {
        this.designer_is_handpainted = designer_is_handpainted;
    }

    public String getDesignerUrl() {
        return designerUrl;
    }

    public void setDesignerUrl(String designerUrl) {
        this.designerUrl = designerUrl;
    }

    public boolean isDownloadAllow() {
        return downloadAllow;
    }

    public void setDownloadAllow(boolean downloadAllow) {
        this.downloadAllow = downloadAllow;
    }

    public boolean isDesigner_is_hometextiles() {
        return designer_is_hometextiles;
    }

    public void setDesigner_is_hometextiles(boolean designer_is_hometextiles) {
        this.designer_is_hometextiles = designer_is_hometextiles;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public int getDesigner_score_studio() {
        return designer_score_studio;
    }

    public void setDesigner_score_studio(int designer_score_studio) {
        this.designer_score_studio = designer_score_studio;
    }

    public boolean isDesigner_is_contracted() {
        return designer_is_contracted;
    }

    public void setDesigner_is_contracted(boolean designer_is_contracted) {
        this.designer_is_contracted = designer_is_contracted;
    }

    public int getDpi() {
        return dpi;
    }

    public void setDpi(int dpi) {
        this.dpi = dpi;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or clearing the result changes this
     * entity. It returns null until setImageLarge is called.
     */
    public List<String> getImageLarge() {
        return imageLarge;
    }

    /**
     * Stores the caller's list reference, so later edits the caller makes to that list show up
     * here.
     */
    public void setImageLarge(List<String> imageLarge) {
        this.imageLarge = imageLarge;
    }

    public List<List<Integer>> getDesigner_coupons() {
        return designer_coupons;
    }

    /**
     * Both the outer and inner lists are kept by reference, so editing an inner list after this
     * call changes this entity's coupons.
     */
    public void setDesigner_coupons(List<List<Integer>> designer_coupons) {
        this.designer_coupons = designer_coupons;
    }
}
