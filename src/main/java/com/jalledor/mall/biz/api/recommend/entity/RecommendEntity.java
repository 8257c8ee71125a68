/*
 * Models a recommendation group made of an int id, a title and a list of PhotosBean items, each a
 * flat JavaBean of designer and photo fields. The group holds its list by reference, so items are
 * read and changed through getPhotos and the accessors on each PhotosBean. Nothing validates,
 * counts or orders the items. An empty or null photos list is stored and returned as given.
 */
package com.jalledor.mall.biz.api.recommend.entity;

import com.jalledor.mall.basebusiness.entity.BaseModel;

import java.util.List;

/**
 * Extends BaseModel while the nested PhotosBean does not, so members inherited from BaseModel
 * exist on the group but not on each photo.
 */
public class RecommendEntity extends BaseModel {

    /**
     * A primitive int, so a group whose id was never set reports 0 instead of null, which can't be
     * told apart from a real id of 0.
     */
    private int id;

    private String title;

    /**
     * Stays null until setPhotos runs, so iterating getPhotos() on a fresh instance without a null
     * check throws NullPointerException.
     */
    private List<PhotosBean> photos;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns the live list, so adding or removing items through it changes this group directly.
     */
    public List<PhotosBean> getPhotos() {
        return photos;
    }

    /**
     * Keeps the caller's list reference, not a copy. Passing a new list is the only way to stop
     * sharing the old one.
     */
    public void setPhotos(List<PhotosBean> photos) {
        this.photos = photos;
    }

    /**
     * Static nested, so a PhotosBean exists on its own without a surrounding RecommendEntity. With
     * no declared constructor it gets the implicit public no-argument one, and each field starts
     * at null, 0 or false.
     */
    public static class PhotosBean {

        /**
         * The field set matches RecommendDetailEntity's, but here id, source and mine are
         * primitive int and designer_coupons is List<?>. Copying values between the two types
         * needs care, because a null Integer from the detail type cannot be unboxed into these
         * ints.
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
         * These ints default to 0. This id is a separate field from the outer group's id and from
         * designer_id, each with its own accessors.
         */
        private int id;
        private int height;
        private int width;
        private int download;
        private int hassource;
        private String statusText;
        private String photokey;
        private String fmt;
        private int photoWidth;
        private int photoHeight;
        private String name;
        private boolean downloadAllow;
        private String imageSquare;
        private String imageFlow;
        /**
         * widthCM and heightCM are doubles kept beside the int width, height, photoWidth and
         * photoHeight. No accessor converts between them, so each must be set on its own.
         */
        private double widthCM;
        private double heightCM;
        private int source;
        private int mine;
        private boolean mineAllow;
        private int dpi;
        /**
         * List<?> accepts a list of any element type, so elements read through getDesigner_coupons
         * are only typed as Object and callers must cast. The detail entity types the same data as
         * List<List<Integer>>.
         */
        private List<?> designer_coupons;
        private List<String> imageLarge;

        public String getImageSquare() {
            return imageSquare;
        }

        public void setImageSquare(String imageSquare) {
            this.imageSquare = imageSquare;
        }

        public String getDesigner_avatar() {
            return designer_avatar;
        }

        public void setDesigner_avatar(String designer_avatar) {
            this.designer_avatar = designer_avatar;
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

        public boolean isDesigner_is_alive_designer() {
            return designer_is_alive_designer;
        }

        public void setDesigner_is_alive_designer(boolean designer_is_alive_designer) {
            this.designer_is_alive_designer = designer_is_alive_designer;
        }

        public int getDesigner_id() {
            return designer_id;
        }

        public void setDesigner_id(int designer_id) {
            this.designer_id = designer_id;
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

        /**
         * Returns int, so a missing value reads 0, whereas the detail entity's getMine returns
         * Integer and can give null.
         */
        public int getMine() {
            return mine;
        }

        public void setMine(int mine) {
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

        /**
         * downloadAllow is a boolean flag while download is a separate int. Both are stored
         * independently and nothing here keeps them consistent.
         */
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

        public List<String> getImageLarge() {
            return imageLarge;
        }

        public void setImageLarge(List<String> imageLarge) {
            this.imageLarge = imageLarge;
        }

        /**
         * Returns the stored list under its wildcard type. Callers can add nothing but null
         * through this reference, yet the list object itself is shared with whoever set it.
         */
        public List<?> getDesigner_coupons() {
            return designer_coupons;
        }

        /**
         * Accepts a list of any element type and stores the reference, so the caller's later
         * changes to that list appear here.
         */
        public void setDesigner_coupons(List<?> designer_coupons) {
            this.designer_coupons = designer_coupons;
        }
    }
}
