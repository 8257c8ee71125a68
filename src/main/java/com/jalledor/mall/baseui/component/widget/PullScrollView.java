/*
 * Watches vertical drags and, when the scroll is at the top, turns a downward pull into extra
 * height on a given header. Interception takes over the gesture from children once a pull past the
 * touch slop starts at the top. onTouchEvent then sets the header height from the damped distance.
 * On release the header animates back to the height it had when the pull began. The listener fires
 * only when the pull was more than a third of that height.
 */
package com.jalledor.mall.baseui.component.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * A ScrollView whose header stretches when the content is pulled down at the top; let go, the
 * header springs back, and a pull of more than a third of its height calls the OnTurnListener.
 */
public class PullScrollView extends ScrollView {

    /**
     * Called when a pull far enough is released.
     */
    public interface OnTurnListener {
        void onTurn();
    }

    /**
     * Finger travel is halved, so a 120px drag adds 60px to the header.
     */
    private static final float DAMPING = 0.5f;

    private View mHeader;
    private OnTurnListener mOnTurnListener;
    /**
     * The header's resting height, read at the start of each pull and used as the spring-back
     * target.
     */
    private int mHeaderHeight;
    /**
     * -1 means no start point is known yet.
     */
    private float mStartY = -1;
    /**
     * Extra header height from the current pull; 0 means no pull is in progress.
     */
    private int mPulled;

    public PullScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeader(View header) {
        mHeader = header;
    }

    public void setOnTurnListener(OnTurnListener listener) {
        mOnTurnListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mHeader != null) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                // The start point is recorded here because a child may take the down event before
                // onTouchEvent sees it.
                mStartY = ev.getY();
            } else if (ev.getAction() == MotionEvent.ACTION_MOVE && getScrollY() == 0 && mStartY >= 0
                    && ev.getY() - mStartY > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                // Taking the gesture only when at the top and moving down past the slop leaves
                // upward scrolls and taps to the children.
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mHeader == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mStartY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mStartY < 0) {
                    // A move with no start point, as after a release, starts measuring from here.
                    mStartY = ev.getY();
                }
                float delta = (ev.getY() - mStartY) * DAMPING;
                if (getScrollY() == 0 && delta > 0) {
                    if (mPulled == 0) {
                        // The height is read only at the first pulled move, before any stretching
                        // changes it.
                        mHeaderHeight = mHeader.getHeight();
                    }
                    mPulled = (int) delta;
                    setHeaderHeight(mHeaderHeight + mPulled);
                    // A pull consumes the move, so the ScrollView does not scroll at the same
                    // time.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mStartY = -1;
                if (mPulled > 0) {
                    // With a 300px header the pull must pass 100, which means more than 200px of
                    // finger travel.
                    boolean turn = mPulled > mHeaderHeight / 3;
                    // The decision is made before springBack, because springBack clears mPulled.
                    springBack();
                    if (turn && mOnTurnListener != null) {
                        mOnTurnListener.onTurn();
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams params = mHeader.getLayoutParams();
        // The header's LayoutParams need a fixed height here; setting them again applies the new
        // height.
        params.height = height;
        mHeader.setLayoutParams(params);
    }

    private void springBack() {
        // The animation runs from the stretched height down to the resting height in 200ms.
        ValueAnimator animator = ValueAnimator.ofInt(mHeaderHeight + mPulled, mHeaderHeight);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setHeaderHeight((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
        // mPulled is cleared as soon as the animation starts, so the next pull reads the header
        // height afresh.
        mPulled = 0;
    }
}
