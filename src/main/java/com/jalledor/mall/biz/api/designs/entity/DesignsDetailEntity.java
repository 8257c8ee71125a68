/*
 * Holds the full attribute set of one design as a mutable bean: private fields, each reached
 * through a getter and setter that store and return values unchanged, with no validation,
 * conversion or derived values. Three static nested classes hang below it as a small tree: the
 * models list holds ModelsBeanX groups, and each group has one CoverBean and a list of ModelsBean
 * entries. The fields match DesignsEntity one for one, except that download, mine,
 * designer_score_studio and dpi are int here rather than double. Here the nested classes also
 * implement Serializable.
 */
package com.jalledor.mall.biz.api.designs.entity;

import com.jalledor.mall.basebusiness.entity.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * Until a setter runs, each field keeps its Java default: 0 or 0.0 for numbers, false for
 * booleans, and null for strings and lists. No getter swaps a null for an empty value.
 */
public class DesignsDetailEntity extends BaseModel {

    /**
     * imageSquare and imageFlow are single strings, while imageLarge is a list of them; none of
     * the three is checked for format or emptiness.
     */
    private String imageSquare;
    private String certID;
    private boolean needprotect;
    /**
     * The designer_-prefixed fields sit flat on this object rather than in a nested type, and each
     * has its own setter, so writing one leaves the rest as they were.
     */
    private int designer_id;
    private String imageFlow;
    private String designer_org;
    /**
     * heightCM and widthCM are doubles kept apart from the int width/height and
     * photoWidth/photoHeight pairs. No method derives one set from another, so setting one leaves
     * the others unchanged.
     */
    private double heightCM;
    private boolean mineAllow;
    private boolean designer_is_alive_designer;
    private String designer_avatar;
    private double widthCM;
    /**
     * download is an int here but a double in DesignsEntity, so copying a value across from that
     * class needs an explicit cast that drops the fraction, e.g. 4.7 becomes 4.
     */
    private int download;
    private boolean designer_is_gold;
    private int id;
    private boolean designer_is_companyvertified;
    private int source;
    private String photokey;
    private String fmt;
    private int width;
    private int photoHeight;
    /**
     * The field name itself starts with is, so the boolean getter becomes isIsFav, which under
     * JavaBeans naming exposes a property called isFav; renaming either accessor changes that
     * property name.
     */
    private boolean isFav;
    private boolean designer_is_walanvertified;
    /**
     * mine, designer_score_studio and dpi are further ints that DesignsEntity holds as doubles, so
     * the same truncating cast applies when moving values from there.
     */
    private int mine;
    private boolean designer_is_noreview;
    private int hassource;
    private String designer_org_en_us;
    private int photoWidth;
    private int height;
    private boolean designer_is_recommended;
    private String certImg;
    private String name;
    private boolean designer_is_handpainted;
    private String designerUrl;
    private boolean downloadAllow;
    private boolean designer_is_hometextiles;
    private String statusText;
    private int designer_score_studio;
    private boolean designer_is_contracted;
    private int dpi;
    /**
     * List fields are stored by reference: setters keep the caller's list and getters hand back
     * that same instance, so changes made on either side show up in this object.
     */
    private List<String> types;
    /**
     * The wildcard lets setDesignsMore accept a list of any element type, but elements read back
     * are known only as Object, and nothing except null can be added through this reference.
     */
    private List<?> designsMore;
    private List<String> myfirstdemo;
    /**
     * Each ModelsBeanX entry pairs one cover with its own list of ModelsBean items, so walking
     * every item takes two levels of iteration.
     */
    private List<ModelsBeanX> models;
    private List<String> imageLarge;
    private List<String> mymodels;
    /**
     * A list of integer lists whose elements are Integer objects; a null inside an inner list
     * throws NullPointerException if it is unboxed to int.
     */
    private List<List<Integer>> designer_coupons;

    public String getImageSquare() {
        return imageSquare;
    }

    public void setImageSquare(String imageSquare) {
        this.imageSquare = imageSquare;
    }

    public boolean isNeedprotect() {
        return needprotect;
    }

    public void setNeedprotect(boolean needprotect) {
        this.needprotect = needprotect;
    }

    public String getCertID() {
        return certID;
    }

    public void setCertID(String certID) {
        this.certID = certID;
    }

    /**
     * Bean property names follow the accessor names, so this pair exposes a property named
     * designer_id with the underscore kept.
     */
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

