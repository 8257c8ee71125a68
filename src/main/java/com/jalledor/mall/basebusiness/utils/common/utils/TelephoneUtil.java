/*
 * Phone helpers: inserting separators into a number for display, and opening the dialer with a
 * number already filled in.
 */
package com.jalledor.mall.basebusiness.utils.common.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * 电话相关
 */
public class TelephoneUtil {

    /**
     * 分段显示：先取 first 位，其后每 group 位一段，用 separator 连接，
     * 例如 ("4001234567", 3, 4, '-') 得到 "400-1234-567"。
     */
    public static String separateString(String text, int first, int group, char separator) {
        // Text no longer than first is returned unchanged; for example, "400" with first 3.
        if (text == null || text.length() <= first) {
            return text;
        }
        StringBuilder sb = new StringBuilder(text.substring(0, first));
        // The last group may be shorter, and Math.min keeps its end inside the text. group must be
        // positive, or the loop never ends.
        for (int i = first; i < text.length(); i += group) {
            sb.append(separator).append(text, i, Math.min(i + group, text.length()));
        }
        return sb.toString();
    }

    /** 打开拨号界面，号码已填好 */
    public static void callPhone(Activity activity, String tel) {
        // ACTION_DIAL only opens the dialer; placing the call is left to the user.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
