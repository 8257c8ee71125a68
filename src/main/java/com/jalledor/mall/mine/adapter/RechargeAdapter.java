/*
 * Supplies a two-tab pager: each tab is a text label taken from tabDataArr, and each page is a
 * newly built recharge fragment.
 */
package com.jalledor.mall.mine.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.jalledor.mall.R;
import com.jalledor.mall.mine.myaccout.GeneralRehargeFragment;
import com.jalledor.mall.mine.myaccout.VIPRechargeFragment;

public class RechargeAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    private String[] tabDataArr = {"VIP充值", "普通充值"};

    public RechargeAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public int getCount() {
        // The tab count follows the label array, while getFragmentForPage maps every position
        // other than 0 to the general recharge fragment.
        return tabDataArr.length;
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            // The inflated layout's root is cast to TextView below, so it must be a TextView; a
            // reused convertView skips inflation and only has its text reset.
            convertView = LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_news_top, container, false);
        }
        TextView textView = (TextView) convertView;
        textView.setText(tabDataArr[position]);
        return convertView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        // A new fragment is created on every call; position 0 is the VIP page.
        if (position == 0) {
            return new VIPRechargeFragment();
        } else {
            return new GeneralRehargeFragment();
        }
    }

}
