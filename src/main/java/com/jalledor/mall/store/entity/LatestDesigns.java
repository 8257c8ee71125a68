/*
 * Wraps the latest-design beans as one list entry; type() dispatches to the TypeFactory overload
 * for LatestDesigns, and HomeLatestDesignsViewHolder hands the list to its grid adapter when
 * binding.
 */
package com.jalledor.mall.store.entity;

import com.jalledor.mall.biz.api.home.entity.HomeInformationEntity;
import com.jalledor.mall.store.type.TypeFactory;

import java.util.List;

public class LatestDesigns implements Visitable {
    /**
     * Holds the caller's list reference as given; it may be null.
     */
    public List<HomeInformationEntity.LatestDesignsBean> homeLatestDesigns;

    public LatestDesigns(List<HomeInformationEntity.LatestDesignsBean> homeLatestDesigns) {
        this.homeLatestDesigns = homeLatestDesigns;
    }

    @Override
    public int type(TypeFactory typeFactory) {
        return typeFactory.type(this);
    }
}
