/*
 * Integer codes for activity results: SUCCESS, then one code per page started for a result,
 * numbered 1 to 8.
 */
package com.jalledor.mall.basebusiness.config;

public class ActivityResultValues {

    /**
     * SUCCESS shares the value 1 with ACTIVITY_SETTINGPASSWORD, so a receiver needs context to
     * know which set a code belongs to.
     */
    public static final int SUCCESS = 1 ;
    /**
     * 启动设置密码 result
     */
    public static final int ACTIVITY_SETTINGPASSWORD = 1 ;

    /**
     * 启动登录页面 result
     */
    public static final int ACTIVITY_REGISTERANDFORGETPASSWORD = 2 ;

    /**
     * 启动商品品牌选择页面
     */
    public static final int ACTIVITY_SHOW_BRAND = 3 ;

    /**
     * 启动商品类型页
     */
    public static final int ACTIVITY_SHOW_TYPE = 4 ;

    /**
     * 启动筛选页
     */
    public static final int ACTIVITY_SHOW_SIFT = 5 ;

    /**
     * 启动收货地址新建、编辑以及选择页面
     */
    public static final int ACTIVITY_RECIVER_GOODS = 6 ;

    /**
     * 启动欢迎页面
     */
    public static final int ACTIVITY_WELCOME = 7 ;

    /**
     * 私人定制页面
     */
    public static final int ACTIVITY_ORDER = 8 ;

}
