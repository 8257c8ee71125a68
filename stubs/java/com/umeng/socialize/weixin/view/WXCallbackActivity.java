// Stand-in for the WeChat sign-in and share SDK's callback activity: a plain activity.
package com.umeng.socialize.weixin.view;

import android.app.Activity;

/**
 * Empty here; the SDK's activity handles the intent WeChat returns.
 */
public class WXCallbackActivity extends Activity {
}
