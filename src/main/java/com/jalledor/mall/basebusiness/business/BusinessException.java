/*
 * A checked exception that carries an error code with its message; the message goes to Exception
 * and is also kept in errorStr.
 */
package com.jalledor.mall.basebusiness.business;

/**
 * 业务异常：错误码见 BusinessErrorCode，错误信息随消息回调给 BusinessHandler。
 */
public class BusinessException extends Exception {

    private final int errorCode;
    private final String errorStr;

    public BusinessException(int errorCode, String errorStr) {
        super(errorStr);
        this.errorCode = errorCode;
        this.errorStr = errorStr;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorStr() {
        return errorStr;
    }
}
