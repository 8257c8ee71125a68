package com.jalledor.mall.baseui;

import android.app.Application;
import android.content.Context;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.config.DraweeConfig;
import com.jalledor.mall.R;
import com.jalledor.mall.basebusiness.utils.file.RamDataGrobal;

/**
 * The application: holds the context for the helpers and does the start-up work.
 */
public class MallApplication extends Application {

    private static Context context;

    /**
     * Set by PayOrderActivity after an order is placed, read and reset by the cart tabs.
     */
    public static boolean isRefresh;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The application context, so the static field holds no activity.
        context = getApplicationContext();
        // Must come before any SimpleDraweeView is inflated or loaded.
        Fresco.initialize(this);
        // These defaults are copied into views by FrescoLoader. Views that set their own
        // placeholder keep it.
        DraweeConfig.setPlaceholderDrawable(getResources().getDrawable(R.drawable.bg_vertical_defualt_image));
        DraweeConfig.setFailDrawable(getResources().getDrawable(R.drawable.bg_rectangle_default_image));
        RamDataGrobal.initRootDir(this);
        RamDataGrobal.initTmpDir();
    }
}
