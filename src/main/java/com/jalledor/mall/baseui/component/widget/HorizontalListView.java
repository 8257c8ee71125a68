/*
 * Shows the adapter's items side by side in a horizontal row and shifts them with a drag. All item
 * views are created at once when the data or adapter changes, then laid out left to right from a
 * shared scroll offset. The gesture detector's scroll updates that offset and moves the children
 * without a new layout. A tap is matched to a child by x position and reported through
 * performItemClick.
 */
package com.jalledor.mall.baseui.component.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * 横向列表：按适配器顺序从左到右排开，可左右拖动，点中一项回调 OnItemClickListener
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter mAdapter;
    /**
     * How far the row has moved left, in pixels; 0 shows the first item at the left edge.
     */
    private int mOffsetX = 0;
    /**
     * Total width of all children, measured in the last layout; it limits how far a drag can go.
     */
    private int mContentWidth = 0;
    private boolean mDataChanged = true;
    private GestureDetector mGestureDetector;

    /**
     * Both callbacks only mark the data dirty; the views are rebuilt in the next onLayout.
     */
    private DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            mDataChanged = true;
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            mDataChanged = true;
            requestLayout();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event is what lets the later scroll and tap events arrive.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // The offset stays within 0 and content width minus view width. With content 800,
                // width 300, offset 450 and a drag of 100, min(550, 500) gives 500. Content
                // narrower than the view gives 0.
                int offsetX = Math.max(0, Math.min(mOffsetX + (int) distanceX, mContentWidth - getWidth()));
                for (int i = 0; i < getChildCount(); i++) {
                    // Each child moves by the change in offset; here 450 minus 500 moves it 50px
                    // left.
                    getChildAt(i).offsetLeftAndRight(mOffsetX - offsetX);
                }
                mOffsetX = offsetX;
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    // Children carry scrolled coordinates, so the raw tap x compares directly with
                    // their edges.
                    if (e.getX() >= child.getLeft() && e.getX() < child.getRight()) {
                        // The child index is the adapter position because children are added in
                        // adapter order.
                        performItemClick(child, i, mAdapter.getItemId(i));
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The observer moves from the old adapter to the new one, so only the current adapter's
        // changes cause a rebuild.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mDataObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mDataObserver);
        }
        // A new adapter starts scrolled back to its first item.
        mOffsetX = 0;
        mDataChanged = true;
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        // The row keeps no selection; these two methods only satisfy AdapterView.
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (mDataChanged) {
            // 数据变了才重新向适配器要子项；拖动与其他布局只重排已有的子项
            mDataChanged = false;
            removeAllViewsInLayout();
            for (int i = 0; mAdapter != null && i < mAdapter.getCount(); i++) {
                // Views are always built fresh with no view to reuse, one per item, so large
                // adapters create every view at once.
                View child = mAdapter.getView(i, null, this);
                LayoutParams params = child.getLayoutParams();
                if (params == null) {
                    // A view without params fills the height and takes its own width.
                    params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                }
                addViewInLayout(child, -1, params, true);
            }
        }
        if (mAdapter == null) {
            return;
        }
        int height = bottom - top;
        // Children are placed starting left of zero by the offset, so a drag survives any layout.
        int x = -mOffsetX;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams params = child.getLayoutParams();
            // A positive fixed width is used exactly; otherwise the child picks its own width.
            int widthSpec = params.width > 0 ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(widthSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            child.layout(x, 0, x + child.getMeasuredWidth(), height);
            x += child.getMeasuredWidth();
        }
        // Adding the offset back gives the full width, whatever the current scroll.
        mContentWidth = x + mOffsetX;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mGestureDetector.onTouchEvent(event);
    }
}
