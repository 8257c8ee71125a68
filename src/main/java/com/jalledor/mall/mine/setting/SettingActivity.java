/*
 * Settings screen with five entries: change password, receiver addresses, image cache clearing,
 * about, and logout, all routed through one onClick switch on the view id. BaseActivity drives
 * setup through getLayoutId, initializeView, initializeListener and initializeData, and the
 * listeners can only be attached after initializeView has found the views. The cache entry's
 * right-hand text shows the size of Fresco's main disk cache, computed on load and again after
 * clearing.
 */
package com.jalledor.mall.mine.setting;

import android.view.View;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.jalledor.mall.MallActivity;
import com.jalledor.mall.R;
import com.jalledor.mall.basebusiness.utils.AppManager;
import com.jalledor.mall.basebusiness.utils.XSharedPreferencesUtils;
import com.jalledor.mall.basebusiness.utils.common.utils.NumberUtil;
import com.jalledor.mall.baseui.component.dialog.IosDialog;
import com.jalledor.mall.baseui.component.widget.XTableView;
import com.jalledor.mall.baseui.ui.BaseActivity;
import com.jalledor.mall.order.ReciverGoodsActivity;
import com.jalledor.mall.party.ChangePasswordActivity;

/**
 * 设置页面
 */

public class SettingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 修改密码
     */
    private View changePassword;

    /**
     * 地址管理
     */
    private View receiverAddress;

    /**
     * 清除缓存
     */
    private XTableView cleanCache;

    /**
     * 关于
     */
    private View about;

    /**
     * 退出
     */
    private View logout;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initializeView() {
        changePassword = findViewById(R.id.changePassword);
        receiverAddress = findViewById(R.id.receiverAddress);
        cleanCache = (XTableView) findViewById(R.id.cleanCache);
        about = findViewById(R.id.about);
        logout = findViewById(R.id.logout);
    }

    @Override
    protected void initializeListener() {
        changePassword.setOnClickListener(this);
        receiverAddress.setOnClickListener(this);
        cleanCache.setOnClickListener(this);
        about.setOnClickListener(this);
        logout.setOnClickListener(this);
    }

    @Override
    protected void initializeData() {
        showCacheSize();
    }

    @Override
    public void onClick(View v) {
        // Every entry navigates with gotoActivity except two: the cache entry, which first asks
        // for confirmation, and logout.
        switch (v.getId()) {
            case R.id.changePassword:
                gotoActivity(ChangePasswordActivity.class);
                break;
            case R.id.receiverAddress:
                gotoActivity(ReciverGoodsActivity.class);
                break;
            case R.id.cleanCache:
                // Only the "是" button clears the cache; both buttons dismiss the dialog first.
                showAlertDialog("提示", "是否清除缓存？", "是", new IosDialog.OnClickListener() {
                    @Override
                    public void onClick(IosDialog dialog, View view) {
                        dialog.dismiss();
                        clearImageCache();
                    }
                }, "否", new IosDialog.OnClickListener() {
                    @Override
                    public void onClick(IosDialog dialog, View view) {
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.about:
                gotoActivity(AboutActivity.class);
                break;
            case R.id.logout:
                // Logout overwrites the stored session values rather than removing them: userKey
                // and mobile become empty and userID becomes -1.
                XSharedPreferencesUtils.getInstance().putString("userKey", "")
                        .putInt("userID", -1)
                        .putString("mobile", "");
                // MallActivity is started before the other activities are finished, and its class
                // is passed to finishAllActivity.
                gotoActivity(MallActivity.class, true);
                AppManager.getAppManager().finishAllActivity(MallActivity.class);
                break;
            default:
                break;
        }
    }

    private void showCacheSize() {
        long cacheSize = Fresco.getImagePipelineFactory().getMainDiskStorageCache().getSize();
        // A size of zero or less shows a fixed "0.00B" and skips the unit conversion.
        if (cacheSize <= 0) {
            cleanCache.setRightText("0.00B");
        } else {
            // Both sizes keep two decimals: for example, 1,536,000 bytes gives 1500.0 KB and
            // 1.46 MB, so the text reads "1.46MB".
            float cacheSizeKb = NumberUtil.changToTwoDecimal(cacheSize / 1024f);
            float cacheSizeMb = NumberUtil.changToTwoDecimal(cacheSize / 1024f / 1024f);

            // The unit is chosen from the rounded values: 512 bytes gives 0.5 KB and shows "512B",
            // while 2,048 bytes gives 2.0 KB and about 0.00 MB and shows "2.0KB".
            if (cacheSizeKb < 1.0f) {
                cleanCache.setRightText(cacheSize + "B");
            } else if (cacheSizeKb >= 1.0f && cacheSizeMb < 1.0f) {
                cleanCache.setRightText(cacheSizeKb + "KB");
            } else if (cacheSizeMb >= 1.0f) {
                cleanCache.setRightText(cacheSizeMb + "MB");
            }
        }
    }

    /**
     * 清除缓存信息
     */
    private void clearImageCache() {
        // Any exception from clearing or from re-reading the size is caught and dropped, so the
        // label keeps its old text when clearing fails.
        try {
            Fresco.getImagePipelineFactory().getMainDiskStorageCache().clearAll();
            showCacheSize();
        } catch (Exception e) {

        }
    }


}
