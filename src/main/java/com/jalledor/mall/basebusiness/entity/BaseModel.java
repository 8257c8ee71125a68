/*
 * Abstract, empty root whose only role is making subclasses Serializable.
 */
package com.jalledor.mall.basebusiness.entity;

import java.io.Serializable;

abstract public class BaseModel implements Serializable {
}
