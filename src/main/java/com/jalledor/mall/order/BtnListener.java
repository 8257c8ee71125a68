/*
 * Callbacks for reloading the order list and driving payment.
 */
package com.jalledor.mall.order;

public interface BtnListener {
  void refresh();
  void pay(String id, Float price);
  void payInfo(String id, int payType);
  void getPayCode(String code);
}
