/*
 * Builds a screen title bar from a fixed layout and offers setters for its title, its right-hand
 * text and icon button, and its bottom line. The constructor inflates the layout, looks up each
 * child view once and wires the back button. The setters only touch those stored views, so they
 * may be called in any order after construction.
 */
package com.jalledor.mall.baseui.component.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalledor.mall.R;

/**
 * The title bar of a screen: a back button that closes the activity, the title, a right text and
 * a right icon button.
 */
public class XTitleBar extends RelativeLayout {

    private TextView backBtn;
    private TextView titleTv;
    private TextView rightTv;
    private ImageView rightBtn1;
    private View line;

    public XTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With a non-null root and no attach flag, the layout is added as children of this bar, so
        // the lookups below find its views.
        LayoutInflater.from(context).inflate(R.layout.view_title_bar, this);
        backBtn = (TextView) findViewById(R.id.title_bar_back);
        titleTv = (TextView) findViewById(R.id.title_bar_title);
        rightTv = (TextView) findViewById(R.id.title_bar_right_text);
        rightBtn1 = (ImageView) findViewById(R.id.title_bar_right_btn1);
        line = findViewById(R.id.title_bar_line);
        backBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button finishes only when the bar's context is an Activity; in any
                // other kind of context the tap does nothing.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
    }

    public void setTitle(String title) {
        titleTv.setText(title);
    }

    public void setBackBtnVisible(boolean visible) {
        backBtn.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setRightText(String text) {
        rightTv.setText(text);
    }

    public void setRightTextVisibility(boolean visible) {
        rightTv.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setRightTextClickListener(OnClickListener listener) {
        rightTv.setOnClickListener(listener);
    }

    /**
     * Setting an icon also shows the button, so callers need no separate visibility call.
     */
    public void setRightBtn1Icon(int drawableResId) {
        rightBtn1.setImageResource(drawableResId);
        rightBtn1.setVisibility(VISIBLE);
    }

    public void setRightBtn1ClickListener(OnClickListener listener) {
        rightBtn1.setOnClickListener(listener);
    }

    public void setShowLine(boolean show) {
        line.setVisibility(show ? VISIBLE : GONE);
    }
}
