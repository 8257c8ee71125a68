/*
 * Holds one collected design as a mutable bean. Each field has a plain getter and setter that
 * store or return the value with no conversion, check or copy, and no accessor touches any other
 * field. The design's own attributes sit beside a set of designer_-prefixed attributes that match
 * the fields of StudiosCollectEntity without the prefix, and nothing here keeps the two in step.
 * Unset numbers read as 0 or 0.0, unset flags as false, and unset strings and lists as null.
 */
package com.jalledor.mall.biz.api.collect.entity;

import com.jalledor.mall.basebusiness.entity.BaseModel;

import java.util.List;

/**
 * Extends BaseModel and adds only state: every member declared below is a field or an accessor for
 * one.
 */
public class DesignsCollectEntity extends BaseModel {

    /**
     * imageSquare, imageFlow and the imageLarge list are independent fields, so setting one never
     * fills the others.
     */
    private String imageSquare;
    /**
     * designer_id is separate from id below and is never derived from it, so whoever fills the
     * entity must set both.
     */
    private int designer_id;
    private String imageFlow;
    private String designer_org;
    /**
     * heightCM and widthCM are doubles, while width, height, photoWidth and photoHeight are ints.
     * No accessor converts between these three size pairs, so each pair must be set on its own.
     */
    private double heightCM;
    private boolean mineAllow;
    private boolean designer_is_alive_designer;
    private String designer_avatar;
    private double widthCM;
    /**
     * download and mine are doubles, unlike the boolean downloadAllow and mineAllow flags, and
     * nothing ties either number to its flag.
     */
    private double download;
    private boolean designer_is_gold;
    /**
     * Stays 0 until setId is called, so a 0 cannot be told apart from an unset id.
     */
    private int id;
    private boolean designer_is_companyvertified;
    /**
     * source and hassource are independent ints, and neither setter limits them to any range.
     */
    private int source;
    private String photokey;
    private String fmt;
    private int width;
    private int photoHeight;
    private boolean designer_is_walanvertified;
    private double mine;
    private boolean designer_is_noreview;
    private int hassource;
    private String designer_org_en_us;
    private int photoWidth;
    private int height;
    private boolean designer_is_recommended;
    private String name;
    private boolean designer_is_handpainted;
    private String designerUrl;
    private boolean downloadAllow;
    private boolean designer_is_hometextiles;
    private String statusText;
    private int designer_score_studio;
    private boolean designer_is_contracted;
    /**
     * Accepts any double, including 0 or a negative value, because setDpi stores it unchecked.
     */
    private double dpi;
    /**
     * Held by reference: getImageLarge returns this same object, so a caller that edits it changes
     * the entity too.
     */
    private List<String> imageLarge;
    /**
     * A nested list with no fixed inner length. It is neither checked nor copied, and it stays
     * null until setDesigner_coupons is called.
     */
    private List<List<Integer>> designer_coupons;


    public String getImageSquare() {
        return imageSquare;
    }

    public void setImageSquare(String imageSquare) {
        this.imageSquare = imageSquare;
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

    public String getDesigner_org() {
        return designer_org;
    }

    public void setDesigner_org(String designer_org) {
        this.designer_org = designer_org;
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

    /**
     * Boolean accessors keep the whole field name after the is prefix, so the designer_is_ fields
     * give names such as isDesigner_is_gold.
     */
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

    public double getDownload() {
        return download;
    }

    public void setDownload(double download) {
        this.download = download;
    }

    public boolean isDesigner_is_gold() {
        return designer_is_gold;
    }

    public void setDesigner_is_gold(boolean designer_is_gold) {
        this.designer_is_gold = designer_is_gold;
    }

    /**
     * Returns id, which is independent of designer_id.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isDesigner_is_companyvertified() {
        return designer_is_companyvertified;
    }

    public void setDesigner_is_companyvertified(boolean designer_is_companyvertified) {
        this.designer_is_companyvertified = designer_is_companyvertified;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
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

    public int getPhotoHeight() {
        return photoHeight;
    }

    public void setPhotoHeight(int photoHeight) {
        this.photoHeight = photoHeight;
    }

    public boolean isDesigner_is_walanvertified() {
        return designer_is_walanvertified;
    }

    public void setDesigner_is_walanvertified(boolean designer_is_walanvertified) {
        this.designer_is_walanvertified = designer_is_walanvertified;
    }

    public double getMine() {
        return mine;
    }

    public void setMine(double mine) {
        this.mine = mine;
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

    public int getPhotoWidth() {
        return photoWidth;
    }

    public void setPhotoWidth(int photoWidth) {
        this.photoWidth = photoWidth;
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

    public double getDpi() {
        return dpi;
    }

    public void setDpi(double dpi) {
        this.dpi = dpi;
    }

    /**
     * Returns the stored list itself, or null if it was never set, so callers must check for null
     * before iterating.
     */
    public List<String> getImageLarge() {
        return imageLarge;
    }

    /**
     * Stores the caller's list without copying it, so later changes to that list show through
     * getImageLarge.
     */
    public void setImageLarge(List<String> imageLarge) {
        this.imageLarge = imageLarge;
    }

    /**
     * Returns the stored nested list itself, so edits to it or to its inner lists change this
     * entity.
     */
    public List<List<Integer>> getDesigner_coupons() {
        return designer_coupons;
    }

    /**
     * Keeps the caller's reference, and a null argument clears the field.
     */
    public void setDesigner_coupons(List<List<Integer>> designer_coupons) {
        this.designer_coupons = designer_coupons;
    }
}
