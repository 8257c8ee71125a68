/*
 * Receives WeChat callbacks through the inherited social SDK callback activity.
 */
package com.jalledor.mall.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
