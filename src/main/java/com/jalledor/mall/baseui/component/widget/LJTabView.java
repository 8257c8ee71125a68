/*
 * Shows a horizontally scrollable row of equal-width text tabs built from a list of items, with
 * one selected position marked by color and the selected state. setDataListItem rebuilds the tabs,
 * and setTabSelect changes the stored position. Both then repaint through showSelected. A tap on a
 * tab calls setTabSelect with notify true, so the listener hears of taps and only hears of
 * selections from code when they ask for it.
 */
package com.jalledor.mall.baseui.component.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalledor.mall.R;
import com.jalledor.mall.baseui.component.jazzy.Util;
import com.jalledor.mall.baseui.entity.ListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of text tabs, one selected at a time. A tap selects its tab and tells the listener;
 * setTabSelect selects one from code and tells the listener only when asked to.
 */
public class LJTabView extends HorizontalScrollView {

    private LinearLayout mTabContainer;
    /**
     * Holds the list given last so the listener can be handed the item at the selected position.
     */
    private List<ListItem> mDataList = new ArrayList<>();
    private OnItemSelectListener mOnSelectListener;
    /**
     * -1 means no tab is selected, so every tab shows grey.
     */
    private int mSelectedPosition = -1;

    public LJTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Fills the viewport so the weighted tabs share the full width when they fit on screen.
        setFillViewport(true);
        mTabContainer = new LinearLayout(context);
        mTabContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDataListItem(List<ListItem> items) {
        mDataList = items;
        mTabContainer.removeAllViews();
        int padding = Util.dpToPx(getResources(), 12);
        for (int i = 0; i < items.size(); i++) {
            // Each click listener keeps its own copy of the index it was built for.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(items.get(i).getTitle());
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setTabSelect(position, true);
                }
            });
            // A width of 0 with weight 1 gives every tab the same share of the row's width.
            mTabContainer.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        // The selected index survives a new list. If it is past the end of the new list, no tab
        // shows selected.
        showSelected();
    }

    public void setOnSelectListener(OnItemSelectListener listener) {
        mOnSelectListener = listener;
    }

    /**
     * Selects the tab at position; notify says whether the listener hears of it.
     */
    public void setTabSelect(int position, boolean notify) {
        // The position is not checked here. With notify true it is passed to mDataList.get, so it
        // must lie inside the list.
        mSelectedPosition = position;
        showSelected();
        if (notify && mOnSelectListener != null) {
            mOnSelectListener.onItemSelect(position, mDataList.get(position));
        }
    }

    private void showSelected() {
        for (int i = 0; i < mTabContainer.getChildCount(); i++) {
            TextView tab = (TextView) mTabContainer.getChildAt(i);
            boolean selected = i == mSelectedPosition;
            tab.setSelected(selected);
            // Accent marks the selected tab and grey the others, and the loop recolors every tab
            // each time.
            tab.setTextColor(getResources().getColor(selected ? R.color.colorAccent : R.color.grey));
        }
    }

    public interface OnItemSelectListener {
        void onItemSelect(int position, ListItem listItem);
    }
}
