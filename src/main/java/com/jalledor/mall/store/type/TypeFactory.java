/*
 * Declares how a home-page entity gets its view-type id through the overload matching its class;
 * the same id later selects which view holder to create.
 */
package com.jalledor.mall.store.type;

import android.view.View;

import com.jalledor.mall.store.entity.Category;
import com.jalledor.mall.store.entity.LatestDesigns;
import com.jalledor.mall.store.entity.RecommendStudios;
import com.jalledor.mall.store.entity.SubjectDesigns;
import com.jalledor.mall.store.holder.BetterViewHolder;

public interface TypeFactory {
    int type(Category category);
    int type( SubjectDesigns entity);
    int type( LatestDesigns entity);
    int type( RecommendStudios entity);
    BetterViewHolder onCreateViewHolder(View itemView, int viewType);
}
