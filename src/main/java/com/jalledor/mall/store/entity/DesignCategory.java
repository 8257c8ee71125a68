package com.jalledor.mall.store.entity;

/**
 * One tile of the category screen: the content id sent as a filter, its name and its icon.
 */
public class DesignCategory {

    /**
     * There is no constructor taking values. Fields stay null or 0 until their setters run.
     */
    private String id;
    private int index;
    private String title;
    private int resId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }
}
