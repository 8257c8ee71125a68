// Stand-in for ViewPagerIndicator's ColorBar (shizhefei/ViewPagerIndicator), written from its callers.
package com.shizhefei.view.indicator.slidebar;

import android.content.Context;

/**
 * The bar drawn under the selected tab: a colour, a width in pixels (0 means the tab's width)
 * and a height in pixels.
 */
public class ColorBar {
    private final int color;
    private int width;
    private int height;

    /**
     * The context is unused and nothing is drawn here, unlike the library's ColorBar.
     */
    public ColorBar(Context context, int color, int height) {
        this.color = color;
        this.height = height;
    }

    public int getColor() {
        return color;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
