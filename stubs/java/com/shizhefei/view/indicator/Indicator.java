// Stand-in for ViewPagerIndicator's Indicator (shizhefei/ViewPagerIndicator), written from its callers.
package com.shizhefei.view.indicator;

import android.view.View;
import android.view.ViewGroup;

import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

/**
 * A row of tabs (see {@link FixedIndicatorView}). The app sets the bar under the selected tab and
 * the text colours and sizes; {@link IndicatorViewPager} fills the tabs and ties the selection to
 * a ViewPager.
 */
public interface Indicator {
    void setScrollBar(ColorBar scrollBar);

    void setOnTransitionListener(OnTransitionTextListener listener);

    void setAdapter(IndicatorAdapter adapter);

    void setCurrentItem(int item);

    void setOnItemSelectListener(OnItemSelectedListener listener);

    interface IndicatorAdapter {
        int getCount();

        View getView(int position, View convertView, ViewGroup parent);
    }

    interface OnItemSelectedListener {
        /** A tab was tapped. */
        void onItemSelected(int select);
    }
}
