package com.jalledor.mall.basebusiness.business;

import android.os.Handler;
import android.os.Looper;

/**
 * 业务回调Handler，在主线程处理 BusinessRunnable 发来的消息（1000 完成，1001 异常，1002 进度）。
 * 以 mContext 为键登记到 RunnableManager，释放后不再回调。
 */
public class BusinessHandler extends Handler {

    /**
     * 异常消息（1001）投递的Handler，即本身。
     */
    public Handler sHandler = this;

    private final Object mContext;

    public BusinessHandler(Object context) {
        // Always the main looper, whichever thread constructs the handler.
        super(Looper.getMainLooper());
        this.mContext = context;
    }

    public Object getmContext() {
        return mContext;
    }
}
