/*
 * Shows one news page in a web view whose URL comes from the "url" intent extra, which
 * NewsListFragment sets from an item's link.
 */
package com.jalledor.mall.news;

import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;

import com.jalledor.mall.R;
import com.jalledor.mall.baseui.component.webview.XWebView;
import com.jalledor.mall.baseui.component.widget.XTitleBar;
import com.jalledor.mall.baseui.ui.BaseActivity;

public class NewsInfoActivity extends BaseActivity {

    private XTitleBar mTitleBar;
    private XWebView webview;
    private LinearLayout linearLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_info;
    }

    @Override
    protected void initializeView() {
        mTitleBar = (XTitleBar) findViewById(R.id.mTitleBar);
        mTitleBar.setTitle(getString(R.string.news_message));
        linearLayout = (LinearLayout) findViewById(R.id.linear_layout);


        // The XWebView is built, styled and added to the layout 100 ms after initializeView, on
        // the main looper, so webview stays null until then and code that uses it must handle null
        // before that point.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                webview = new XWebView(NewsInfoActivity.this);
                webview.setProgressBackGroundColor(getResources().getColor(R.color.white));
                webview.setProgressColor(getResources().getColor(R.color.color_tab_blue));
                webview.loadUrl(getIntent().getStringExtra("url"));
                // The web view is appended to linear_layout as its last child.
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
