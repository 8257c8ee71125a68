/*
 * Shows a web page under a title bar, both taken from the starting intent. init stores the "title"
 * extra, which initializeView puts on the title bar. An XWebView is built on mHandle 100 ms later,
 * loads the "url" extra, and is appended to linear_layout.
 */
package com.jalledor.mall.store;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.jalledor.mall.R;
import com.jalledor.mall.baseui.component.webview.XWebView;
import com.jalledor.mall.baseui.component.widget.XTitleBar;
import com.jalledor.mall.baseui.ui.BaseActivity;

public class BannerInfoActivity extends BaseActivity {

    private XTitleBar mTitleBar;

    private XWebView webview;

    /**
     * Stays empty when the activity has no intent; otherwise it takes whatever the "title" extra
     * holds.
     */
    private String title = "";

    private LinearLayout linearLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_banners_info;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        if(null != super.getIntent()) {
            title = super.getIntent().getStringExtra("title");
        }
    }

    @Override
    protected void initializeView() {
        mTitleBar = (XTitleBar) findViewById(R.id.mTitleBar);
        mTitleBar.setTitle(title);
        linearLayout = (LinearLayout) findViewById(R.id.linear_layout);
        // The web view is created on a 100 ms delay, so webview stays null until the posted
        // Runnable has run.
        mHandle.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Built in code with the activity as its context rather than declared in the
                // layout, then styled before it loads anything.
                webview = new XWebView(BannerInfoActivity.this);
                webview.setProgressBackGroundColor(BannerInfoActivity.this.getResources().getColor
                        (R.color.white));
                webview.setProgressColor(
                        BannerInfoActivity.this.getResources().getColor(R.color.color_tab_blue));
                // The URL is read again from the intent here, at run time, instead of being stored
                // in init like the title.
                webview.loadUrl(getIntent().getStringExtra("url"));
                linearLayout.addView(webview);
            }
        }, 100);

    }

    @Override
    protected void initializeListener() {

    }

    @Override
    protected void initializeData() {

    }

}
