/*
 * Placeholder view shown when a screen has no content, with a title, an image, a message and an
 * action button. Every constructor runs setUpView, which inflates the layout into this view and
 * caches the four children, so the setters rely on construction having finished. Button taps come
 * to this view, which forwards them to an optional listener.
 */
package com.jalledor.mall.baseui.component.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalledor.mall.R;

public class EmptyView extends RelativeLayout implements View.OnClickListener {
    private TextView mTitleMsg;
    private ImageView mEmptyImg;
    private TextView mEmptyMsg;
    private Button mEmptyActionBtn;
    private EmptyButtonClickListener emptyButtonClickListener;

    public EmptyView(Context context) {
        super(context);
        setUpView();
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUpView();
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setUpView();
    }

    private void setUpView() {
        // attachToRoot true adds the inflated children directly under this RelativeLayout, which
        // is why findViewById on this view finds them below.
        LayoutInflater.from(getContext()).inflate(R.layout.empty_view, this, true);
        setBackgroundColor(ContextCompat.getColor(getContext(),R.color.color_f4f4f4) );
        // The view starts visible; callers hide it through setVisibility.
        setVisibility(VISIBLE);
        mEmptyImg = (ImageView) findViewById(R.id.mEmptyImg);
        mEmptyMsg = (TextView) findViewById(R.id.mEmptyMsg);
        mTitleMsg = (TextView) findViewById(R.id.mTitleMsg);
        mEmptyActionBtn = (Button) findViewById(R.id.mEmptyActionBtn);
        mEmptyActionBtn.setOnClickListener(this);
    }


    public void setTitleMsg(String titleMsg) {
        // A null or empty title hides the title line so it takes no space; any other text shows
        // it.
        mTitleMsg.setVisibility(TextUtils.isEmpty(titleMsg) ? GONE : VISIBLE);
        mTitleMsg.setText(titleMsg);
    }

    public void setEmptyMsg(String msgTxt) {
        mEmptyMsg.setText(msgTxt);
    }

    public void setEmptyImg(int resId) {
        // The image is set as a background, so it stretches to the view's bounds.
        mEmptyImg.setBackgroundResource(resId);
    }

    public void setEmptyButtonClickListener(EmptyButtonClickListener emptyButtonClickListener) {
        this.emptyButtonClickListener = emptyButtonClickListener;
    }

    public void isShowButton(boolean isShow) {
        mEmptyActionBtn.setVisibility(isShow ? VISIBLE : GONE);
    }

    public void setButtonText(String text) {
        mEmptyActionBtn.setText(text);
    }

    @Override
    public void onClick(View view) {
        // The id check and the null check make a tap before setEmptyButtonClickListener is called
        // do nothing.
        if (view.getId() == R.id.mEmptyActionBtn && emptyButtonClickListener != null) {
            emptyButtonClickListener.emptyBtnClick();
        }
    }


    public interface EmptyButtonClickListener {
        void emptyBtnClick();
    }


}
