package com.jalledor.mall.design.entity;

/**
 * 筛选按钮的 tag：tabIndex 是按钮在本组的下标，回传给搜索结果页；isSelected 为 true 时点击会让按钮高亮。
 */
public class FilterEntity {
    public int tabIndex;
    /**
     * This starts as true, so a new button highlights on its first tap.
     */
    public boolean isSelected = true;

    public FilterEntity(int tabIndex) {
        this.tabIndex = tabIndex;
    }
}
