package com.jalledor.mall.alipay;

import android.text.TextUtils;

/**
 * The result string PayTask.pay returns, resultStatus={..};memo={..};result={..}, split into its
 * parts.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        // On null or empty input both fields stay null.
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        resultStatus = getValue(rawResult, "resultStatus");
        result = getValue(rawResult, "result");
    }

    /**
     * The text between key={ and the } that ends the part (the one before the next ";" part or
     * the end), or null when the key is absent.
     */
    private String getValue(String content, String key) {
        String prefix = key + "={";
        // Requiring the start or a ";" before the key stops "result" from matching inside
        // "resultStatus={". For example, "resultStatus={9000};memo={};result={ok}" gives "9000"
        // and "ok".
        int start = content.startsWith(prefix) ? 0 : content.indexOf(";" + prefix);
        if (start < 0) {
            return null;
        }
        start = content.indexOf(prefix, start) + prefix.length();
        // Ends at "};", so a "}" inside a value is kept. The last part ends at the final "}".
        int end = content.indexOf("};", start);
        if (end < 0) {
            end = content.lastIndexOf("}");
        }
        // Null when no closing brace follows the opening one.
        return end < start ? null : content.substring(start, end);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
