package com.jalledor.mall.basebusiness.entity;

/**
 * 平台Model对象需要继承该对象
 */
public class CommonModel extends ApiModel {

}
