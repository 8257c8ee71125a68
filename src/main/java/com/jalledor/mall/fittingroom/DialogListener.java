/*
 * One callback method; the chosen model's number is passed as a String.
 */
package com.jalledor.mall.fittingroom;

/**
 * 选择试衣模特后的回调，model 是所选模特的编号
 */
public interface DialogListener {
    void getSelectModel(String model);
}
