/*
 * Tab fragment that shows a title bar over a swipeable pager of news lists, with a colored
 * underline indicator above the pager. setUpView wires the Indicator and the SViewPager together
 * through IndicatorViewPager, and NewsAdapter, given the child fragment manager, supplies the
 * pages.
 */
package com.jalledor.mall.news;

import android.support.v4.content.ContextCompat;
import android.view.View;

import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.shizhefei.view.viewpager.SViewPager;
import com.jalledor.mall.R;
import com.jalledor.mall.baseui.component.widget.XTitleBar;
import com.jalledor.mall.baseui.ui.BaseFragment;
import com.jalledor.mall.baseui.ui.ITabFragment;
import com.jalledor.mall.news.adapter.NewsAdapter;

public class NewsFragment extends BaseFragment implements ITabFragment, View.OnClickListener {

    private XTitleBar mNewsTitleBar;

    private IndicatorViewPager indicatorViewPager;

    private NewsAdapter newsAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_news;
    }

    @Override
    public void setUpView(View view) {
        mNewsTitleBar = (XTitleBar) view.findViewById(R.id.mTitleBar);
        mNewsTitleBar.setTitle(getString(R.string.home_tab_news));
        mNewsTitleBar.setBackBtnVisible(false);

        SViewPager viewPager = (SViewPager) view.findViewById(R.id.fragment_taborder_viewPager);
        Indicator indicator = (Indicator) view.findViewById(R.id.fragment_taborder_indicator);
        // The underline bar is 72 dp wide and 2 dp high and uses the color_app color.
        ColorBar cb = new ColorBar(getActivity().getApplicationContext(),
                ContextCompat.getColor(getActivity(), R.color.color_app), 5);
        cb.setWidth((int) getActivity().getResources().getDimension(R.dimen.dp_72));
        cb.setHeight((int) getActivity().getResources().getDimension(R.dimen.dp_2));
        indicator.setScrollBar(cb);

        int selectColor = getActivity().getResources().getColor(R.color.order_top_text_2);
        int unSelectColor = getActivity().getResources().getColor(R.color.order_top_text_1);
        // Tab text grows from 15 when unselected to 1.1 × 15 = 16.5 when selected, and its color
        // changes at the same time.
        float unSelectSize = 15;
        float selectSize = 1.1f * unSelectSize;
        indicator.setOnTransitionListener(new OnTransitionTextListener().setColor(selectColor, unSelectColor)
                .setSize(selectSize, unSelectSize));


        viewPager.setCanScroll(true);
        // Keeps up to two pages on each side of the current one alive, so switching among nearby
        // tabs does not rebuild their fragments.
        viewPager.setOffscreenPageLimit(2);
        indicatorViewPager = new IndicatorViewPager(indicator, viewPager);
        // The child fragment manager ties the page fragments to this fragment's lifecycle rather
        // than to the activity's.
        newsAdapter = new NewsAdapter(getChildFragmentManager());
        indicatorViewPager.setAdapter(newsAdapter);
    }

    @Override
    public void setUpData() {

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Returns this instance to ITabFragment callers.
     */
    @Override
    public BaseFragment getFragment() {

        return this;
    }
}
