/*
 * Aggregates six independent lists, designers, designs, collections, filters, picked entries and
 * banners, each with its own static nested bean class. The outer accessors store and return list
 * references directly, so a caller that mutates a returned list changes this entity too, and every
 * list stays null until its setter runs. The nested beans are plain Serializable holders with no
 * logic; the design and picked beans carry the same field set, and each repeats a designer's
 * fields under a designer_ prefix.
 */
package com.jalledor.mall.biz.api.home.entity;

import com.jalledor.mall.basebusiness.entity.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * No constructor is declared, so the implicit no-argument one leaves all six lists null; readers
 * must null-check before iterating.
 */
public class HomeInformationEntity extends BaseModel {


    /**
     * Element type is the nested LatestDesignersBean, not DesignerEntity, although both carry the
     * same designer fields; the two differ in how coupons are typed.
     */
    private List<LatestDesignersBean> latest_designers;
    /**
     * LatestDesignsBean and the latest_picked element type LatestPickedBean share every field, yet
     * being unrelated classes, one list cannot be assigned to the other.
     */
    private List<LatestDesignsBean> latest_designs;
    /**
     * Elements hold only an image, a title, an id and an integer size, with no designer data.
     */
    private List<LatestCollectionsBean> latest_collections;
    /**
     * Each filter is just an id and a name pair.
     */
    private List<FiltersBean> filters;
    private List<LatestPickedBean> latest_picked;
    /**
     * Banners carry image, link and title strings only, with no numeric id, unlike every other
     * element type here.
     */
    private List<BannersBean> banners;

    /**
     * Returns the stored reference, not a copy; the same holds for every getter and setter in this
     * class and its nested beans.
     */
    public List<LatestDesignersBean> getLatest_designers() {
        return latest_designers;
    }

    /**
     * Accepts null or any List implementation; with no defensive copy, later changes by the caller
     * show through this entity.
     */
    public void setLatest_designers(List<LatestDesignersBean> latest_designers) {
        this.latest_designers = latest_designers;
    }

    /**
     * Null until setLatest_designs runs; an empty list from the source and an unset field are
     * different states.
     */
    public List<LatestDesignsBean> getLatest_designs() {
        return latest_designs;
    }

    public void setLatest_designs(List<LatestDesignsBean> latest_designs) {
        this.latest_designs = latest_designs;
    }

    public List<LatestCollectionsBean> getLatest_collections() {
        return latest_collections;
    }

    public void setLatest_collections(List<LatestCollectionsBean> latest_collections) {
        this.latest_collections = latest_collections;
    }

    public List<FiltersBean> getFilters() {
        return filters;
    }

    public void setFilters(List<FiltersBean> filters) {
        this.filters = filters;
    }

    public List<LatestPickedBean> getLatest_picked() {
        return latest_picked;
    }

    /**
     * Replaces the whole list; there is no method to append single entries, so callers build the
     * list first.
     */
    public void setLatest_picked(List<LatestPickedBean> latest_picked) {
        this.latest_picked = latest_picked;
    }

    /**
     * Same pass-through as the other getters: the returned list may be null and is shared with the
     * entity.
     */
    public List<BannersBean> getBanners() {
        return banners;
    }

    public void setBanners(List<BannersBean> banners) {
        this.banners = banners;
    }

    /**
     * Static nested, so instances need no enclosing HomeInformationEntity and hold no hidden
     * reference to one. No serialVersionUID is declared, so Java serialization derives one from
     * the class shape; adding, removing or retyping a field changes it and rejects previously
     * serialized instances.
     */
    public static class LatestDesignersBean implements Serializable {

