package com.jalledor.mall.show;

import com.jalledor.mall.R;

/**
 * The show types to choose from, as BrandActivity lists the brands. A tap returns the chosen one
 * as "value" with result 1 to ShowSiftActivity, which asks with request 4.
 */
public class TypeActivity extends BrandActivity {

    /**
     * Only the title and the list differ. The layout, the click handling and result code 1 come
     * from BrandActivity.
     */
    @Override
    protected int titleId() {
        return R.string.show_type;
    }

    @Override
    protected int valuesId() {
        return R.array.show_types;
    }
}
