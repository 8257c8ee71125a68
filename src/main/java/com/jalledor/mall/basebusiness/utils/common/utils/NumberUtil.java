/*
 * Lenient number parsing that returns a fallback instead of throwing, plus rounding of floats.
 */
package com.jalledor.mall.basebusiness.utils.common.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 数字转换
 */
public class NumberUtil {

    /** 转成 float，不能转换时为 0 */
    public static float convertToFloat(String s) {
        try {
            // Catching Exception also covers a null s, whose trim throws NullPointerException.
            return Float.parseFloat(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /** 转成 int，不能转换时为 defaultValue */
    public static int convertToint(String s, int defaultValue) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /** 保留两位小数 */
    public static float changToTwoDecimal(float value) {
        // new BigDecimal(float) takes the exact binary value. For example, 2.675f is stored as
        // 2.67499995..., so it rounds to 2.67.
        return new BigDecimal(value).setScale(2, RoundingMode.HALF_UP).floatValue();
    }
}
