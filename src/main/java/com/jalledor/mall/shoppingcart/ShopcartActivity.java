/*
 * Activity that only supplies the shopping-cart layout to BaseActivity. Its view, listener and
 * data setup hooks are all empty.
 */
package com.jalledor.mall.shoppingcart;

import com.jalledor.mall.R;
import com.jalledor.mall.baseui.ui.BaseActivity;

public class ShopcartActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopcart;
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
