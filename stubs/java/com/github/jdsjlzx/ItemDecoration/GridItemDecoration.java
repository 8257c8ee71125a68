// Stand-in for LRecyclerView's GridItemDecoration (jdsjlzx/LRecyclerView), written from its callers.
package com.github.jdsjlzx.ItemDecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

/**
 * Gaps of one colour between the items of a grid (a plain list counts as one column):
 * the horizontal gap between columns, the vertical gap between rows. The header and footer rows
 * of an LRecyclerViewAdapter get none.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private final int mHorizontal;
    private final int mVertical;
    private final Paint mPaint = new Paint();

    private GridItemDecoration(int horizontal, int vertical, int color) {
        this.mHorizontal = horizontal;
        this.mVertical = vertical;
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        offsets(outRect, view, parent);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        Rect offsets = new Rect();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!offsets(offsets, child, parent)) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getLeft() - lp.leftMargin;
            int top = child.getTop() - lp.topMargin;
            int right = child.getRight() + lp.rightMargin;
            int bottom = child.getBottom() + lp.bottomMargin;
            c.drawRect(left - offsets.left, top - offsets.top, left, bottom, mPaint);
            c.drawRect(right, top - offsets.top, right + offsets.right, bottom, mPaint);
            c.drawRect(left, top - offsets.top, right, top, mPaint);
        }
    }

    /** Fills outRect for the child; false (and an empty rect) for a header or footer row. */
    private boolean offsets(Rect outRect, View view, RecyclerView parent) {
        outRect.set(0, 0, 0, 0);
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (position < 0) {
            return false;
        }
        if (adapter instanceof LRecyclerViewAdapter) {
            position = ((LRecyclerViewAdapter) adapter).getInnerPosition(position);
            if (position < 0) {
                return false;
            }
        }
        int spanCount = 1;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        }
        int column = position % spanCount;
        outRect.left = column * mHorizontal / spanCount;
        outRect.right = mHorizontal - (column + 1) * mHorizontal / spanCount;
        if (position >= spanCount) {
            outRect.top = mVertical;
        }
        return true;
    }

    public static class Builder {
        private final Context mContext;
        private int mHorizontal;
        private int mVertical;
        private int mColor;

        public Builder(Context context) {
            this.mContext = context;
        }

        /** Gap between columns, a dimension resource id. */
        public Builder setHorizontal(int dimenResId) {
            mHorizontal = mContext.getResources().getDimensionPixelSize(dimenResId);
            return this;
        }

        /** Gap between rows, a dimension resource id. */
        public Builder setVertical(int dimenResId) {
            mVertical = mContext.getResources().getDimensionPixelSize(dimenResId);
            return this;
        }

        public Builder setColorResource(int colorResId) {
            mColor = ContextCompat.getColor(mContext, colorResId);
            return this;
        }

        public GridItemDecoration build() {
            return new GridItemDecoration(mHorizontal, mVertical, mColor);
        }
    }
}
