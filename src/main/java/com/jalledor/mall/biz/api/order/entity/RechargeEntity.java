/*
 * Carries one string, alipayapp_app_pay_string, through a getter and setter. It stays null until
 * set.
 */
package com.jalledor.mall.biz.api.order.entity;

import com.jalledor.mall.basebusiness.entity.BaseModel;

public class RechargeEntity extends BaseModel {
    private String alipayapp_app_pay_string;

    public String getAlipayapp_app_pay_string() {
        return alipayapp_app_pay_string;
    }

    public void setAlipayapp_app_pay_string(String alipayapp_app_pay_string) {
        this.alipayapp_app_pay_string = alipayapp_app_pay_string;
    }
}
