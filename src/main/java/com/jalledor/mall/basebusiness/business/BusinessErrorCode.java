/*
 * Groups integer error codes into numeric bands. Each code is a fixed offset added to a private
 * base, so a code's band shows which area raised it. Only the individual codes are public.
 */
package com.jalledor.mall.basebusiness.business;

public class BusinessErrorCode {
	private static final int COMMON = 0 ;
	/**
	 * HTTP is 1000, so TIME_OUT is 1001 and REQUEST_FAIL is 1002.
	 */
	private static final int HTTP = COMMON + 1000 ;
	/**
	 * The bases are chained off one another rather than listed in order: TRANSFARMSG is 3000,
	 * which is above CONTACT at 2000.
	 */
	private static final int TRANSFARMSG = HTTP + 2000 ;
	private static final int CONTACT = HTTP + 1000 ;
	/**
	 * BUSINESS is 2000 + 2000 = 4000, so BUSINESSLIMIT is 4001. The 801 to 803 codes below are
	 * literals that fall in the range under HTTP.
	 */
	private static final int BUSINESS = CONTACT + 2000 ;
	
	/**
	 * 详情数据返回为空
	 */
	public static final int DATA_NULL = COMMON + 1 ;
	/**
	 * 详情数据解析错误
	 */
	public static final int DATA_ERROR = COMMON + 2 ;
	
	
	
	/**
	 * 请求超时
	 */
	public static final int TIME_OUT = HTTP + 1 ;
	/**
	 * 请求错误
	 */
	public static final int REQUEST_FAIL = HTTP + 2 ;
	
	
	
	
	/*****************************************
	 * 传播圈业务错误
	 *****************************************/
	/**
	 * 传播圈请求失败
	 */
	public static final int TRANSFARMSG_FAIL = TRANSFARMSG + 1 ;
	/**
	 * 传播圈权限不足
	 */
	public static final int TRANSFARMSG_UNAUTHORIZE = TRANSFARMSG + 2 ;
	/**
	 *  图片列表为空
	 */
	public static final int TRANSFARMSG_NULLPIC = TRANSFARMSG + 3 ;
	/**
	 * 音频剪切过短
	 */
	public static final int TRANSFARMSG_AUDIOSHORT = TRANSFARMSG + 4 ;
	/**
	 * 音频长度过长
	 */
	public static final int TRANSFARMSG_AUDIOLONG = TRANSFARMSG + 5 ;
	
	/**
	 * 精确传播下载资源链接失败
	 */
	public static final int TRANSFARMSG_DOWNLOADFAIL = TRANSFARMSG + 6 ;
	
	
	/*****************************************
	 * 用户人脉业务错误
	 *****************************************/
	/**
	 * 新建标签失败
	 */
	public static final int CONTACT_FOUCSFAIL = CONTACT + 1 ;
	/**
	 * 新建标签无有用信息
	 */
	public static final int CONTACT_NOUSER = CONTACT + 2 ;
	
	/*****************************************
	 * 活动业务错误
	 *****************************************/
	
	/**
	 * 活动查达上限
	 */
	public static final int BUSINESSLIMIT = BUSINESS + 1 ;
	
	/**电子商务错误**********/
	/**
	 * [999801]:终端无权限访问接口API
	 */
	public static final int ELCTRONIC_BUSINESS_801 = 801 ;
	/**
	 * [999802]:请求参数有误
	 */
	public static final int ELCTRONIC_BUSINESS_802 = 802 ;
	/**
	 * [999803]:终端无权限访问接口URI
	 */
	public static final int ELCTRONIC_BUSINESS_803 = 803 ;
}
