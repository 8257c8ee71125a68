/*
 * Builds its two children in code instead of inflating a layout: a 36dp square icon above a 12sp
 * black caption, stacked and centred. setAttr fills both after construction; until then the cell
 * is empty but clickable.
 */
package com.jalledor.mall.store.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalledor.mall.R;
import com.jalledor.mall.baseui.component.jazzy.Util;

/**
 * One cell of the home category grid: an icon above its name.
 */
public class GridMenu extends LinearLayout {

    private ImageView mIconIv;
    private TextView mTitleTv;

    /**
     * Only the XML constructor exists, so the cell is declared in a layout file rather than made
     * with new GridMenu(context).
     */
    public GridMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setClickable(true);
        // Converted to pixels because LayoutParams takes pixels.
        int iconSize = Util.dpToPx(getResources(), 36);
        mIconIv = new ImageView(context);
        mIconIv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(mIconIv, new LayoutParams(iconSize, iconSize));
        mTitleTv = new TextView(context);
        mTitleTv.setGravity(Gravity.CENTER);
        mTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mTitleTv.setTextColor(getResources().getColor(R.color.black));
        addView(mTitleTv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setAttr(int iconResId, String text) {
        mIconIv.setImageResource(iconResId);
        mTitleTv.setText(text);
    }
}
