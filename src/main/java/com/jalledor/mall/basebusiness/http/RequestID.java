/*
 * Integer ids tagging network submissions, one per request kind. Every value among the constants
 * here is distinct, and the numbers do not follow declaration order.
 */
package com.jalledor.mall.basebusiness.http;

/**
 * 网络请求提交id常量池
 */
public final class RequestID {
    private static final int _id = 0;


    /**
     * Unlike ProtocolUrl, this private constructor does not throw, so only access control blocks
     * instantiation.
     */
    private RequestID() {
    }

    /**
     * Values are assigned by hand, so a new id must avoid every number already taken here; 13, 44
     * and anything above 46 are currently unused.
     */
    public static final int id_SendCode = 1;
    public static final int id_CheckCode = 2;//验证验证码
    public static final int get_fetch_fabric = 12;
    public static final int id_fetch_address = 7;
    public static final int id_getMyStores = 4;//获取设计师品牌列表
    public static final int id_getStoreInfo = 5;//获取单个品牌信息
    public static final int id_login = 3; //登录
    public static final int id_register = 19;//注册
    public static final int id_getHomeInfo = 6;
    public static final int id_news = 20;
    public static final int id_shows = 21;//最新秀场
    public static final int id_show = 22;//首页-设计师问答（精选）
    public static final int id_feedback = 14;//意见反馈
    public static final int id_orders = 25;//提交订单
    public static final int id_cart = 31;//提交样衣
    public static final int id_recharge = 39;
    public static final int id_pay = 41;
    public static final int id_CheckPayCode = 43;
    public static final int id_setnewusername = 42;
    public static final int id_setnewpassword = 26;
    public static final int id_collectionslist = 27;
    public static final int collectionsdetail = 28;
    public static final int id_fav = 29;
    public static final int id_studiosfav = 30;
    public static final int id_paymentslist = 24;
    public static final int id_order = 11;
    /**
     * Kept apart from id_search (18) and id_searchs (38), so each kind of search reports under its
     * own id.
     */
    public static final int id_csearch = 40;//搜素
    public static final int id_profile = 23;//查询用户基本信息
    public static final int id_pickedmore = 32;//精选新款更多
    public static final int id_designers = 33;//品牌
    public static final int id_albumlist = 34;//获取专辑列表
    public static final int id_album = 35;//获取专辑信息
    public static final int id_designs = 36;//获取品牌旗下所有款式
    public static final int id_list = 37;//款式列表
    public static final int id_detail = 15; //款式详情
    public static final int id_search = 18;//搜素
    public static final int id_searchs = 38;//历史搜索
    public static final int id_CheckStudio = 45;//验证品牌

    public static final int id_viewbig = 46;//服装图大图查看

    public static final int id_fetch_designs = 9;
    public static final int id_bindstore = 10;
    public static final int id_save_address = 8;
    public static final int id_clothe = 17;


    public static final int storeModels = 16;

}
