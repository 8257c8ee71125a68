/*
 * Mutable row model that screens fill through setters. The ids are nullable Integers, while head,
 * last, the prices and status are primitives that default to false or 0. Both price setters take a
 * Float and unbox it into a primitive float.
 */
package com.jalledor.mall.biz.api.shoppingcart.entity;

import com.jalledor.mall.basebusiness.entity.BaseModel;

/**
 * One row of the cart or of an order list, built by the screens from the replies. head marks the
 * first row of a group and last its final row. Prices unset stay 0.
 */
public class CartEntity extends BaseModel {
    /**
     * cartID and id may stay null, so any caller that unboxes them must check first.
     */
    private Integer cartID;
    private Integer id;
    private String designerOrg;
    private boolean head;
    private boolean last;
    private String imageSquare;
    private String addDate;
    private String buyType;
    private float price;
    private float priceOriginal;
    private int status;

    public Integer getCartID() {
        return cartID;
    }

    public void setCartID(Integer cartID) {
        this.cartID = cartID;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getDesignerOrg() {
        return designerOrg;
    }

    public void setDesignerOrg(String designerOrg) {
        this.designerOrg = designerOrg;
    }

    public boolean getHead() {
        return head;
    }

    public void setHead(boolean head) {
        this.head = head;
    }

    public boolean getLast() {
        return last;
    }

    public void setLast(boolean last) {
        this.last = last;
    }

    public String getImageSquare() {
        return imageSquare;
    }

    public void setImageSquare(String imageSquare) {
        this.imageSquare = imageSquare;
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

    public float getPrice() {
        return price;
    }

    /**
     * Unboxes the argument, so passing null throws NullPointerException; pass 0f instead of null.
     * The same holds for setPriceOriginal.
     */
    public void setPrice(Float price) {
        this.price = price;
    }

    public float getPriceOriginal() {
        return priceOriginal;
    }

    public void setPriceOriginal(Float priceOriginal) {
        this.priceOriginal = priceOriginal;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