        /**
         * The eight boolean flags here match DesignerEntity's and the designer_ flags on the
         * design beans; all default to false when unset.
         */
        private boolean is_companyvertified;
        private boolean is_handpainted;
        private boolean is_contracted;
        private boolean is_noreview;
        private boolean is_alive_designer;
        private boolean is_hometextiles;
        /**
         * avatar, org and org_en_us are plain nullable strings; no fallback from one org name to
         * the other happens here.
         */
        private String avatar;
        private String org_en_us;
        private boolean is_walanvertified;
        private String org;
        private boolean is_recommended;
        private int id;
        /**
         * Typed as a list of integer lists, where DesignerEntity keeps coupons as List<?>; moving
         * data between the two needs an unchecked cast or a conversion.
         */
        private List<List<Integer>> coupons;

        /**
         * Bean introspection strips the is prefix and lowercases the next letter, yielding the
         * property name is_companyvertified that matches the field.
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
         * Hands out the stored nested list; callers changing inner lists alter this bean.
         */
        public List<List<Integer>> getCoupons() {
            return coupons;
        }

        public void setCoupons(List<List<Integer>> coupons) {
            this.coupons = coupons;
        }
    }

    /**
     * Holds one design entry flattened with its designer: the designer_ fields repeat
     * LatestDesignersBean's id, avatar, org names, flags and coupons, so each element carries its
     * designer without a separate object.
     */
    public static class LatestDesignsBean implements Serializable{

        /**
         * The only designer field with no counterpart in LatestDesignersBean.
         */
        private String designerUrl;
        private String designer_avatar;
        private String fmt;
        /**
         * Size fields mix types: width, height, photoWidth, photoHeight and dpi are ints, widthCM
         * and heightCM are doubles; none is computed from another here, each is just stored.
         */
        private int width;
        private int photoHeight;
        /**
         * mine, source, download and hassource are ints, separate from the boolean mineAllow and
         * downloadAllow fields; the bean stores each as given without checking one against
         * another.
         */
        private int mine;
        private int source;
        private int dpi;
        private String statusText;
        /**
         * imageFlow and imageSquare are single strings, while imageLarge is a list of strings.
         */
        private String imageFlow;
        private int download;
        private int photoWidth;
        private double widthCM;
        private String designer_org_en_us;
        private boolean downloadAllow;
        private int height;
        private String designer_org;
        /**
         * int id defaults to 0; since 0 is also a valid int, a missing id cannot be detected from
         * this field alone.
         */
        private int id;
        private String imageSquare;
        private double heightCM;
        private int hassource;
        private boolean mineAllow;
        private String name;
        private int designer_id;
        private boolean designer_is_contracted;
        private boolean designer_is_walanvertified;
        private boolean designer_is_hometextiles;
        private boolean designer_is_alive_designer;
        private boolean designer_is_companyvertified;
        private boolean designer_is_handpainted;
        private boolean designer_is_noreview;
        private boolean designer_is_recommended;
        /**
         * Wildcard list, unlike LatestDesignersBean's List<List<Integer>> coupons, so elements
         * come back only as Object.
         */
        private List<?> designer_coupons;
        /**
         * Null when unset; an empty list and null are distinct states the caller must both handle.
         */
        private List<String> imageLarge;

        public String getDesignerUrl() {
            return designerUrl;
        }

        public void setDesignerUrl(String designerUrl) {
            this.designerUrl = designerUrl;
        }

        public String getDesigner_avatar() {
            return designer_avatar;
        }

