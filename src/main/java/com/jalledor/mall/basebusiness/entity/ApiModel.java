package com.jalledor.mall.basebusiness.entity;

import java.io.Serializable;

/**
 * The envelope of every reply: returnCode 200 means success, returnMsg is shown on failure,
 * data holds the payload and filters is set when a filtered list needs a VIP.
 */
public class ApiModel<T> implements Serializable {

    public static final int CODE_SUCCESS = 200;

    private int returnCode;
    private String returnMsg;
    private T data;
    private String filters;

    public boolean isResponseSuccess() {
        // Any code other than exactly 200 counts as failure.
        return returnCode == CODE_SUCCESS;
    }

    public String getReturnMsg() {
        return returnMsg;
    }

    public T getData() {
        return data;
    }

    public String getFilters() {
        return filters;
    }
}
