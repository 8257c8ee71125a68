/*
 * Constant endpoint paths for the mall's HTTP calls, covering auth, cart and orders, payments,
 * designs, albums, brands and help pages. None carries a host, so each is used relative to a base
 * address such as the one RequestHelper sets on LiteHttp.
 */
package com.jalledor.mall.basebusiness.http;

/**
 * 接口地址
 */
public class ProtocolUrl {

    /**
     * Throwing here, not only being private, blocks even reflective instantiation, so the class is
     * used only through its static fields.
     */
    private ProtocolUrl() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }


    public static final String sendcode = "/api/auth/sendcode";//获取验证码
    public static final String checkcode = "/api/auth/checkcode";//验证验证码
    public static final String setpassword = "/api/auth/setpassword";

    public static final String orders = "/api/mall/orders"; //提交订单
    public static final String cart = "/api/mall/cart"; //提交样衣

    public static final String recharge = "/api/payments/recharge";
    public static final String pay = "/api/mall/pay";
    public static final String checkpaycode = "/api/auth/checkpaycode";
    public static final String setnewusername = "/api/auth/setnewusername";
    public static final String setnewpassword = "/api/auth/setnewpassword";
    public static final String collectionslist = "/api/designs/collections/list";
    public static final String collectionsdetail = "/api/designs/collections/detail";
    public static final String fav = "/api/designs/fav";
    public static final String studiosfav = "/api/studios/fav";
    public static final String paymentslist = "/api/mall/payments/list";
    public static final String filters = "/api/designs/filters";
    public static final String csearch = "/api/designs/csearch";
    public static final String order = "/api/mall/order";//订单确认页
    public static final String login = "/api/auth/login";//登录
    public static final String homeall = "/api/pages/homeall";//首页
    public static final String pickedmore = "/api/pages/pickedmore";//精选新款更多
    public static final String designers = "/api/designers";//品牌
    public static final String profile = "/api/auth/profile";
    public static final String album = "/api/designs/album";//获取专辑信息
    public static final String albumlist = "/api/designs/album/list";//获取专辑列表
    public static final String designs = "/api/designer/designs";//获取品牌旗下所有款式
    /**
     * Holds the same path as filters, so either constant reaches the same endpoint.
     */
    public static final String designsfilters = "/api/designs/filters";//筛选
    public static final String list = "/api/designs/list"; //款式列表
    public static final String detail = "/api/designs/detail"; //款式详情
    public static final String search = "/api/designs/search"; //搜索

    public static final String comment = "/api/help/comment"; //意见反馈

    /**
     * This and the paths below have no /api prefix, unlike the endpoints above.
     */
    public static final String copyright = "/help/copyright";


    /**
     * The trailing slash lets a further segment be appended directly; news and storemodels hold
     * the identical path "/pages/list/".
     */
    public static final String news = "/pages/list/";//拼接基础地址使用
    public static final String shows = "/shows/all/page1/";//拼接基础地址使用
    public static final String viewbig = "/api/designs/viewbig";  //服装图片大图

    public static final String storemodels = "/pages/list/";

    /**
     * Also ends in a slash, so the next segment is concatenated straight after it.
     */
    public static final String receive = "/payments/receive/";
}
