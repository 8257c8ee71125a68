// Stand-in for LRecyclerView's LRecyclerViewAdapter (jdsjlzx/LRecyclerView), written from its callers.
package com.github.jdsjlzx.recyclerview;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.github.jdsjlzx.interfaces.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps an adapter and adds rows around its items, in this order: the pull-to-refresh header (once
 * an LRecyclerView takes this adapter), the header views, the inner adapter's items, the footer
 * views (an LRecyclerView adds its load-more footer last). Changes the inner adapter reports are
 * passed on at the shifted positions, and item clicks are reported at the inner adapter's
 * positions. In a grid the extra rows span the full width.
 */
public class LRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_REFRESH_HEADER = Integer.MIN_VALUE;

    private final RecyclerView.Adapter mInnerAdapter;
    private View mRefreshHeader;
    private final List<View> mHeaderViews = new ArrayList<>();
    private final List<Integer> mHeaderTypes = new ArrayList<>();
    private final List<View> mFooterViews = new ArrayList<>();
    private final List<Integer> mFooterTypes = new ArrayList<>();
    /** Every added header or footer view gets a view type of its own, never reused. */
    private int mNextViewType = TYPE_REFRESH_HEADER + 1;
    private OnItemClickListener mOnItemClickListener;

    public LRecyclerViewAdapter(RecyclerView.Adapter innerAdapter) {
        this.mInnerAdapter = innerAdapter;
        innerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + getInnerOffset(), itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart + getInnerOffset(), itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + getInnerOffset(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + getInnerOffset(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyItemMoved(fromPosition + getInnerOffset(), toPosition + getInnerOffset());
            }
        });
    }

    public RecyclerView.Adapter getInnerAdapter() {
        return mInnerAdapter;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void addHeaderView(View view) {
        mHeaderViews.add(view);
        mHeaderTypes.add(mNextViewType++);
        notifyDataSetChanged();
    }

    public void addFooterView(View view) {
        mFooterViews.add(view);
        mFooterTypes.add(mNextViewType++);
        notifyDataSetChanged();
    }

    /**
     * Removes the first footer view, if there is one.
     */
    public void removeFooterView() {
        if (!mFooterViews.isEmpty()) {
            removeFooterView(mFooterViews.get(0));
        }
    }

    public int getFooterViewsCount() {
        return mFooterViews.size();
    }

    /**
     * The position inside the inner adapter of the row at this position, or -1 when the row is
     * the refresh header, a header or a footer.
     */
    public int getInnerPosition(int position) {
        int innerPosition = position - getInnerOffset();
        if (innerPosition < 0 || innerPosition >= mInnerAdapter.getItemCount()) {
            return -1;
        }
        return innerPosition;
    }

    void setRefreshHeader(View refreshHeader) {
        if (mRefreshHeader != refreshHeader) {
            mRefreshHeader = refreshHeader;
            notifyDataSetChanged();
        }
    }

    boolean hasFooterView(View view) {
        return mFooterViews.contains(view);
    }

    void removeFooterView(View view) {
        int index = mFooterViews.indexOf(view);
        if (index >= 0) {
            mFooterViews.remove(index);
            mFooterTypes.remove(index);
            notifyDataSetChanged();
        }
    }

    private int getInnerOffset() {
        return (mRefreshHeader != null ? 1 : 0) + mHeaderViews.size();
    }

    @Override
    public int getItemCount() {
        return getInnerOffset() + mInnerAdapter.getItemCount() + mFooterViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (mRefreshHeader != null) {
            if (position == 0) {
                return TYPE_REFRESH_HEADER;
            }
            position--;
        }
        if (position < mHeaderViews.size()) {
            return mHeaderTypes.get(position);
        }
        position -= mHeaderViews.size();
        int innerCount = mInnerAdapter.getItemCount();
        if (position < innerCount) {
            return mInnerAdapter.getItemViewType(position);
        }
        return mFooterTypes.get(position - innerCount);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_REFRESH_HEADER) {
            return new ViewHolder(mRefreshHeader);
        }
        int index = mHeaderTypes.indexOf(viewType);
        if (index >= 0) {
            return new ViewHolder(mHeaderViews.get(index));
        }
        index = mFooterTypes.indexOf(viewType);
        if (index >= 0) {
            return new ViewHolder(mFooterViews.get(index));
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        int innerPosition = getInnerPosition(position);
        if (innerPosition < 0) {
            return;
        }
        mInnerAdapter.onBindViewHolder(holder, innerPosition);
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int clicked = getInnerPosition(holder.getAdapterPosition());
                    if (clicked >= 0) {
                        mOnItemClickListener.onItemClick(v, clicked);
                    }
                }
            });
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getInnerPosition(position) < 0 ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }

    private static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
