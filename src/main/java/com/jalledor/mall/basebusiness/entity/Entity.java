/*
 * Abstract Serializable base with public int id and type, both 0 until set.
 */
package com.jalledor.mall.basebusiness.entity;

import java.io.Serializable;

public abstract class Entity implements Serializable{

    public int id;// 如果在返回的json中不含id属性，则不用填
    public int type;

}
