/*
 * Binds a Category header row. It sets the title and a fixed "more" label, and wires the "more"
 * text so that clicking it reports the category's index. The listener is set through a chaining
 * setter and read only at click time, so it may be supplied after binding.
 */
package com.jalledor.mall.store.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalledor.mall.R;
import com.jalledor.mall.store.entity.Category;
import com.jalledor.mall.store.entity.Visitable;

public class CategoryViewHolder extends BetterViewHolder {

    private OnCategoryClickListener clickListener;

    private TextView categoryTitleTv;
    private RelativeLayout categoryLy;
    private LinearLayout categoryMoreLl;
    private TextView categoryMoreTv;

    public CategoryViewHolder(View itemView) {
        super(itemView);
        categoryTitleTv = (TextView) itemView.findViewById(R.id.category_title_tv);
        categoryLy = (RelativeLayout) itemView.findViewById(R.id.category_ly);
        categoryMoreLl = (LinearLayout) itemView.findViewById(R.id.category_more_ll);
        categoryMoreTv = (TextView) itemView.findViewById(R.id.category_more_tv);
    }

    @Override
    public void bindItem(Visitable visitable) {
        final Category category = (Category) visitable;
        categoryTitleTv.setText(category.title);
        categoryMoreTv.setText("查看更多");
        // A new listener replaces the old one on each bind. A holder rebound from index 2 to index
        // 5 therefore reports 5.
        categoryMoreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks that arrive before setCategoryClickListener has been called are ignored.
                if (clickListener != null) {
                    clickListener.onCategoryItemClick(category.index);
                }
            }
        });
    }

    /**
     * Returns this so the call can be chained onto construction.
     */
    public CategoryViewHolder setCategoryClickListener(OnCategoryClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    public interface OnCategoryClickListener {
        void onCategoryItemClick(int item);
    }

}
