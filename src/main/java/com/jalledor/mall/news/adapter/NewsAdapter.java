/*
 * Feeds the news tabs to an IndicatorViewPager: each tab header is a TextView labelled from
 * tabDataArr, and each page is a NewsListFragment built from the tab index, so the array's order
 * and length set both the tab count and the index each list receives.
 */
package com.jalledor.mall.news.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.jalledor.mall.R;
import com.jalledor.mall.news.NewsListFragment;

/**
 * 新闻标签页适配
 */

public class NewsAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {


	private String[] tabDataArr = new String[]{
			"流行趋势",
			"行业动态",
			"人物访谈",
			"灵感世界"};

	public NewsAdapter(FragmentManager fragmentManager) {
		super(fragmentManager);
	}

	@Override
	public int getCount() {
		return tabDataArr.length;
	}

	@Override
	public View getViewForTab(int position, View convertView, ViewGroup container) {
		if (convertView == null) {
			// The inflated root is cast straight to TextView below, so the root of
			// fragment_news_top must be a TextView.
			convertView = LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_news_top, container, false);
		}
		TextView textView = (TextView) convertView;
		textView.setText(tabDataArr[position]);
		return convertView;
	}

	@Override
	public Fragment getFragmentForPage(int position) {

		return NewsListFragment.newInstance(position);
	}
}
