/*
 * Wraps the latest-designer beans as one list entry; type() dispatches to the TypeFactory overload
 * for RecommendStudios, and HomeDesignersViewHolder passes this list to its horizontal adapter on
 * bind.
 */
package com.jalledor.mall.store.entity;

import com.jalledor.mall.biz.api.home.entity.HomeInformationEntity;
import com.jalledor.mall.store.type.TypeFactory;

import java.util.List;

public class RecommendStudios implements Visitable {

    /**
     * Holds the caller's list reference as given; it may be null.
     */
    public List<HomeInformationEntity.LatestDesignersBean> homeLatestDesigners;

    public RecommendStudios(List<HomeInformationEntity.LatestDesignersBean> homeLatestDesigners) {
        this.homeLatestDesigners = homeLatestDesigners;
    }

    @Override
    public int type(TypeFactory typeFactory) {
        return typeFactory.type(this);
    }
}
