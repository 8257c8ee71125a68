package com.jalledor.mall.biz.api;

import com.jalledor.mall.basebusiness.config.Keys;
import com.jalledor.mall.basebusiness.utils.XSharedPreferencesUtils;

/**
 * 全局缓存数据：登录后保存在配置里的用户信息，以及款式筛选用的 id/名称表。
 * xxxId 与 xxxName 按下标一一对应，id 是服务端筛选接受的值。筛选页每组下标 0 是“全部”，
 * 选中下标大于 0 时才取对应的 id；首页“最新花型”用 applyId[0]，分类页的类型标签从 statusName[0] 起，
 * 分类格子用 contentId 全部。
 */
public class GlobalCacheDataUtil {

    /** 用途 */
    public static String[] applyId = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11"};
    public static String[] applyName = {"最新花型", "女装", "男装", "童装", "泳装", "床品", "窗帘", "沙发", "丝巾", "箱包", "其他"};

    /** 状态（分类页标签：全部、普通、VIP、SVIP、特惠） */
    public static String[] statusId = {"1", "2", "3", "4", "5"};
    public static String[] statusName = {"全部", "普通花型", "VIP花型", "SVIP花型", "特惠花型"};

    /** 版权 */
    public static String[] copyrightId = {"1", "2"};
    public static String[] copyrightName = {"买断", "授权"};

    /** 颜色 */
    public static String[] colorId = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11"};
    public static String[] colorName = {"红色", "橙色", "黄色", "绿色", "青色", "蓝色", "紫色", "粉色", "棕色", "黑白", "彩色"};

    /** 内容（题材） */
    public static String[] contentId = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10",
            "11", "12", "13", "14", "15", "16", "17", "18", "19", "20"};
    public static String[] contentName = {"花卉", "植物", "动物", "几何", "条纹", "格子", "波点", "佩斯利", "民族", "抽象",
            "卡通", "人物", "风景", "文字", "水果", "迷彩", "豹纹", "扎染", "热带", "其他"};
    /** 分类格子的图标，与 contentId 一一对应；0 表示没有图标 */
    public static int[] contentResId = new int[20];

    /** 类型 */
    public static String[] categoryId = {"1", "2", "3"};
    public static String[] categoryName = {"印花", "提花", "绣花"};

    /** 退货 */
    public static String[] returnId = {"1", "2", "3", "4"};
    public static String[] returnName = {"不可退货", "7天退货", "15天退货", "30天退货"};

    /** 筛选页各组上次选中的下标 */
    public static int cachefilterCopyrightIndex;
    public static int cachefilterStatusIndex;
    public static int cachefilterApplyIndex;
    public static int cachefilterColorIndex;
    public static int cachefilterContentIndex;
    public static int cachefilterKindIndex;
    public static int cachefilterReturnIndex;

    /** 退出登录后为 ""，未登录时同样为 "" */
    public static String getUserKey() {
        return XSharedPreferencesUtils.getInstance().getString(Keys.KEY_USER_KEY, "");
    }

    /** 退出登录后为 -1，未登录时同样为 -1 */
    public static int getUserID() {
        return XSharedPreferencesUtils.getInstance().getInt(Keys.KEY_USER_ID, -1);
    }

    /** 登录时输入的账号 */
    public static String getUserName() {
        return XSharedPreferencesUtils.getInstance().getString(Keys.KEY_USER_NAME, "");
    }

    /** 登录时输入的密码 */
    public static String getPassword() {
        return XSharedPreferencesUtils.getInstance().getString(Keys.KEY_PASSWORD, "");
    }

    public static String getUserEmail() {
        return XSharedPreferencesUtils.getInstance().getString(Keys.KEY_EMAIL, "");
    }

    public static float getBalance() {
        return XSharedPreferencesUtils.getInstance().getFloat(Keys.KEY_BALANCE, 0f);
    }

    public static boolean getHasPayCode() {
        return XSharedPreferencesUtils.getInstance().getBoolean(Keys.KEY_HASPAYCODE, false);
    }

    public static boolean isVip() {
        return XSharedPreferencesUtils.getInstance().getBoolean(Keys.KEY_IS_VIP, false);
    }

    public static boolean isSuperVip() {
        return XSharedPreferencesUtils.getInstance().getBoolean(Keys.KEY_IS_SUPERVIP, false);
    }

    /** 当前门店 id，没有保存过时为 0 */
    public static int getStoreID() {
        return XSharedPreferencesUtils.getInstance().getInt(Keys.KEY_CURRENT_STORE_ID, 0);
    }
}
