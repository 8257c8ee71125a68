/*
 * Shows a title bar with a back button and a version line read from the app's own package info; no
 * listeners are needed.
 */
package com.jalledor.mall.mine.setting;

import android.content.pm.PackageManager;
import android.widget.TextView;

import com.jalledor.mall.R;
import com.jalledor.mall.baseui.component.widget.XTitleBar;
import com.jalledor.mall.baseui.ui.BaseActivity;

/**
 * 关于: the app's name and version.
 */
public class AboutActivity extends BaseActivity {

    private XTitleBar mTitleBar;
    private TextView mVersionTv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initializeView() {
        mTitleBar = (XTitleBar) findViewById(R.id.mTitleBar);
        mTitleBar.setTitle(getString(R.string.about));
        mTitleBar.setBackBtnVisible(true);
        mVersionTv = (TextView) findViewById(R.id.mVersionTv);
    }

    @Override
    protected void initializeListener() {
    }

    @Override
    protected void initializeData() {
        try {
            // Flag 0 asks for the basic package info only; versionName is the one declared for
            // this build.
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            mVersionTv.setText(getString(R.string.about_version, versionName));
        } catch (PackageManager.NameNotFoundException e) {
            mVersionTv.setText("");
        }
    }
}
