/*
 * Static checks of mobile numbers and e-mail addresses against fixed patterns; null input gives
 * false.
 */
package com.jalledor.mall.basebusiness.utils;

import java.util.regex.Pattern;

/**
 * <pre>
 * desc  : 正则相关工具类
 * </pre>
 */
public class XRegexUtils {

    /** 手机号：1开头的11位数字，第二位3-9 */
    private static final String REGEX_MOBILE = "^1[3-9]\\d{9}$";
    /** 邮箱 */
    private static final String REGEX_EMAIL = "^[\\w.%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$";

    private XRegexUtils() {
        // Throwing here means even a reflective call cannot create an instance.
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static boolean checkMobile(String s) {
        // Pattern.matches needs the whole string to match. Example: 13812345678 passes, while
        // 12812345678 fails on its second digit.
        return s != null && Pattern.matches(REGEX_MOBILE, s);
    }

    public static boolean checkEmail(String s) {
        return s != null && Pattern.matches(REGEX_EMAIL, s);
    }
}
