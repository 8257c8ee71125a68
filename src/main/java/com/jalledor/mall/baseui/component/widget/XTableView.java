package com.jalledor.mall.baseui.component.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalledor.mall.R;

/**
 * A row of a settings-style table: a title on the left (android:text), a text on the right and an
 * arrow; the whole row is clickable.
 */
public class XTableView extends RelativeLayout {

    private TextView mTitleTv;
    private TextView mRightTv;

    public XTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaches the layout to this row, so the lookups below find the title and right text
        // among its children.
        LayoutInflater.from(context).inflate(R.layout.view_table, this, true);
        mTitleTv = (TextView) findViewById(R.id.table_title);
        mRightTv = (TextView) findViewById(R.id.table_right_text);
        setClickable(true);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.XTableView);
            // Only android:text is read; without it the title keeps what the layout gives.
            mTitleTv.setText(a.getText(R.styleable.XTableView_android_text));
            a.recycle();
        }
    }

    public void setRightText(String text) {
        mRightTv.setText(text);
    }
}
