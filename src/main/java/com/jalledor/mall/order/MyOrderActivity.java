/*
 * Shows the user's orders as swipeable tabs under a title bar whose right button offers to call a
 * fixed service number. initializeView does all the wiring. It styles the indicator with a colored
 * underline bar and a text transition that recolors and enlarges the selected tab. It then joins
 * indicator and SViewPager through IndicatorViewPager with MyOrderTabAdapter. initializeListener
 * and initializeData do nothing.
 */
package com.jalledor.mall.order;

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
import com.jalledor.mall.order.adapter.MyOrderTabAdapter;

/**
 * 我的订单
 */

public class MyOrderActivity extends BaseActivity {

	private XTitleBar mTitleBar;
	private IndicatorViewPager indicatorViewPager;
	private MyOrderTabAdapter myOrderAdapter;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_my_order;
	}

	@Override
	protected void initializeView() {
		mTitleBar = (XTitleBar) findViewById(R.id.mTitleBar);
		mTitleBar.setTitle("我的订单");
		mTitleBar.setRightBtn1Icon(R.drawable.ic_account_call);
		mTitleBar.setRightBtn1ClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final String tel = "4001234567";
				final String finalTel;
				// The dialog shows the number as grouped by TelephoneUtil.separateString with 3, 4
				// and '-', falling back to the raw number when that returns empty; the call action
				// below always dials the raw, ungrouped tel.
				String tempPhone = TelephoneUtil.separateString(tel, 3, 4, '-');
				if (!TextUtils.isEmpty(tempPhone)) {
					finalTel = tempPhone;
				} else {
					finalTel = tel;
				}
				// The empty first argument leaves the dialog without a title text, so the number
				// itself is the message.
				showAlertDialog("", finalTel,
						getString(R.string.call),
						new IosDialog.OnClickListener() {
							@Override
							public void onClick(IosDialog dialog, View v) {
								dialog.dismiss();
								TelephoneUtil.callPhone(MyOrderActivity.this, tel);
							}
						}, getString(R.string.cancel), new IosDialog.OnClickListener() {
							@Override
							public void onClick(IosDialog dialog, View v) {
								dialog.dismiss();
							}
						});
			}
		});
		final SViewPager viewPager = (SViewPager) findViewById(R.id.fragment_tab_viewPager);
		Indicator indicator = (Indicator) findViewById(R.id.fragment_tab_indicator);
		ColorBar cb = new ColorBar(getApplicationContext(), ContextCompat.getColor(this, R.color.color_app), 5);
		// Bar size comes from dimension resources, truncated to whole pixels by the int cast.
		cb.setWidth((int) getResources().getDimension(R.dimen.dp_72));
		cb.setHeight((int) getResources().getDimension(R.dimen.dp_2));
		indicator.setScrollBar(cb);
		int selectColor = getResources().getColor(R.color.order_top_text_2);
		int unSelectColor = getResources().getColor(R.color.order_top_text_1);
		float unSelectSize = 15;
		// The selected tab's text is 10% larger than the rest: 15 × 1.1 = 16.5 against 15.
		float selectSize = unSelectSize * 1.1f;
		indicator.setOnTransitionListener(new OnTransitionTextListener()
				.setColor(selectColor, unSelectColor)
				.setSize(selectSize, unSelectSize));

		viewPager.setCanScroll(true);
		// Pages up to two positions away from the current one stay alive, so nearby order tabs are
		// not rebuilt on every swipe.
		viewPager.setOffscreenPageLimit(2);
		indicatorViewPager = new IndicatorViewPager(indicator, viewPager);
		myOrderAdapter = new MyOrderTabAdapter(getSupportFragmentManager());
		indicatorViewPager.setAdapter(myOrderAdapter);
	}

	@Override
	protected void initializeListener() {
	}

	@Override
	protected void initializeData() {
	}
}
