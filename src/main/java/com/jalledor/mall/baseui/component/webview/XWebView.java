/*
 * Shows a web page under a 3dp horizontal progress bar, stacked vertically and filling the parent.
 * The WebChromeClient passes each load-progress value to the bar and hides the bar once it reaches
 * 100. loadUrl resets and shows the bar before each load. The two bar colors live in fields, and
 * any change to them rebuilds the bar's drawable.
 */
package com.jalledor.mall.baseui.component.webview;

import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.jalledor.mall.baseui.component.jazzy.Util;

/**
 * A web page with a thin loading bar on top. Links open inside the page; the bar hides once the
 * page has loaded.
 */
public class XWebView extends LinearLayout {

    private ProgressBar mProgressBar;
    private WebView mWebView;
    private int progressBackGroundColor = 0xFFFFFFFF;
    private int progressColor = 0xFF2B7BE5;

    public XWebView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // Progress runs from 0 to 100, the same range WebChromeClient reports, so values go in
        // unscaled.
        mProgressBar.setMax(100);
        mProgressBar.setProgress(0);
        addView(mProgressBar, new LayoutParams(LayoutParams.MATCH_PARENT, Util.dpToPx(getResources(), 3)));
        // Runs after the bar exists because it replaces the bar's drawable.
        applyProgressColors();

        mWebView = new WebView(context);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Returning true after loading the URL ourselves keeps every followed link inside this
        // view.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgressBar.setProgress(newProgress);
                // A value of 100 or more removes the bar from the layout (GONE), so the page moves
                // up into the freed 3dp.
                mProgressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
        addView(mWebView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setProgressBackGroundColor(int color) {
        progressBackGroundColor = color;
        applyProgressColors();
    }

    public void setProgressColor(int color) {
        progressColor = color;
        applyProgressColors();
    }

    public void loadUrl(String url) {
        // A new load restarts the bar at 0 and shows it again, in case an earlier load hid it.
        mProgressBar.setProgress(0);
        mProgressBar.setVisibility(View.VISIBLE);
        mWebView.loadUrl(url);
    }

    private void applyProgressColors() {
        // The ClipDrawable shows only the part of the color set by its level, starting from the
        // left edge, which the ProgressBar sets from its progress.
        Drawable progress = new ClipDrawable(new ColorDrawable(progressColor), Gravity.LEFT, ClipDrawable.HORIZONTAL);
        LayerDrawable layers = new LayerDrawable(new Drawable[]{new ColorDrawable(progressBackGroundColor), progress});
        // ProgressBar looks up these two ids to find the track layer and the layer it clips, so
        // both ids are needed.
        layers.setId(0, android.R.id.background);
        layers.setId(1, android.R.id.progress);
        mProgressBar.setProgressDrawable(layers);
    }
}
