/*
 * Empty concrete BaseModel subclass; it inherits Serializable and adds no state.
 */
package com.jalledor.mall.basebusiness.entity;

public class BaseEntity extends BaseModel {
}
