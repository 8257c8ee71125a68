package com.jalledor.mall.baseui.entity;

/**
 * One tab of a tab bar, with its title.
 */
public class ListItem {
    /**
     * Null until setTitle is called.
     */
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
