package com.jalledor.mall.baseui.interfaces;

/**
 * An entry of a drop-down select list: the name shown and its left icon (a drawable resource id).
 */
public interface SelectItem {
    String getDisplayName();

    /**
     * A resource id, not a drawable or a colour value.
     */
    int getDisplayIcon();
}
