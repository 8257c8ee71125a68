/*
 * Holds shared, mutable static state for the design filters: parallel id and name arrays for each
 * filter group, plus the last chosen index of each group, which screens read and write directly.
 * The getters read the logged-in user's data from preferences on every call. They fall back to a
 * default when the key was never stored, so they always reflect the latest save.
 */
package com.jalledor.mall.biz.api;

import com.jalledor.mall.basebusiness.config.Keys;
import com.jalledor.mall.basebusiness.utils.XSharedPreferencesUtils;

/**
 * 全局缓存数据：登录后保存在配置里的用户信息，以及款式筛选用的 id/名称表。
 * xxxId 与 xxxName 按下标一一对应，id 是服务端筛选接受的值，各组互不相同，用 "-" 连起来发送。
 * 筛选页每组下标 0 是“全部”，选中下标大于 0 时才取对应的 id。
 */
public class GlobalCacheDataUtil {

    /** 用途（下标 0 为首页“最新花型”，1-10 为首页十个格子） */
    public static String[] applyId = {"300", "301", "302", "303", "304", "305", "306", "307", "308", "309", "310"};
    /**
     * Same length as applyId (11), so an index that is valid for one array is valid for the other.
     */
    public static String[] applyName = {"最新花型", "女装", "男装", "童装", "泳装", "床品", "窗帘", "沙发", "丝巾", "箱包", "其他"};

    /** 状态（也是分类页的标签：普通用户看 0-1，VIP 看 0-2，SVIP 全部） */
    public static String[] statusId = {"200", "201", "202", "203", "204"};
    public static String[] statusName = {"全部", "最新", "VIP精选", "SVIP精选", "SVIP独家"};

    /** 版权 */
    public static String[] copyrightId = {"100", "101"};
    public static String[] copyrightName = {"全部", "已登记版权"};

    /** 颜色 */
    public static String[] colorId = {"400", "401", "402", "403", "404", "405", "406", "407", "408", "409", "410"};
    public static String[] colorName = {"全部", "红色", "橙色", "黄色", "绿色", "青色", "蓝色", "紫色", "粉色", "黑色", "白色"};

    /** 内容（题材），分类页的格子 */
    public static String[] contentId = {"500", "501", "502", "503", "504", "505", "506", "507", "508", "509",
            "510", "511", "512", "513", "514", "515", "516", "517", "518", "519"};
    /**
     * Unlike the other groups, the first content entry is a real choice rather than an "all"
     * entry; there are 20 names for 20 ids.
     */
    public static String[] contentName = {"花卉", "几何", "动物", "人物", "风景", "植物", "抽象", "条纹", "格子", "波点",
            "佩斯利", "民族", "卡通", "文字", "迷彩", "豹纹", "水墨", "扎染", "蕾丝", "其他"};
    /** 分类格子的图标，与 contentId 一一对应；0 表示没有图标 */
    public static int[] contentResId = new int[20];

    /** 类型 */
    public static String[] categoryId = {"600", "601", "602"};
    public static String[] categoryName = {"全部", "数码印花", "提花"};

    /** 退货 */
    public static String[] returnId = {"700", "701", "702", "703"};
    public static String[] returnName = {"全部", "7天可退", "15天可退", "不可退"};

    /** 筛选页各组上次选中的下标 */
    public static int cachefilterCopyrightIndex;
    /**
     * Every index starts at 0, the first entry of its group, until a screen stores another choice.
     */
    public static int cachefilterStatusIndex;
    public static int cachefilterApplyIndex;
    public static int cachefilterColorIndex;
    public static int cachefilterContentIndex;
    public static int cachefilterKindIndex;
    public static int cachefilterReturnIndex;

    /** 退出登录后为 ""，未登录时同样为 "" */
    public static String getUserKey() {
        // Read fresh from preferences on each call; this class caches nothing.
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

    /** 登录时不保存密码，没有保存过时为 "" */
    public static String getPassword() {
        return XSharedPreferencesUtils.getInstance().getString(Keys.KEY_PASSWORD, "");
    }

    public static String getUserEmail() {
        return XSharedPreferencesUtils.getInstance().getString(Keys.KEY_EMAIL, "");
    }

    /**
     * Defaults to 0 when no balance was saved.
     */
    public static float getBalance() {
        return XSharedPreferencesUtils.getInstance().getFloat(Keys.KEY_BALANCE, 0f);
    }

    public static boolean getHasPayCode() {
        return XSharedPreferencesUtils.getInstance().getBoolean(Keys.KEY_HASPAYCODE, false);
    }

    /**
     * Both VIP flags default to false, so a user with no saved flags counts as a normal user.
     */
    public static boolean isVip() {
        return XSharedPreferencesUtils.getInstance().getBoolean(Keys.KEY_IS_VIP, false);
    }

    public static boolean isSuperVip() {
        return XSharedPreferencesUtils.getInstance().getBoolean(Keys.KEY_IS_SUPERVIP, false);
    }

    /** 当前门店 id，没有保存过时为默认门店 1 */
    public static int getStoreID() {
        return XSharedPreferencesUtils.getInstance().getInt(Keys.KEY_CURRENT_STORE_ID, 1);
    }
}
