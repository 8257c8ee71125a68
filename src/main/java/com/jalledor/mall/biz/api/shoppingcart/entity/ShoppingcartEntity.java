/*
 * Models the cart contents reply as a list of entries, each entry referring to one design. Every
 * value is boxed, so a field missing from the reply stays null rather than zero or false. The
 * nested types implement Serializable themselves, since only the outer class extends BaseModel.
 */
package com.jalledor.mall.biz.api.shoppingcart.entity;

import com.jalledor.mall.basebusiness.entity.BaseModel;

import java.io.Serializable;
import java.util.List;

public class ShoppingcartEntity extends BaseModel {

    /**
     * May be null when the reply has no entries, so callers should check it before iterating.
     */
    private List<DSBean> ds;

    public List<DSBean> getDs() {
        return ds;
    }

    public void setDs(List<DSBean> ds) {
        this.ds = ds;
    }

    /**
     * One cart entry: its cart ID, prices, buy type, the date it was added and the design it
     * refers to. The cart ID is what the cart parameter classes send back as cartID or inside
     * cartIDs.
     */
    public static class DSBean implements Serializable{

        private Float price;
        private Integer cartID;
        /**
         * Kept as the raw text from the reply and never parsed into a date.
         */
        private String addDate;
        private String buyType;
        private Design design;
        private Float priceOriginal;

        public Float getPrice() {
            return price;
        }

        public void setPrice(Float price) {
            this.price = price;
        }

        public String getAddDate() {
            return addDate;
        }

        public void setAddDate(String addDate) {
            this.addDate = addDate;
        }

        public String getBuyType() {
            return buyType;
        }

        public void setBuyType(String buyType) {
            this.buyType = buyType;
        }

        public Design getDesign() {
            return design;
        }

        public void setDesign(Design design) {
            this.design = design;
        }

        public Integer getCartID() {
            return cartID;
        }

        public void setCartID(Integer cartID) {
            this.cartID = cartID;
        }

        public Float getPriceOriginal() {
            return priceOriginal;
        }

        public void setPriceOriginal(Float priceOriginal) {
            this.priceOriginal = priceOriginal;
        }

    }

    /**
     * Design data embedded in a cart entry, holding numeric counters alongside matching Boolean
     * flags. Nothing links the counters to the flags, so each must be checked on its own.
     */
    public static class Design implements Serializable{

        private String imageSquare;
        private String designer_org;
        private Integer id;
        private Integer mine;
        private Integer download;
        private Boolean mineAllow;
        private Boolean downloadAllow;

        public Integer getMine() {
            return mine;
        }

        public void setMine(Integer mine) {
            this.mine = mine;
        }

        public Integer getDownload() {
            return download;
        }

        public void setDownload(Integer download) {
            this.download = download;
        }

        public Boolean getMineAllow() {
            return mineAllow;
        }

        public void setMineAllow(Boolean mineAllow) {
            this.mineAllow = mineAllow;
        }

        public Boolean getDownloadAllow() {
            return downloadAllow;
        }

        public void setDownloadAllow(Boolean downloadAllow) {
            this.downloadAllow = downloadAllow;
        }

        public String getImageSquare() {
            return imageSquare;
        }

        public void setImageSquare(String imageSquare) {
            this.imageSquare = imageSquare;
        }

        public String getDesigner_org() {
            return designer_org;
        }

        public void setDesigner_org(String designer_org) {
            this.designer_org = designer_org;
        }

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }
    }
}
