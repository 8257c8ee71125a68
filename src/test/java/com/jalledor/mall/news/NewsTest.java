/*
 * Robolectric tests of the news tab. openNewsTab starts MallActivity and clicks the news tab, list
 * finds one category page's RecyclerView through the ViewPager's fragment tags, and titles
 * collects the row titles seen at the top and at the bottom of that list. The first test checks
 * each of the four tab labels and the three article titles listed under each one. The second taps
 * an article and checks that the detail screen's web view loads that article's page from the test
 * server.
 */
package com.jalledor.mall.news;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalledor.mall.MallActivity;
import com.jalledor.mall.MallTesting;
import com.jalledor.mall.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class NewsTest extends MallTesting {

    /**
     * Idling the main looper after the click lets the fragment transaction for the news tab run
     * before callers look for its views.
     */
    private MallActivity openNewsTab() {
        MallActivity main = Robolectric.setupActivity(MallActivity.class);
        main.findViewById(R.id.tab_news).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * Keeps the last NewsFragment among the attached fragments, then looks up the page by the tag
     * the support FragmentPagerAdapter gives it, "android:switcher:<pager id>:<position>". It
     * returns null while that page does not exist yet, and titles treats that as an empty list.
     */
    private static RecyclerView list(MallActivity main, int tab) {
        Fragment news = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            news = f instanceof NewsFragment ? f : news;
        }
        Fragment page = news.getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.fragment_taborder_viewPager + ":" + tab);
        return page == null ? null : (RecyclerView) page.getView().findViewById(R.id.mNewsRecyclerView);
    }

    /** The titles of the tab's rows as the user sees them, scrolling down to the end of the list. */
    private static List<String> titles(MallActivity main, int tab) {
        // A LinkedHashSet keeps first-seen order and drops titles seen both at the top and at the
        // bottom of a short list.
        Set<String> out = new LinkedHashSet<>();
        RecyclerView list = list(main, tab);
        // Two passes: end 0 scrolls to position 0 and end 1 to the last position, so with 5 items
        // positions 0 and 4 are visited. A null list skips the loop and yields an empty list.
        for (int end = 0; list != null && end < 2; end++) {
            list.scrollToPosition(end * (list.getAdapter().getItemCount() - 1));
            // The 20 ms idle lets the scroll lay out its rows before the children are read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView title = (TextView) list.getChildAt(i).findViewById(R.id.title);
                // Rows without a title view are skipped.
                if (title != null) {
                    out.add(title.getText().toString());
                }
            }
        }
        return new ArrayList<>(out);
    }

    @Test
    public void n1_eachOfTheFourCategoriesListsItsArticles() {
        MallActivity main = openNewsTab();
        ViewGroup tabs = (ViewGroup) main.findViewById(R.id.fragment_taborder_indicator);
        String[] tabTitles = {"流行趋势", "行业动态", "人物访谈", "灵感世界"};
        String[][] expected = {
                {"2018春夏流行色解读", "扎染元素重回T台", "极简几何的复兴"},
                {"纺织印花行业年度报告", "数码印花设备新趋势", "版权保护助力原创花型"},
                {"对话青禾工作室主理人", "从设计师到创业者", "一位手绘花型师的十年"},
                {"海边的色彩灵感", "博物馆里的纹样", "城市建筑中的线条"}};
        // For each index, the indicator child must carry the tab label, and clicking it must bring
        // that page to exactly its three titles in order.
        for (int i = 0; i < 4; i++) {
            assertEquals(tabTitles[i], ((TextView) tabs.getChildAt(i)).getText().toString());
            tabs.getChildAt(i).performClick();
            // Copied to a final local so the lambda can capture it.
            final int tab = i;
            // Waiting for three rows keeps the comparison below from running against a page whose
            // request has not returned yet.
            waitUntil(() -> titles(main, tab).size() == 3);
            assertEquals(List.of(expected[i]), titles(main, i));
        }
    }

    @Test
    public void n2_anArticleOpensItsPage() {
        MallActivity main = openNewsTab();
        // No tab is clicked, so this relies on page 0 being the page shown when the news tab
        // opens.
        waitUntil(() -> titles(main, 0).size() == 3);
        RecyclerView list = list(main, 0);
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        // The refresh header is the list's first row; the second article is the third.
        list.getChildAt(2).performClick();
        NewsInfoActivity info = next(main, NewsInfoActivity.class);
        // The 100 ms idle lets the detail activity finish its setup, including the web view load,
        // before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("资讯详情", text(info, R.id.title_bar_title));
        WebView web = find(info.findViewById(R.id.linear_layout), WebView.class);
        // The expected URL joins the test server's base URL with the page path of the second
        // article in the first category.
        assertEquals(server.url() + "pages/news/478/2.html", shadowOf(web).getLastLoadedUrl());
    }
}
