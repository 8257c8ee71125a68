package com.jalledor.mall.basebusiness.utils;

/**
 * Represent an interface that do not obfuscate.
 *
 */
public interface NotObfuscateInterface {
}
