package com.jalledor.mall.design.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jalledor.mall.R;
import com.jalledor.mall.baseui.adapter.ListBaseAdapter;
import com.jalledor.mall.baseui.adapter.SuperViewHolder;
import com.jalledor.mall.design.entity.SearchHistoryEntity;

/**
 * Rows of the search history: the saved keyword and a delete control that reports the row's
 * position to the listener; removing the record is left to the listener.
 */
public class SearchHistoryAdapter extends ListBaseAdapter<SearchHistoryEntity> {
    /**
     * Only one listener is held. Setting another replaces it, and null turns the taps off.
     */
    private onHistoryListener mOnDelListener;

    public SearchHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_search_history;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        TextView keyTv = holder.getView(R.id.search_history_key_tv);
        View delTv = holder.getView(R.id.search_history_del_tv);

        SearchHistoryEntity entity = mDataList.get(position);
        // A null item leaves the recycled row's old keyword, but its delete control still reports
        // this position.
        if (entity != null) {
            keyTv.setText(entity.getSearchKey());
        }
        delTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap on delete does nothing.
                if (mOnDelListener != null) {
                    mOnDelListener.onDel(position);
                }
            }
        });
    }

    public void setOnDelListener(onHistoryListener mOnDelListener) {
        this.mOnDelListener = mOnDelListener;
    }

    /**
     * Called with the position of the row whose delete control was tapped.
     */
    public interface onHistoryListener {
        void onDel(int position);
    }
}
