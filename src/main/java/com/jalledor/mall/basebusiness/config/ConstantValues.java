/*
 * Shared constants: search-source tags, login status values, home-return actions, page indexes,
 * bundle keys, and request codes counted up from one private base.
 */
package com.jalledor.mall.basebusiness.config;

public class ConstantValues {

	public static final String ServiceTelephone = "13000000000";

	public static final String WELCOME_IMAGE_PATH = "";
	
	/**
	 * 全局定义
	 */
	// 搜索来源
	public static final String SEARCH_SOURCE_HOME = "home";
	public static final String SEARCH_SOURCE_CATEGORY = "category";
	public static final String SEARCH_SOURCE_PHOTO = "photo";
	public static final String SEARCH_SOURCE_TEXT = "text";

	/**
	 * Status values run from 0 to 3; STATUS_FORCE_KILLED is set apart at -1.
	 */
	public static final int STATUS_LOGOUT = 0;
	public static final int STATUS_OFFLINE = 1;
	public static final int STATUS_ONLINE = 2;
	public static final int STATUS_KICK_OUT = 3;
	public static final int STATUS_FORCE_KILLED = -1;

	/**
	 * int
	 */
	private static final int BASE_CODE = 0x100;
	// 返回首页的action，默认为0，RESTART是完全重启APP
	public static final int ACTION_BACK_TO_HOME = 0;
	/**
	 * ACTION_RESTART_APP through ACTION_KICK_OUT continue on from 0 as 1, 2 and 3.
	 */
	public static final int ACTION_RESTART_APP = 1;
	public static final int ACTION_LOGOUT = 2;
	public static final int ACTION_KICK_OUT = 3;
	
	/**
	 * Page indexes run from 0 to 4 with no gaps.
	 */
	public static final int INDEX_STORE_PAGE = 0;
	public static final int INDEX_SHOPCART = 1;
	public static final int INDEX_SHOW = 2;
	public static final int INDEX_NEWS = 3;
	public static final int INDEX_MINE = 4;
	

	/**
	 * key-value
	 */
	public static final String KEY_SAVE_LIST = "key_save_list" ;
	
	// 跳转到哪一页需要用到的key
	public static final String KEY_FRAGMENT_PAGE = "key_fragment_page";
	// 首页Fragment回调是要销毁的key
	public static final String KEY_HOME_ACTION = "key_home_action";
	
	/**
	 * request code
	 */
	public static final int REQUEST_CODE_IMAGE_SELECTOR = BASE_CODE + 1;
	/**
	 * BASE_CODE is 0x100, which is 256, so this code is 258 and the request codes run from 257 to
	 * 262.
	 */
	public static final int REQUEST_CODE_SCAN_QRCODE = BASE_CODE + 2;
	public static final int REQUEST_CODE_STORE_LIST = BASE_CODE + 3;
	public static final int REQUEST_CODE_ADDRESS = BASE_CODE + 4;
	public static final int REQUEST_CODE_SCAN_QRCODE_HOME = BASE_CODE + 5;
	/**
	 * A new request code should take BASE_CODE + 7 to stay unique in this set.
	 */
	public static final int REQUEST_CODE_LOGIN_HOME = BASE_CODE + 6;
}
