// Stand-in for ViewPagerIndicator's OnTransitionTextListener (shizhefei/ViewPagerIndicator), written from its callers.
package com.shizhefei.view.indicator.transition;

import android.view.View;
import android.widget.TextView;

/**
 * Colours and sizes (sp) a tab's text between its unselected and selected values.
 */
public class OnTransitionTextListener {
    private int selectColor;
    private int unSelectColor;
    private float selectSize;
    private float unSelectSize;

    public OnTransitionTextListener setColor(int selectColor, int unSelectColor) {
        this.selectColor = selectColor;
        this.unSelectColor = unSelectColor;
        return this;
    }

    public OnTransitionTextListener setSize(float selectSize, float unSelectSize) {
        this.selectSize = selectSize;
        this.unSelectSize = unSelectSize;
        return this;
    }

    /**
     * selectPercent is 1 for the selected tab, 0 for the others, in between while moving. A tab
     * view is its own text view.
     */
    public void onTransition(View view, int position, float selectPercent) {
        TextView textView = (TextView) view;
        textView.setTextColor(blend(unSelectColor, selectColor, selectPercent));
        textView.setTextSize(unSelectSize + (selectSize - unSelectSize) * selectPercent);
    }

    private static int blend(int from, int to, float percent) {
        int result = 0;
        for (int shift = 0; shift < 32; shift += 8) {
            int a = (from >>> shift) & 0xff;
            int b = (to >>> shift) & 0xff;
            result |= ((int) (a + (b - a) * percent) & 0xff) << shift;
        }
        return result;
    }
}
