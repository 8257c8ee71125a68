package com.jalledor.mall.baseui.component.jazzy;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A frame around one pager page (its first child); ShowsAdapter looks through it to the page.
 */
public class OutlineContainer extends FrameLayout {

    /**
     * There is only the code constructor, so this view cannot be inflated from XML.
     */
    public OutlineContainer(Context context) {
        super(context);
    }
}
