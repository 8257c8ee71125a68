package com.jalledor.mall.baseui.component.jazzy;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashMap;

/**
 * A ViewPager that animates its pages while they slide. The adapter registers each page with
 * setObjectForPosition, so the pager can find the two pages in view by their positions.
 */
public class JazzyViewPager extends ViewPager {

    /**
     * ZoomIn: the page leaving shrinks towards half size while the page coming in grows to full size.
     */
    public enum TransitionEffect {
        ZoomIn
    }

    private static final float ZOOM_MIN = 0.5f;

    private TransitionEffect mEffect;
    /**
     * Entries are never removed. findViewFromObject checks that the page is still a child, so an
     * old entry gives null.
     */
    private final HashMap<Integer, Object> mObjs = new HashMap<>();

    public JazzyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTransitionEffect(TransitionEffect effect) {
        mEffect = effect;
    }

    public void setObjectForPosition(View view, int position) {
        mObjs.put(position, view);
    }

    /**
     * The child of this pager that holds the page registered for position, or null when that page
     * is not (or no longer) in the pager.
     */
    public View findViewFromObject(int position) {
        Object o = mObjs.get(position);
        PagerAdapter adapter = getAdapter();
        if (o == null || adapter == null) {
            return null;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (adapter.isViewFromObject(v, o)) {
                return v;
            }
        }
        return null;
    }

    @Override
    protected void onPageScrolled(int position, float offset, int offsetPixels) {
        // With no effect set, pages slide without scaling.
        if (mEffect == TransitionEffect.ZoomIn) {
            // offset runs from 0 to 1 between page position and position + 1. At 0.25 the left
            // page is at 0.875 of full size and the right page at 0.625.
            zoom(findViewFromObject(position), ZOOM_MIN + (1 - ZOOM_MIN) * (1 - offset));
            zoom(findViewFromObject(position + 1), ZOOM_MIN + (1 - ZOOM_MIN) * offset);
        }
        super.onPageScrolled(position, offset, offsetPixels);
    }

    private void zoom(View view, float scale) {
        if (view != null) {
            // The pivot is in the middle, so the page shrinks in place rather than toward a
            // corner.
            view.setPivotX(view.getMeasuredWidth() * 0.5f);
            view.setPivotY(view.getMeasuredHeight() * 0.5f);
            view.setScaleX(scale);
            view.setScaleY(scale);
        }
    }
}