    public boolean isIsFav() {
        return isFav;
    }

    public void setIsFav(boolean isFav) {
        this.isFav = isFav;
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

    public String getCertImg() {
        return certImg;
    }

    public void setCertImg(String certImg) {
        this.certImg = certImg;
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

    public List<String> getTypes() {
        return types;
    }

    public void setTypes(List<String> types) {
        this.types = types;
    }

    public List<?> getDesignsMore() {
        return designsMore;
    }

    public void setDesignsMore(List<?> designsMore) {
        this.designsMore = designsMore;
    }

    public List<String> getMyfirstdemo() {
        return myfirstdemo;
    }

    public void setMyfirstdemo(List<String> myfirstdemo) {
        this.myfirstdemo = myfirstdemo;
    }

    public List<ModelsBeanX> getModels() {
        return models;
    }

    /**
     * Stores the given list without copying it or checking for null entries, so any loop over
     * getModels must handle a null element itself.
     */
    public void setModels(List<ModelsBeanX> models) {
        this.models = models;
    }

    public List<String> getImageLarge() {
        return imageLarge;
    }

    public void setImageLarge(List<String> imageLarge) {
        this.imageLarge = imageLarge;
    }

    public List<String> getMymodels() {
        return mymodels;
    }

    public void setMymodels(List<String> mymodels) {
        this.mymodels = mymodels;
    }

    /**
     * Returns the outer list as stored. It is null if the setter never ran, and each inner list
     * may be null as well.
     */
    public List<List<Integer>> getDesigner_coupons() {
        return designer_coupons;
    }

    public void setDesigner_coupons(List<List<Integer>> designer_coupons) {
        this.designer_coupons = designer_coupons;
    }

    /**
     * Being static, the class keeps no reference to an enclosing DesignsDetailEntity, so it can be
     * created and serialized on its own. Java serialization also writes its cover and models; that
     * works because CoverBean and ModelsBean are Serializable too, provided the List
     * implementation used is. No serialVersionUID is declared in any of the three, so the runtime
     * derives one from the class shape, and adding or removing a field makes earlier serialized
     * instances fail to load.
     */
    public static  class ModelsBeanX implements Serializable {

        private String category;
        /**
         * count is stored as given and not computed from models, so nothing keeps it equal to
         * models.size(). Code that changes the list must update count itself if the two are meant
         * to agree.
         */
        private int count;
        /**
         * The single CoverBean sits beside the models list rather than inside it, and it stays
         * null until setCover runs.
         */
        private CoverBean cover;
        private String filterid;
        /**
         * hidden defaults to false, so a group built without calling setHidden reads as not
         * hidden.
         */
        private boolean hidden;
        private List<ModelsBean> models;

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public CoverBean getCover() {
            return cover;
        }

        public void setCover(CoverBean cover) {
            this.cover = cover;
        }

        public String getFilterid() {
            return filterid;
        }

        public void setFilterid(String filterid) {
            this.filterid = filterid;
        }

        public boolean isHidden() {
            return hidden;
        }

        public void setHidden(boolean hidden) {
            this.hidden = hidden;
        }

        public List<ModelsBean> getModels() {
            return models;
        }

        public void setModels(List<ModelsBean> models) {
            this.models = models;
        }

        /**
         * CoverBean and ModelsBean carry the same three fields but are distinct types, so an
         * instance of one cannot stand where the other is expected; converting between them takes
         * a field-by-field copy.
         */
        public static class CoverBean implements Serializable {

            private String model;
            private boolean isvip;
            private String name;

            public String getModel() {
                return model;
            }

            public void setModel(String model) {
                this.model = model;
            }

            /**
             * The field isvip gives the getter isIsvip, which exposes a bean property named isvip.
             */
            public boolean isIsvip() {
                return isvip;
            }

            public void setIsvip(boolean isvip) {
                this.isvip = isvip;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * Entries of this type fill a ModelsBeanX's models list. Each entry is built and filled
         * through its own setters; nothing links an entry to the group's cover.
         */
        public static class ModelsBean implements Serializable {

            private String model;
            private boolean isvip;
            private String name;

            public String getModel() {
                return model;
            }

            public void setModel(String model) {
                this.model = model;
            }

            public boolean isIsvip() {
                return isvip;
            }

            public void setIsvip(boolean isvip) {
                this.isvip = isvip;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
