// Stand-in for ViewPagerIndicator's FixedIndicatorView (shizhefei/ViewPagerIndicator), for layouts that hold an Indicator.
package com.shizhefei.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

/**
 * Tabs side by side in equal widths. Tapping a tab selects it; the selected tab gets the
 * selected text colour and size and the colour bar centred under it.
 */
public class FixedIndicatorView extends LinearLayout implements Indicator {
    private ColorBar mScrollBar;
    private OnTransitionTextListener mTransitionListener;
    private OnItemSelectedListener mOnItemSelectedListener;
    private int mCurrentItem;
    private final Paint mBarPaint = new Paint();

    public FixedIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    public void setScrollBar(ColorBar scrollBar) {
        this.mScrollBar = scrollBar;
        invalidate();
    }

    @Override
    public void setOnTransitionListener(OnTransitionTextListener listener) {
        this.mTransitionListener = listener;
        updateTabs();
    }

    @Override
    public void setOnItemSelectListener(OnItemSelectedListener listener) {
        this.mOnItemSelectedListener = listener;
    }

    @Override
    public void setAdapter(IndicatorAdapter adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tab = adapter.getView(i, null, this);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentItem(position);
                    if (mOnItemSelectedListener != null) {
                        mOnItemSelectedListener.onItemSelected(position);
                    }
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        if (mCurrentItem >= adapter.getCount()) {
            mCurrentItem = 0;
        }
        updateTabs();
    }

    @Override
    public void setCurrentItem(int item) {
        mCurrentItem = item;
        updateTabs();
        invalidate();
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            View tab = getChildAt(i);
            tab.setSelected(i == mCurrentItem);
            if (mTransitionListener != null) {
                mTransitionListener.onTransition(tab, i, i == mCurrentItem ? 1 : 0);
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mScrollBar == null || mCurrentItem >= getChildCount()) {
            return;
        }
        View tab = getChildAt(mCurrentItem);
        int width = mScrollBar.getWidth() > 0 ? mScrollBar.getWidth() : tab.getWidth();
        int left = tab.getLeft() + (tab.getWidth() - width) / 2;
        mBarPaint.setColor(mScrollBar.getColor());
        canvas.drawRect(left, getHeight() - mScrollBar.getHeight(), left + width, getHeight(), mBarPaint);
    }
}
