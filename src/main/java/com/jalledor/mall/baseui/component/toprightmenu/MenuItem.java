package com.jalledor.mall.baseui.component.toprightmenu;

/**
 * One row of the top-right popup menu: its text and icon (0: no icon).
 */
public class MenuItem {

    private int icon;
    private String text;

    /**
     * icon stays 0 here, so a row made this way has no icon.
     */
    public MenuItem(String text) {
        this.text = text;
    }

    public int getIcon() {
        return icon;
    }

    public String getText() {
        return text;
    }
}
