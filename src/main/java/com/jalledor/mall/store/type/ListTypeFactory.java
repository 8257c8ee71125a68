/*
 * Maps each of four home-page entity types to a layout resource id, then builds the view holder
 * for that id, so the layout id also serves as the list's view type. A caller asks a type(...)
 * overload for an item's id, and onCreateViewHolder later receives that same id. It switches on
 * the id, builds the matching holder and wires the holder's own click interface to forward into
 * the single HomeMutiTypeClickListener held here. The listener is read when a click happens, not
 * when a holder is built, so setting it later still reaches existing holders; while it is null,
 * clicks are dropped.
 */
package com.jalledor.mall.store.type;

import android.view.View;

import com.jalledor.mall.R;
import com.jalledor.mall.store.entity.Category;
import com.jalledor.mall.store.entity.LatestDesigns;
import com.jalledor.mall.store.entity.RecommendStudios;
import com.jalledor.mall.store.entity.SubjectDesigns;
import com.jalledor.mall.store.holder.BetterViewHolder;
import com.jalledor.mall.store.holder.CategoryViewHolder;
import com.jalledor.mall.store.holder.HomeDesignersViewHolder;
import com.jalledor.mall.store.holder.HomeLatestDesignsViewHolder;
import com.jalledor.mall.store.holder.SubjectDesignsViewHolder;

public class ListTypeFactory implements TypeFactory {
    /**
     * Shared by every holder this factory creates; it may be null, and each forwarding callback
     * checks it at click time.
     */
    private HomeMutiTypeClickListener clickListener;

    /**
     * Each type overload returns a layout id that onCreateViewHolder switches on, so every value
     * returned here needs a matching case below, or its holder comes back null.
     */
    @Override
    public int type(Category category) {
        return R.layout.type_item_home_category;
    }

    @Override
    public int type(SubjectDesigns products) {
        return R.layout.type_home_subject_design;
    }

    @Override
    public int type(LatestDesigns products) {
        return R.layout.type_item_home_latest_designs;
    }

    @Override
    public int type(RecommendStudios products) {
        return R.layout.type_item_home_recommend_studios;
    }



    @Override
    public BetterViewHolder onCreateViewHolder(View itemView, int viewType) {
        // Stays null when viewType matches none of the four layout ids, and that null is what gets
        // returned.
        BetterViewHolder viewHolder = null;
        switch (viewType) {
            case R.layout.type_item_home_category:
                viewHolder = new CategoryViewHolder(itemView).setCategoryClickListener(new CategoryViewHolder.OnCategoryClickListener() {
                    @Override
                    public void onCategoryItemClick(int position) {
                        if (clickListener != null) {
                            clickListener.onCategoryItemClick(position);
                        }
                    }
                });
                break;
            case R.layout.type_home_subject_design:
                viewHolder = new SubjectDesignsViewHolder(itemView).setSubjectOnClickListener(new SubjectDesignsViewHolder.SubjectOnClickListener() {
                    @Override
                    public void onFirstItemClick(int position) {
                        if (clickListener != null) {
                            clickListener.onSubjectFirstItemClick(position);
                        }
                    }

                    @Override
                    public void onSecondItemClick(int position) {
                        if (clickListener != null) {
                            clickListener.onSubjectSecondItemClick(position);
                        }
                    }
                });
                break;

            case R.layout.type_item_home_latest_designs:
                // The latest-designs holder reports two events: an item tap with its position, and
                // a tap on its view-more footer, which carries no position.
                viewHolder = new HomeLatestDesignsViewHolder(itemView).setLatestClickListener(new HomeLatestDesignsViewHolder.OnLatestFabricsClickListener() {
                    @Override
                    public void onLatestItemClick(int position) {
                        if (clickListener != null) {
                            clickListener.onLatestItemClick(position);
                        }
                    }

                    @Override
                    public void onFooterViewMoreClick() {
                        if (clickListener != null) {
                            clickListener.onLatestDesignFooterClick();
                        }
                    }
                });
                break;
            case R.layout.type_item_home_recommend_studios:
                viewHolder = new HomeDesignersViewHolder(itemView).setRandomClickListener(new HomeDesignersViewHolder.OnRandomFabricsClickListener() {
                    @Override
                    public void onRandomItemClick(int position) {
                        if (clickListener != null) {
                            clickListener.onRandomItemClick(position);
                        }
                    }
                });
                break;


        }
        return viewHolder;
    }

    /**
     * Receives every click from the holders, with method names marking which section it came from;
     * positions are passed through exactly as each holder reports them.
     */
    public interface HomeMutiTypeClickListener {
        void onCategoryItemClick(int position);
        void onSubjectFirstItemClick(int position);
        void onSubjectSecondItemClick(int position);
        void onLatestItemClick(int position);
        void onLatestDesignFooterClick();
        void onRandomItemClick(int position);
    }

    /**
     * Returns this so the call can be chained after the constructor; calling it again replaces the
     * listener for all holders already built.
     */
    public ListTypeFactory setHomeMutiTypeClickListener(HomeMutiTypeClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }
}