        public void setDesigner_avatar(String designer_avatar) {
            this.designer_avatar = designer_avatar;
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

        public int getMine() {
            return mine;
        }

        public void setMine(int mine) {
            this.mine = mine;
        }

        public int getSource() {
            return source;
        }

        public void setSource(int source) {
            this.source = source;
        }

        public int getDpi() {
            return dpi;
        }

        public void setDpi(int dpi) {
            this.dpi = dpi;
        }

        public String getStatusText() {
            return statusText;
        }

        public void setStatusText(String statusText) {
            this.statusText = statusText;
        }

        public String getImageFlow() {
            return imageFlow;
        }

        public void setImageFlow(String imageFlow) {
            this.imageFlow = imageFlow;
        }

        public int getDownload() {
            return download;
        }

        public void setDownload(int download) {
            this.download = download;
        }

        public int getPhotoWidth() {
            return photoWidth;
        }

        public void setPhotoWidth(int photoWidth) {
            this.photoWidth = photoWidth;
        }

        /**
         * Returns a double, so fractional values are kept as stored; no rounding happens here.
         */
        public double getWidthCM() {
            return widthCM;
        }

        public void setWidthCM(double widthCM) {
            this.widthCM = widthCM;
        }

        public String getDesigner_org_en_us() {
            return designer_org_en_us;
        }

        public void setDesigner_org_en_us(String designer_org_en_us) {
            this.designer_org_en_us = designer_org_en_us;
        }

        /**
         * Boolean getter uses the plain is prefix, so the bean property is downloadAllow, unlike
         * the isIs_ pattern of the designer flags.
         */
        public boolean isDownloadAllow() {
            return downloadAllow;
        }

        public void setDownloadAllow(boolean downloadAllow) {
            this.downloadAllow = downloadAllow;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public String getDesigner_org() {
            return designer_org;
        }

        public void setDesigner_org(String designer_org) {
            this.designer_org = designer_org;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getImageSquare() {
            return imageSquare;
        }

        public void setImageSquare(String imageSquare) {
            this.imageSquare = imageSquare;
        }

        public double getHeightCM() {
            return heightCM;
        }

        public void setHeightCM(double heightCM) {
            this.heightCM = heightCM;
        }

        /**
         * hassource is an int, not a boolean, so any integer can be stored; nothing here limits it
         * to two values.
         */
        public int getHassource() {
            return hassource;
        }

        public void setHassource(int hassource) {
            this.hassource = hassource;
        }

        public boolean isMineAllow() {
            return mineAllow;
        }

        public void setMineAllow(boolean mineAllow) {
            this.mineAllow = mineAllow;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * designer_id links this design to a designer by value only; nothing here checks that a
         * matching LatestDesignersBean exists.
         */
        public int getDesigner_id() {
            return designer_id;
        }

        public void setDesigner_id(int designer_id) {
            this.designer_id = designer_id;
        }

        /**
         * Designer flags are copied per design; two designs by the same designer each hold their
         * own values, and nothing keeps them in step.
         */
        public boolean isDesigner_is_contracted() {
            return designer_is_contracted;
        }

        public void setDesigner_is_contracted(boolean designer_is_contracted) {
            this.designer_is_contracted = designer_is_contracted;
        }

        public boolean isDesigner_is_walanvertified() {
            return designer_is_walanvertified;
        }

        public void setDesigner_is_walanvertified(boolean designer_is_walanvertified) {
            this.designer_is_walanvertified = designer_is_walanvertified;
        }

        public boolean isDesigner_is_hometextiles() {
            return designer_is_hometextiles;
        }

        public void setDesigner_is_hometextiles(boolean designer_is_hometextiles) {
            this.designer_is_hometextiles = designer_is_hometextiles;
        }

        public boolean isDesigner_is_alive_designer() {
            return designer_is_alive_designer;
        }

        public void setDesigner_is_alive_designer(boolean designer_is_alive_designer) {
            this.designer_is_alive_designer = designer_is_alive_designer;
        }

        public boolean isDesigner_is_companyvertified() {
            return designer_is_companyvertified;
        }

        public void setDesigner_is_companyvertified(boolean designer_is_companyvertified) {
            this.designer_is_companyvertified = designer_is_companyvertified;
        }

        public boolean isDesigner_is_handpainted() {
            return designer_is_handpainted;
        }

        public void setDesigner_is_handpainted(boolean designer_is_handpainted) {
            this.designer_is_handpainted = designer_is_handpainted;
        }

        public boolean isDesigner_is_noreview() {
            return designer_is_noreview;
        }

        public void setDesigner_is_noreview(boolean designer_is_noreview) {
            this.designer_is_noreview = designer_is_noreview;
        }

        public boolean isDesigner_is_recommended() {
            return designer_is_recommended;
        }

        public void setDesigner_is_recommended(boolean designer_is_recommended) {
            this.designer_is_recommended = designer_is_recommended;
        }

        public List<?> getDesigner_coupons() {
            return designer_coupons;
        }

        public void setDesigner_coupons(List<?> designer_coupons) {
            this.designer_coupons = designer_coupons;
        }

        /**
         * Returns the live list; adding an image through it changes this bean.
         */
        public List<String> getImageLarge() {
            return imageLarge;
        }

        public void setImageLarge(List<String> imageLarge) {
            this.imageLarge = imageLarge;
        }
    }

    /**
     * Size is kept as two ints with no unit stated; the title and image are nullable strings.
     */
    public static class LatestCollectionsBean implements Serializable {

        private int width;
        private String image;
        private int height;
        private int id;
        private String title;

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        /**
         * id is an int like the other beans' ids, defaulting to 0 when unset.
         */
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
    }

    /**
     * Both fields are optional in effect: id falls back to 0 and name to null if never set.
     */
    public static class FiltersBean implements Serializable {

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Same 34 fields as LatestDesignsBean, with handpainted and companyvertified declared in
     * swapped order and the accessors in a different order; neither affects what the fields hold.
     * No shared supertype exists, so code handling both needs two paths or a conversion.
     */
    public static class LatestPickedBean implements Serializable {

        private String designerUrl;
        private String designer_avatar;
        private String fmt;
        private int width;
        private int photoHeight;
        private int mine;
        private int source;
        private int dpi;
        private String statusText;
        private String imageFlow;
        private int download;
        private int photoWidth;
        private double widthCM;
        private String designer_org_en_us;
        private boolean downloadAllow;
        private int height;
        private String designer_org;
        private int id;
        private String imageSquare;
        private double heightCM;
        private int hassource;
        private boolean mineAllow;
        private String name;
        private int designer_id;
        private boolean designer_is_contracted;
        private boolean designer_is_walanvertified;
        private boolean designer_is_hometextiles;
        private boolean designer_is_alive_designer;
        private boolean designer_is_handpainted;
        private boolean designer_is_companyvertified;
        private boolean designer_is_noreview;
        private boolean designer_is_recommended;
        /**
         * Wildcard element type, matching LatestDesignsBean's designer_coupons so the two beans
         * stay field-for-field compatible.
         */
        private List<?> designer_coupons;
        private List<String> imageLarge;

        /**
         * Accessor order differs from field order; each getter still reads only its own field, so
         * reordering them has no effect on values.
         */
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

        /**
         * Plain is prefix gives the property mineAllow; the int mine is a separate field and is
         * not derived from it.
         */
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

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * Designer flags here are stored per picked entry; a value set on one entry does not reach
         * the same designer elsewhere in the payload.
         */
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

        public String getStatusText() {
            return statusText;
        }

        public void setStatusText(String statusText) {
            this.statusText = statusText;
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

        /**
         * An int, not a boolean: stored as given, any integer accepted.
         */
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
         * May return null if never set; callers iterating it must check first.
         */
        public List<String> getImageLarge() {
            return imageLarge;
        }

        public void setImageLarge(List<String> imageLarge) {
            this.imageLarge = imageLarge;
        }

        /**
         * Elements come back as Object; reading coupon contents requires casting.
         */
        public List<?> getDesigner_coupons() {
            return designer_coupons;
        }

        public void setDesigner_coupons(List<?> designer_coupons) {
            this.designer_coupons = designer_coupons;
        }
    }

    /**
     * Three strings only, each null until set; link is stored as an opaque string with no parsing
     * or validation.
     */
    public static class BannersBean implements Serializable {

        private String image;
        private String link;
        private String title;

        public String getImage() {
            return image;
        }

        /**
         * The setter stores the reference as given, null included.
         */
        public void setImage(String image) {
            this.image = image;
        }

        /**
         * No normalization happens on read or write, so whatever string was set is returned,
         * including an empty one.
         */
        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        /**
         * This title and LatestCollectionsBean's title are independent fields on unrelated
         * classes.
         */
        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
