/*
 * Holds one order from the order list: its ID, add date, status code and a list of line items.
 * Each line item pairs a price string with a Design that carries an image, an ID and a
 * designer_org value. Plain getters and setters expose every field, with no derived values or
 * checks.
 */
package com.jalledor.mall.biz.api.order.entity;

import com.jalledor.mall.basebusiness.entity.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * One order in the order list, with its line items in details.
 */
public class OrderEntity extends BaseModel {
    /**
     * ID is boxed and may stay null, while status is a primitive int that reads 0 if it is never
     * set.
     */
    private Integer ID;
    private String addDate;
    private int status;
    /**
     * This stays null until it is set, so code that walks the line items must handle a missing
     * list.
     */
    private List<DetailsBean> details;

    public Integer getID() {
        return ID;
    }

    public void setID(Integer ID) {
        this.ID = ID;
    }

    public String getAddDate() {
        return addDate;
    }

    public void setAddDate(String addDate) {
        this.addDate = addDate;
    }

    public List<DetailsBean> getDetails() {
        return details;
    }

    public void setDetails(List<DetailsBean> details) {
        this.details = details;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Both nested types implement Serializable, so line items and designs can go through Java
     * serialization.
     */
    public static class DetailsBean implements Serializable{
        /**
         * The price is kept exactly as the string that was set, with no numeric parsing.
         */
        private String detailPrice;
        private Design design;

        public String getDetailPrice() {
            return detailPrice;
        }

        public void setDetailPrice(String detailPrice) {
            this.detailPrice = detailPrice;
        }

        public Design getDesign() {
            return design;
        }

        public void setDesign(Design design) {
            this.design = design;
        }
    }
    public static class Design implements Serializable{
        private String imageSquare;
        private Integer id;
        private String designer_org;

        public String getImageSquare() {
            return imageSquare;
        }

        public void setImageSquare(String imageSquare) {
            this.imageSquare = imageSquare;
        }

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
    }
}
