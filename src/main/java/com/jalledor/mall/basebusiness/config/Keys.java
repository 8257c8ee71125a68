/*
 * String keys for values passed through a Bundle, grouped by area. Every value here is distinct,
 * and none repeats the key strings in ConstantValues, so no two entries overwrite each other in
 * one Bundle.
 */
package com.jalledor.mall.basebusiness.config;

public class Keys {
    /**
     * 所有的get或者是put操作都是通过Bundle完成的
     * 如果需要再其他地方使用但是key相同，请在此类中定义一个别名
     */
    /**
     * 首页相关数据
     */
    public static final String KEY_HOME_SELECT_TITLE = "home_title";
    /**
     * Put and get must use the same constant, since a key literal that differs even in case finds
     * nothing.
     */
    public static final String KEY_HOME_SELECT_ID = "home_id";

    /**
     * 分类相关数据
     */
    public static final String KEY_CATEGORY_SELECT_TITLE = "category_select_title";
    /**
     * Category keys share the category_select_ prefix, unlike the home keys above.
     */
    public static final String KEY_CATEGORY_SELECT_ID = "category_select_id";
    public static final String KEY_CATEGORY_SELECT_INDEX = "category_select_index";
    public static final String KEY_CATEGORY_SELECT_TAB_TITLE = "category_select_tab_title";

    /**
     * 展示模块相关
     */
    public static final String KEY_COLLECTION_TITLE = "collection_title";
    public static final String KEY_COLLECTION_ID = "collection_id";
    /**
     * The photo id and photo key strings differ only in their suffix, so mixing up the two
     * constants reads the wrong value.
     */
    public static final String KEY_PHOTO_ID = "photoid";
    public static final String KEY_PHOTO_KEY = "photokey";
    public static final String KEY_DESIGN_ID = "design_id";
    public static final String KEY_MODELS = "modelsDetail";

    /**
     * 品牌
     */
    public static final String KEY_CURRENT_STORE_ENTITY = "storeEntity";
    /**
     * Store keys use camelCase strings, so their literals differ from the snake_case ones in other
     * groups.
     */
    public static final String KEY_CURRENT_STORE_ID = "storeID";
    public static final String KEY_CURRENT_STORE_NAME = "storeName";
    public static final String KEY_CURRENT_STORE_SPLASH_URL = "storeSplashUrl";
    public static final String KEY_CURRENT_STORE_PHONE = "storePhone";
    /**
     * Its own string lets a scanned store id and the current storeID sit side by side in one
     * Bundle.
     */
    public static final String KEY_SCAN_STORE_ID = "scanStoreID";

    /**
     * 用户相关
     */
    public static final String KEY_USER_ID = "userID";
    public static final String KEY_USER_KEY = "userKey";
    public static final String KEY_USER_NAME = "userName";

    /** 首页引导使用 */
    public static final String KEY_IS_SUPERVIP = "is_supervip";
    public static final String KEY_IS_VIP = "is_vip";
    /**
     * The stored string is balance1, not balance; code reading it must use this constant.
     */
    public static final String KEY_BALANCE = "balance1";
    /** hasPaycode 保存用 */
    public static final String KEY_HASPAYCODE = "hasPaycode";
    /* 数据中心个人信息用 */
    public static final String KEY_EMAIL = "email";
    public static final String KEY_PASSWORD = "password";
    public static final String KEY_MOBILE = "mobile";
    /** 保存LoginEntity到Home页的key */
    public static final String KEY_LOGIN_ENTITY = "loginEntity";
    /** 保存用户Address */
    public static final String KEY_USER_ADDRESS_ENTITY = "addressEntity";
    /** 保存效果图对应的素材信息 */
    public static final String KEY_IMAGE_INFO_ENTITY = "image_info";
    public static final String KEY_TEMP_PATTERN_ID = "tempPatternId";
    public static final String KEY_BIG_IMAGE_URL = "big_image_url";

    /** 启动应用时按需弹出引导页个人中心配置 */
    public static final String KEY_IS_NOT_FIRST = "notFirst";

    /** 搜索来源 */
    public static final String KEY_SEARCH_SOURCE = "search_source";
    /** 用于隐藏首页标题栏 */
    public static final String KEY_IS_HIDE_TITLE = "isHideTitle";

    /** 文字搜索的关键字 */
    public static final String KEY_TEXT_SEARCH = "keyword";




}
