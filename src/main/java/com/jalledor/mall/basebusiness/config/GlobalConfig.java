package com.jalledor.mall.basebusiness.config;

public class GlobalConfig {
	public static final boolean DEBUG = false;
	
	/**
	 * 公共服务平台
	 */
	private static String _HTTP = null;
	/**
	 * HTTP is final and assigned exactly once in the static block, from the system property
	 * mall.http when it is set. It ends with "/" so that relative paths can be appended directly.
	 */
	public static final String HTTP;
	static{
		_HTTP = System.getProperty("mall.http", "http://www.shop-server.example/");
		
		HTTP = _HTTP;
	}

}
