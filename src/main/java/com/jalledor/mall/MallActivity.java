/*
 * The main screen: a RadioGroup of five tabs, where checking a tab shows its fragment in
 * main_content and hides the others. Each fragment is created the first time its tab is chosen and
 * kept in tabs, at the same index as its id in TAB_IDS, so switching back reuses it. Checking the
 * store tab in initializeData shows the first fragment, but only if the listener set in
 * initializeListener is already in place.
 */
package com.jalledor.mall;

import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.jalledor.mall.basebusiness.config.ConstantValues;
import com.jalledor.mall.baseui.ui.BaseActivity;
import com.jalledor.mall.baseui.ui.ITabFragment;
import com.jalledor.mall.mine.MineFragment;
import com.jalledor.mall.news.NewsFragment;
import com.jalledor.mall.shoppingcart.ShopcartFragment;
import com.jalledor.mall.show.ShowFragment;
import com.jalledor.mall.store.StoreFragment;

/**
 * The main screen: five tabs in ConstantValues.INDEX_* order (store, cart, shows, news, mine), one
 * tab's fragment shown at a time.
 */
public class MallActivity extends BaseActivity {

    /**
     * The order must match the ConstantValues.INDEX_* values, because an index into this array is
     * also passed to newTab and checked against those constants.
     */
    private static final int[] TAB_IDS = {R.id.tab_store, R.id.tab_shopcart, R.id.tab_show, R.id.tab_news, R.id.tab_mine};

    /**
     * Filled lazily by showTab; a null slot means that tab's fragment has not been added yet.
     */
    private final ITabFragment[] tabs = new ITabFragment[TAB_IDS.length];
    private RadioGroup mTabGroup;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initializeView() {
        mTabGroup = (RadioGroup) findViewById(R.id.main_tabs);
    }

    @Override
    protected void initializeListener() {
        mTabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the checked button id to its index. An id that is not in TAB_IDS shows
                // nothing.
                for (int i = 0; i < TAB_IDS.length; i++) {
                    if (TAB_IDS[i] == checkedId) {
                        showTab(i);
                    }
                }
            }
        });
    }

    @Override
    protected void initializeData() {
        mTabGroup.check(TAB_IDS[ConstantValues.INDEX_STORE_PAGE]);
    }

    /**
     * The fragment of each tab, in ConstantValues.INDEX_* order.
     */
    private ITabFragment newTab(int index) {
        switch (index) {
            case ConstantValues.INDEX_STORE_PAGE:
                return new StoreFragment();
            case ConstantValues.INDEX_SHOPCART:
                return new ShopcartFragment();
            case ConstantValues.INDEX_SHOW:
                return new ShowFragment();
            case ConstantValues.INDEX_NEWS:
                return new NewsFragment();
            case ConstantValues.INDEX_MINE:
            // Any index other than the four constants above falls through to the mine tab.
            default:
                return new MineFragment();
        }
    }

    private void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Hides every fragment added so far, including the one about to be shown; it is shown
        // again in the same transaction.
        for (ITabFragment tab : tabs) {
            if (tab != null) {
                transaction.hide(tab.getFragment());
            }
        }
        if (tabs[index] == null) {
            tabs[index] = newTab(index);
            transaction.add(R.id.main_content, tabs[index].getFragment());
        }
        transaction.show(tabs[index].getFragment());
        // Allowing state loss lets a tab switch commit even after the activity has saved its
        // state, though that switch may then be lost when state is restored.
        transaction.commitAllowingStateLoss();
    }
}
