/*
 * Builds a vertical list of two-column rows, one per Label, with a string resource on the left and
 * the label's text on the right. The caller passes the labels and a click listener to setUpData.
 * setUpData checks the list, creates a LeftRightTextView for each label, stores the label as that
 * row's tag and routes the row's clicks to onClick. onClick reads the label back from the tag and
 * hands it to the listener. Rows can also be styled from XML attributes, and their setters change
 * either column later.
 */
package com.jalledor.mall.baseui.component.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalledor.mall.R;

import java.util.ArrayList;

/**
 * 包含title和内容两个部分的容器view，里面具体的view由内部类单独定义
 */
public class LeftRightViewContainerLayout extends LinearLayout implements View.OnClickListener {

    private ArrayList<Label> labels;

    private int tabCount;

    /**
     * Compared by reference against the clicked row in onClick, so a click on this exact view is
     * ignored.
     */
    private View selectView;

    private OnLabelClickListener listener;

    public interface OnLabelClickListener {
        void onLabelClick(Label label);
    }

    public LeftRightViewContainerLayout(Context context) {
        super(context);
        setUpView();
    }

    public LeftRightViewContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUpView();
    }

    public LeftRightViewContainerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setUpView();
    }

    /**
     * Padding is 10 raw pixels at top and bottom and is not scaled by screen density.
     */
    private void setUpView() {
        setOrientation(VERTICAL);
        setVisibility(VISIBLE);
        setPadding(0,10,0,10);
    }

    /**
     * The list must be non-empty: null or empty throws IllegalArgumentException, but only after
     * labels and listener have already been replaced. Rows are appended, so a second call keeps
     * the first set of rows and adds a second set below them.
     */
    public void setUpData(ArrayList<Label> _labels, OnLabelClickListener _listener) {
        this.labels = _labels;
        this.listener = _listener;

        if (labels == null || labels.size() <= 0) {
            throw new IllegalArgumentException("tabs can't be empty");
        }

        tabCount = labels.size();

        // One LayoutParams object is shared by every row added in the loop.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        for (int i = 0; i < labels.size(); i++) {
            LeftRightTextView mLeftRightView = new LeftRightTextView(getContext());
            // The tag carries the Label so that onClick can recover it without an index lookup.
            mLeftRightView.setTag(labels.get(i));
            mLeftRightView.setUpData(labels.get(i));
            mLeftRightView.setOnClickListener(this);
            addView(mLeftRightView, params);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks on any row other than selectView reach the listener, if one is set.
        if (selectView != v) {
            Label label = (Label) v.getTag();
            if (listener != null) {
                listener.onLabelClick(label);
            }
        }
    }

    /**
     * Data holder for one row: titleResId is the left column's string resource and labelText is
     * the right column's text.
     */
    public static class Label {

        public String labelText;

        public int titleResId;

        public int tabIndex;    // 不用

        public Label(int titleResId, String labelText, int tabIndex) {
            this.titleResId = titleResId;
            this.labelText = labelText;
            this.tabIndex = tabIndex;
        }
    }

    /**
     * Non-static inner class, so each row needs an enclosing container. The container builds rows
     * with a null AttributeSet, so each TypedArray read falls back to the default given there
     * unless the theme defines that attribute.
     */
    public class LeftRightTextView extends RelativeLayout {

        private TextView mTextViewLeft;

        private TextView mTextViewRight;

        public LeftRightTextView(Context context) {
            this(context,null);
        }

        public LeftRightTextView(Context context, AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public LeftRightTextView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            // Attaches the inflated layout to this view, which must contain tv_left and tv_right
            // or the lookups below return null.
            LayoutInflater.from(context).inflate(R.layout.view_left_right_text, this, true);
            mTextViewLeft = (TextView) findViewById(R.id.tv_left);
            mTextViewRight = (TextView) findViewById(R.id.tv_right);

            // Every value is read before recycle(), because the TypedArray must not be used after
            // it. By default the size is 14, which setTextSize treats as 14sp, and a missing color
            // leaves the layout's color unchanged.
            TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.LeftRightTextView);
            String leftStr = typedArray.getString(R.styleable.LeftRightTextView_leftText);
            int leftTextSize = typedArray.getInt(R.styleable.LeftRightTextView_leftTextSize,14);
            ColorStateList leftTextColor = typedArray.getColorStateList(R.styleable.LeftRightTextView_leftTextColor);

            String rightStr = typedArray.getString(R.styleable.LeftRightTextView_rightText);
            int rightTextSize = typedArray.getInt(R.styleable.LeftRightTextView_rightTextSize,14);
            ColorStateList rightTextColor = typedArray.getColorStateList(R.styleable.LeftRightTextView_rightTextColor);
            boolean rightTextGravityLeft = typedArray.getBoolean(R.styleable.LeftRightTextView_rightTextGravityLeft, true);
            boolean rightTextSingleLine = typedArray.getBoolean(R.styleable.LeftRightTextView_rightTextSingleLine, false);

            typedArray.recycle();

            mTextViewLeft.setText(leftStr);
            mTextViewLeft.setTextSize(leftTextSize);
            if (leftTextColor != null) {
                mTextViewLeft.setTextColor(leftTextColor);
            }

            mTextViewRight.setTextSize(rightTextSize);
            if (rightTextColor != null) {
                mTextViewRight.setTextColor(rightTextColor);
            }

            mTextViewRight.setText(rightStr);

            // Gravity changes only in the false case: rightTextGravityLeft=false puts the text at
            // the right edge, and true keeps the layout's gravity.
            if (!rightTextGravityLeft) {
                mTextViewRight.setGravity(Gravity.RIGHT);
            }

            // This runs even when the attribute is absent, so the default false overrides a
            // single-line setting from the layout.
            mTextViewRight.setSingleLine(rightTextSingleLine);
        }

        public void setLeftText(String leftText) {
            mTextViewLeft.setText(leftText);
        }

        public void setLeftText(int resid) {
            mTextViewLeft.setText(resid);
        }

        public void setLeftText(CharSequence leftText) {
            mTextViewLeft.setText(leftText);
        }

        public void setLeftTextColor(int color) {
            mTextViewLeft.setTextColor(color);
        }

        public void setLeftTextSize(float size) {
            mTextViewLeft.setTextSize(size);
        }

        public void setRightText(String rightText) {
            mTextViewRight.setText(rightText);
        }

        public void setRightText(int resid) {
            mTextViewRight.setText(resid);
        }

        public void setRightText(CharSequence rightText) {
            mTextViewRight.setText(rightText);
        }

        public void setRightTextColor(int color) {
            mTextViewRight.setTextColor(color);
        }

        public void setRightTextSize(float size) {
            mTextViewRight.setTextSize(size);
        }

        public void setRightTextGravity(int gravity) {
            mTextViewRight.setGravity(gravity);
        }

        public void setUpData(Label label) {
            // titleResId is passed to setText(int) as a string resource id, while labelText is a
            // String and is shown as plain text.
            mTextViewLeft.setText(label.titleResId);
            mTextViewRight.setText(label.labelText);
        }
    }
}
