/*
 * Wraps the collection beans as one list entry; type() dispatches to the TypeFactory overload for
 * SubjectDesigns, and SubjectDesignsViewHolder shows at most the first two images.
 */
package com.jalledor.mall.store.entity;

import com.jalledor.mall.biz.api.home.entity.HomeInformationEntity;
import com.jalledor.mall.store.type.TypeFactory;

import java.util.List;

public class SubjectDesigns implements Visitable {

    /**
     * Holds the caller's list reference; a null or empty list makes the holder skip binding.
     */
    public List<HomeInformationEntity.LatestCollectionsBean> homeLatestCollections;

    public SubjectDesigns(List<HomeInformationEntity.LatestCollectionsBean> homeLatestCollections) {
        this.homeLatestCollections = homeLatestCollections;
    }

    @Override
    public int type(TypeFactory typeFactory) {
        return typeFactory.type(this);
    }

}
