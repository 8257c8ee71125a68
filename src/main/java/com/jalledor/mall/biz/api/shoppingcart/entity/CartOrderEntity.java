/*
 * Plain holder for a cart order reply: an order ID plus a payment string. Both are stored exactly
 * as received and exposed through getters and setters, with no checks.
 */
package com.jalledor.mall.biz.api.shoppingcart.entity;

import com.jalledor.mall.basebusiness.entity.BaseModel;

public class CartOrderEntity extends BaseModel{

    private String alipayapp_app_pay_string;
    private String ID;

    public String getAlipayapp_app_pay_string() {
        return alipayapp_app_pay_string;
    }

    public void setAlipayapp_app_pay_string(String alipayapp_app_pay_string) {
        this.alipayapp_app_pay_string = alipayapp_app_pay_string;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }
}
