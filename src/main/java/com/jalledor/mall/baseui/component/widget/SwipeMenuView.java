package com.jalledor.mall.baseui.component.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * A list row whose first child is the content and whose other children are a menu (e.g. a delete
 * button) beside it, out of sight. Dragging the row sideways uncovers the menu; letting go opens it
 * when more than half of it shows, else it closes again. With left swipe the menu sits on the
 * right and the row is dragged to the left; otherwise the menu sits on the left.
 * In iOS mode only one row is open at a time: touching another row, or this row's content, while
 * a menu is open closes it and that touch does nothing else.
 */
public class SwipeMenuView extends ViewGroup {

    /** The row whose menu is open (or opening), in iOS mode. */
    private static SwipeMenuView sOpened;

    /**
     * Both default to on: one open row at a time, menu on the right.
     */
    private boolean ios = true;
    private boolean leftSwipe = true;
    private final int touchSlop;

    private float downX, downY, lastX;
    private boolean dragging;
    /** Set when the gesture only closed an open menu: the rest of it is swallowed. */
    private boolean blocked;
    private ValueAnimator animator;

    public SwipeMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Returns this so calls can be chained.
     */
    public SwipeMenuView setIos(boolean ios) {
        this.ios = ios;
        return this;
    }

    public void setLeftSwipe(boolean leftSwipe) {
        if (this.leftSwipe != leftSwipe) {
            this.leftSwipe = leftSwipe;
            // Closing resets the scroll, whose sign differs between the two sides.
            quickClose();
            requestLayout();
        }
    }

    /** The width of the menu children together. */
    private int menuWidth() {
        int w = 0;
        // Starts at 1 to skip the content; GONE children don't count, margins do, e.g. 80 and 60
        // px buttons give 140.
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                w += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }
        }
        return w;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        if (content != null && content.getVisibility() != GONE) {
            measureChildWithMargins(content, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            height = content.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // With no width limit the row takes the content's width.
            if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
                width = content.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }
        }
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        }
        // The menu children are as high as the row.
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                // Menu widths come from their own layout width with no limit, so WRAP_CONTENT
                // gives their natural width; height is the row's less vertical margins, never
                // below 0.
                child.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        lp.leftMargin + lp.rightMargin, lp.width),
                        MeasureSpec.makeMeasureSpec(Math.max(0, height - lp.topMargin - lp.bottomMargin), MeasureSpec.EXACTLY));
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int left = 0;
        int right = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth();
            int top = getPaddingTop() + lp.topMargin;
            if (i == 0) {
                child.layout(lp.leftMargin, top, lp.leftMargin + w, top + child.getMeasuredHeight());
                // Menus start at the row's right edge, outside the view, and show only by
                // scrolling.
                left = width;
            } else if (leftSwipe) {
                // Menus follow the content to its right.
                child.layout(left + lp.leftMargin, top, left + lp.leftMargin + w, top + child.getMeasuredHeight());
                left += lp.leftMargin + w + lp.rightMargin;
            } else {
                // Menus stand before the content, to its left.
                right -= lp.rightMargin;
                child.layout(right - w, top, right, top + child.getMeasuredHeight());
                right -= w + lp.leftMargin;
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                blocked = false;
                dragging = false;
                // Raw coordinates, since scrolling this view moves its local ones during the drag.
                downX = lastX = ev.getRawX();
                downY = ev.getRawY();
                if (ios && sOpened != null && sOpened != this) {
                    if (sOpened.getRootView() == getRootView()) {
                        // Another row of this screen is open: this touch only closes it.
                        sOpened.smoothClose();
                        blocked = true;
                        return true;
                    }
                    // A row left open on another screen just closes.
                    sOpened.quickClose();
                }
                // x is shifted by the scroll: open by 140 in a 400 px row, a touch at 300 falls on
                // the menu and goes through.
                if (isOpen() && onContent(ev.getX())) {
                    // A touch on the content of the open row closes it.
                    smoothClose();
                    blocked = true;
                    return true;
                }
                break;
            default:
                // Swallows the rest of a blocked gesture, including the up, so nothing is clicked.
                if (blocked) {
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean onContent(float x) {
        float contentX = x + getScrollX();
        return contentX >= 0 && contentX <= getWidth();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dx = ev.getRawX() - downX;
            float dy = ev.getRawY() - downY;
            // Only a mostly horizontal move past touch slop starts a drag; vertical ones stay with
            // the list.
            if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                startDrag(ev);
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    private void startDrag(MotionEvent ev) {
        dragging = true;
        lastX = ev.getRawX();
        // Stops a running open or close so the drag continues from the current offset.
        cancelAnimation();
        if (ios && sOpened != null && sOpened != this) {
            sOpened.smoothClose();
        }
        if (getParent() != null) {
            // Keeps the parent from taking the rest of the gesture.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps the gesture when no child takes it.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moves reach here without interception when no child took the down, so the drag
                // can also start here.
                if (!dragging) {
                    float dx = ev.getRawX() - downX;
                    if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getRawY() - downY)) {
                        startDrag(ev);
                    }
                    return true;
                }
                // A finger moving left raises scrollX, uncovering a right-hand menu.
                scrollTo(clamp(getScrollX() + (int) (lastX - ev.getRawX())), 0);
                lastX = ev.getRawX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // With a 140 px menu, 71 px opens and 70 closes; abs covers the negative
                    // offsets of a left-hand menu.
                    if (Math.abs(getScrollX()) > menuWidth() / 2) {
                        smoothOpen();
                    } else {
                        smoothClose();
                    }
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    /** Keeps the scroll between closed (0) and fully open. */
    private int clamp(int x) {
        int w = menuWidth();
        // E.g. with a 140 px menu: 0..140 for left swipe, -140..0 otherwise.
        return leftSwipe ? Math.max(0, Math.min(w, x)) : Math.min(0, Math.max(-w, x));
    }

    private boolean isOpen() {
        // Any offset counts, including a partly dragged or animating row.
        return getScrollX() != 0;
    }

    private void smoothOpen() {
        if (ios) {
            // Set when opening starts, so a row still animating open already counts as the open
            // one.
            sOpened = this;
        }
        animateTo(leftSwipe ? menuWidth() : -menuWidth());
    }

    private void smoothClose() {
        // Clears the record only if it points at this row.
        if (sOpened == this) {
            sOpened = null;
        }
        animateTo(0);
    }

    private void quickClose() {
        if (sOpened == this) {
            sOpened = null;
        }
        cancelAnimation();
        scrollTo(0, 0);
    }

    private void animateTo(int x) {
        cancelAnimation();
        // Starts from the current scroll, so an interrupted animation continues without a jump.
        animator = ValueAnimator.ofInt(getScrollX(), x);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo((Integer) animation.getAnimatedValue(), 0);
            }
        });
        animator.start();
    }

    private void cancelAnimation() {
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // A row leaving the list (deleted or recycled) comes back closed.
        quickClose();
        super.onDetachedFromWindow();
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Measure and layout cast every child's params to MarginLayoutParams.
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new MarginLayoutParams(p);
    }
}
