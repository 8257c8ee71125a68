/*
 * Formats money text through BigDecimal and the "0.##" pattern.
 */
package com.jalledor.mall.basebusiness.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * 金额格式化：最多两位小数，四舍五入，不补零（84.5 显示为 84.5，100.0 显示为 100）。
 */
public class DecimalUtil {

    public static String formatterMoney(String money) {
        DecimalFormat format = new DecimalFormat("0.##");
        format.setRoundingMode(RoundingMode.HALF_UP);
        // new BigDecimal throws NumberFormatException for text that is not a number. Example:
        // "2.345" becomes "2.35".
        return format.format(new BigDecimal(money));
    }

    public static String formatterMoney(float money) {
        // Going through String.valueOf keeps 84.5f as "84.5" instead of its exact binary
        // expansion.
        return formatterMoney(String.valueOf(money));
    }
}
