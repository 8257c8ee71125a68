package com.jalledor.mall.baseui.ui;

/**
 * A fragment that MallActivity shows as one of its tabs.
 */
public interface ITabFragment {
    BaseFragment getFragment();
}
