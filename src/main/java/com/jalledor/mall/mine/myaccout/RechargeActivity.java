/*
 * Builds the recharge screen: a title bar whose right button asks for confirmation before dialing
 * a fixed service number, and a tab indicator bound to a swipeable pager whose tabs and pages come
 * from RechargeAdapter. All of the setup happens in initializeView. The listener, data and click
 * hooks are empty, so after setup the only behavior is the dial dialog and the tab switching that
 * the indicator and pager handle themselves.
 */
package com.jalledor.mall.mine.myaccout;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.shizhefei.view.viewpager.SViewPager;
import com.jalledor.mall.R;
import com.jalledor.mall.basebusiness.utils.common.utils.TelephoneUtil;
import com.jalledor.mall.baseui.component.dialog.IosDialog;
import com.jalledor.mall.baseui.component.widget.XTitleBar;
import com.jalledor.mall.baseui.ui.BaseActivity;
import com.jalledor.mall.mine.adapter.RechargeAdapter;

public class RechargeActivity extends BaseActivity implements View.OnClickListener {

    private XTitleBar mTitleBar;

    /**
     * Pairs the indicator with the pager so tab taps and page swipes stay in step; assigned once
     * in initializeView.
     */
    private IndicatorViewPager indicatorViewPager;
    private RechargeAdapter rechargeAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.my_recharge_layout;
    }

    @Override
    protected void initializeView() {
        mTitleBar = (XTitleBar) findViewById(R.id.mTitleBar);
        mTitleBar.setTitle("充值");
        mTitleBar.setShowLine(false);
        mTitleBar.setRightBtn1Icon(R.drawable.ic_account_call);
        mTitleBar.setRightBtn1ClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Kept final so the confirm callback below can dial it; the dashed form is only
                // for display.
                final String tel = "4000000000";
                String tempPhone = TelephoneUtil.separateString(tel, 3, 4, '-');
                // If the formatted string comes back empty, the dialog shows the raw number
                // instead, so the message is never blank. The title is empty, the confirm button
                // dials, and cancel only closes the dialog.
                showAlertDialog("", TextUtils.isEmpty(tempPhone) ? tel : tempPhone, getString(R.string.call),
                        new IosDialog.OnClickListener() {
                            @Override
                            public void onClick(IosDialog dialog, View v) {
                                dialog.dismiss();
                                // The dialog is dismissed first; the call always uses the undashed
                                // tel, not tempPhone.
                                TelephoneUtil.callPhone(RechargeActivity.this, tel);
                            }
                        }, getString(R.string.cancel), new IosDialog.OnClickListener() {
                            @Override
                            public void onClick(IosDialog dialog, View v) {
                                dialog.dismiss();
                            }
                        });

            }
        });
        //viewPage
        SViewPager viewPager = (SViewPager) findViewById(R.id.fragment_tab_viewPager);
        Indicator indicator = (Indicator) findViewById(R.id.fragment_tab_indicator);
        // The bar colour comes from the app colour resource.
        ColorBar cb = new ColorBar(getApplicationContext(), ContextCompat.getColor(this, R.color.color_app), 5);
        // Width and height come from dimension resources, cast from float pixels to int.
        cb.setWidth((int) getResources().getDimension(R.dimen.dp_72));
        cb.setHeight((int) getResources().getDimension(R.dimen.dp_2));
        indicator.setScrollBar(cb);
        //选中选项文字颜色
        int selectColor = getResources().getColor(R.color.order_top_text_2);
        //未选中选项文字颜色
        int unSelectColor = getResources().getColor(R.color.order_top_text_1);
        //未选中文字大小
        float unSelectSize = 15;
        //选中文字大小
        float selectSize = unSelectSize * 1.1f;
        // Both setters take the selected value first and the unselected value second; swapping
        // them would highlight the wrong tabs.
        indicator.setOnTransitionListener(new OnTransitionTextListener().setColor(selectColor, unSelectColor).setSize(selectSize, unSelectSize));
        viewPager.setCanScroll(true);//可以左右滑动切换
        viewPager.setOffscreenPageLimit(2);//两侧各保留2个页面
        indicatorViewPager = new IndicatorViewPager(indicator, viewPager);
        rechargeAdapter = new RechargeAdapter(getSupportFragmentManager());
        // The adapter gets the support fragment manager, so its pages are support fragments owned
        // by this activity.
        indicatorViewPager.setAdapter(rechargeAdapter);
    }



    @Override
    protected void initializeListener() {
    }


    @Override
    protected void initializeData() {
    }

    /**
     * No view in this class is given this listener; the title-bar button uses its own anonymous
     * listener.
     */
    @Override
    public void onClick(View view) {
    }

}
