/*
 * Pager adapter for the order screen with two tabs: page 0 shows an OrderFragment and page 1 an
 * OrderFragment1. The length of tabDataArr sets the page count and supplies each tab's title.
 */
package com.jalledor.mall.order.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.jalledor.mall.R;
import com.jalledor.mall.order.OrderFragment;
import com.jalledor.mall.order.OrderFragment1;

public class MyOrderTabAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

    private String[] tabDataArr = {"待付款", "已完成"};

    public MyOrderTabAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public int getCount() {
        return tabDataArr.length;
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        // A recycled tab view is reused; the inflated layout's root must be a TextView for the
        // cast below to work.
        if (convertView == null) {
            convertView = LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_news_top, container, false);
        }
        TextView textView = (TextView) convertView;
        textView.setText(tabDataArr[position]);
        return convertView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        // Every position other than 0 gets an OrderFragment1, so a third title would add another
        // OrderFragment1 page.
        if (position == 0) {
            return new OrderFragment();
        }else {
            return new OrderFragment1();
        }
    }
}
