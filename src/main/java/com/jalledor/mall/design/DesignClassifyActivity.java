/*
 * Declares an activity whose layout id is 0 and whose view, listener and data hooks are all empty.
 */
package com.jalledor.mall.design;

import com.jalledor.mall.baseui.ui.BaseActivity;

/**
 * 专辑
 */
public class DesignClassifyActivity extends BaseActivity{
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initializeView() {

    }

    @Override
    protected void initializeListener() {

    }

    @Override
    protected void initializeData() {

    }
}
