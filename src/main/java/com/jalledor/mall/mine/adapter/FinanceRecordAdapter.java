/*
 * Binds each finance record to a row showing its action, its amount with a success or failure
 * label, a month-day date and a remark.
 */
package com.jalledor.mall.mine.adapter;

import android.content.Context;
import android.widget.TextView;

import com.jalledor.mall.R;
import com.jalledor.mall.baseui.adapter.ListBaseAdapter;
import com.jalledor.mall.baseui.adapter.SuperViewHolder;
import com.jalledor.mall.biz.api.mine.entity.FinanceRecordEntity;

public class FinanceRecordAdapter extends ListBaseAdapter<FinanceRecordEntity> {

    public FinanceRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_finance_list_item;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        TextView title = holder.getView(R.id.title);
        TextView tvDate = holder.getView(R.id.tvDate);
        TextView remark = holder.getView(R.id.remark);

        // The label starts as failure and changes to success only when status equals 1, so any
        // other status value reads as failed.
        String status = "(失败)";
        FinanceRecordEntity financeRecordEntity = mDataList.get(position);
        if (financeRecordEntity != null) {

            if (financeRecordEntity.getStatus() == 1) {
                status = "(成功)";
            }

            title.setText(financeRecordEntity.getAction() + ":" + financeRecordEntity.getAmount() + status);

            // Takes characters 4–5 and 6–7 of adddate, so the value must be at least eight
            // characters long; for a value laid out as yyyyMMdd this prints MM-dd.
            tvDate.setText(financeRecordEntity.getAdddate().substring(4, 6) + "-" + financeRecordEntity.getAdddate().substring(6,8));
            remark.setText("备注:" + financeRecordEntity.getRemark());
        }

    }
}
