/*
 * Robolectric tests for keyword search, search history, the filter screen and home or category
 * entry into the result list. Each test drives real activities: the helpers take the intent the
 * current screen started and build the next activity from it, and filter results go back through
 * receiveResult. The tests check the hint line, the design ids in the adapter's data list and the
 * history rows kept by LiteOrm. The filter choices live in static fields of GlobalCacheDataUtil
 * that persist between tests, so they are zeroed before each one.
 */
package com.jalledor.mall.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.jalledor.mall.MallTesting;
import com.jalledor.mall.R;
import com.jalledor.mall.basebusiness.utils.LiteOrmHelper;
import com.jalledor.mall.baseui.adapter.ListBaseAdapter;
import com.jalledor.mall.biz.api.GlobalCacheDataUtil;
import com.jalledor.mall.biz.api.designs.entity.DesignsEntity;
import com.jalledor.mall.design.DesignDetailActivity;
import com.jalledor.mall.design.FiltrationConditionActivity;
import com.jalledor.mall.design.KeyWordSearchActivity;
import com.jalledor.mall.design.SearchResultActivity;
import com.jalledor.mall.design.entity.SearchHistoryEntity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public class SearchTest extends MallTesting {

    /**
     * The filter screen restores its choices from these static indices and reset writes 0 back to
     * them. Without zeroing, a choice left by an earlier test would carry into this test's filter
     * screen and search.
     */
    @Before
    public void clearFilterChoices() {
        GlobalCacheDataUtil.cachefilterCopyrightIndex = 0;
        GlobalCacheDataUtil.cachefilterStatusIndex = 0;
        GlobalCacheDataUtil.cachefilterApplyIndex = 0;
        GlobalCacheDataUtil.cachefilterColorIndex = 0;
        GlobalCacheDataUtil.cachefilterContentIndex = 0;
        GlobalCacheDataUtil.cachefilterKindIndex = 0;
        GlobalCacheDataUtil.cachefilterReturnIndex = 0;
    }

    @Test
    public void s1_keywordSearchShowsMatchesAndPagesOn() {
        KeyWordSearchActivity key = Robolectric.setupActivity(KeyWordSearchActivity.class);
        // search returns the result screen that the keyword screen started, and the keyword screen
        // finishes itself.
        SearchResultActivity result = search(key, "版权");
        assertTrue(key.isFinishing());
        assertTrue(savedKeys().contains("版权"));
        assertEquals("版权", text(result, R.id.mSearchKeyTv));
        assertEquals("搜索结果属于全部", text(result, R.id.mSearchKeyHintTv));
        // The first page holds 10 designs for "版权". One more page brings the list to 12, so the
        // second page holds only 2.
        waitUntil(() -> shown(result).size() == 10);

        loadMore(result);
        waitUntil(() -> shown(result).size() == 12);

        // Tapping a design opens its detail with the design id.
        LRecyclerView list = result.findViewById(R.id.mSearchResultRecyclerView);
        // Scrolling to the top and settling lays out the first row, so item(list, 0) has a view to
        // click.
        list.scrollToPosition(0);
        settle();
        item(list, 0).performClick();
        Intent detail = shadowOf(result).getNextStartedActivity();
        assertEquals(DesignDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The id goes as a String extra, so the int id from the adapter is converted before
        // comparing.
        assertEquals(String.valueOf(shown(result).get(0)), detail.getStringExtra("design_id"));
    }

    @Test
    public void s1_emptyKeywordAndNoMatch() {
        KeyWordSearchActivity key = Robolectric.setupActivity(KeyWordSearchActivity.class);
        EditText edt = key.findViewById(R.id.mSearchEdt);
        // With the field left blank, the search action only shows a toast and starts nothing.
        edt.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索关键字", latestToast());
        assertNull(shadowOf(key).getNextStartedActivity());

        // The same keyword screen is used again, because the blank attempt did not finish it.
        SearchResultActivity result = search(key, "无此花型");
        settle();
        assertTrue(shown(result).isEmpty());
        // An empty result does not show the non-VIP panel; s5_vipFilterForNonVipShowsPanel covers
        // when it does show.
        assertEquals(View.GONE, result.findViewById(R.id.not_vip_ll).getVisibility());
    }

    @Test
    public void s2_historyEntrySearchesAgainAndCanBeDeleted() {
        // This first search only puts "牡丹" into history. A new keyword screen is then built so its
        // list loads that entry.
        search(Robolectric.setupActivity(KeyWordSearchActivity.class), "牡丹");

        KeyWordSearchActivity key = Robolectric.setupActivity(KeyWordSearchActivity.class);
        // historyRow only sees rows that are laid out, so the list must settle first.
        settle();
        historyRow(key, "牡丹").performClick();
        SearchResultActivity result = next(key, SearchResultActivity.class);
        assertEquals("牡丹", text(result, R.id.mSearchKeyTv));
        waitUntil(() -> shown(result).size() == 1 && shown(result).get(0) == 1001);

        key = Robolectric.setupActivity(KeyWordSearchActivity.class);
        settle();
        // The counts are taken before deleting because "牡丹" may be stored more than once after the
        // earlier searches. The checks are therefore relative: one row fewer in the database, one
        // "牡丹" fewer, and one item fewer on screen.
        int rows = savedKeys().size();
        int peony = Collections.frequency(savedKeys(), "牡丹");
        historyRow(key, "牡丹").findViewById(R.id.search_history_del_tv).performClick();
        settle();
        assertTrue(latestToast().startsWith("删除:"));
        assertEquals(rows - 1, savedKeys().size());
        assertEquals(peony - 1, Collections.frequency(savedKeys(), "牡丹"));
        assertEquals(rows - 1, count(key.findViewById(R.id.mSearchRecyclerView)));
    }

    @Test
    public void s5_filterBySeveralGroupsShowsMatches() {
        SearchResultActivity result = search(Robolectric.setupActivity(KeyWordSearchActivity.class), "版权");
        waitUntil(() -> shown(result).size() == 10);
        FiltrationConditionActivity filter = openFilter(result);
        filter.findViewById(R.id.copyright_one).performClick();
        // The second tap on the same option leaves it selected instead of clearing it.
        filter.findViewById(R.id.filter_apply_one).performClick();
        filter.findViewById(R.id.filter_apply_one).performClick();
        assertTrue(filter.findViewById(R.id.filter_apply_one).isSelected());
        // The content group's third row stays hidden until its arrow is tapped.
        assertEquals(View.GONE, filter.findViewById(R.id.filter_content_three_row_ll).getVisibility());
        filter.findViewById(R.id.filter_content_arrow_rl).performClick();
        assertEquals(View.VISIBLE, filter.findViewById(R.id.filter_content_three_row_ll).getVisibility());
        filter.findViewById(R.id.filter_content_eight).performClick();
        submit(result, filter);

        assertEquals("搜索结果属于已登记版权、女装、条纹", text(result, R.id.mSearchKeyHintTv));
        // The result is compared as a set, so the order of ids does not matter.
        waitUntil(() -> Set.copyOf(shown(result)).equals(Set.of(1001, 1021)));

        // Reopened, the content choice is restored and sent again.
        filter = openFilter(result);
        assertTrue(filter.findViewById(R.id.filter_content_eight).isSelected());
        submit(result, filter);
        assertEquals("搜索结果属于已登记版权、女装、条纹", text(result, R.id.mSearchKeyHintTv));
    }

    @Test
    public void s5_filterWithNoMatchEmptiesTheList() {
        // The activity is built straight from a home intent. Home id 301, titled 女装, loads 3
        // designs.
        SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class, home("301", "女装")).setup().get();
        waitUntil(() -> shown(result).size() == 3);
        FiltrationConditionActivity filter = openFilter(result);
        // apply_six only becomes reachable after the apply group's arrow opens its hidden row.
        filter.findViewById(R.id.filter_apply_arrow_rl).performClick();
        filter.findViewById(R.id.filter_apply_six).performClick();
        filter.findViewById(R.id.filter_content_arrow_rl).performClick();
        filter.findViewById(R.id.filter_content_eight).performClick();
        submit(result, filter);
        // The apply choice 床品 takes the place of the home title 女装 in the hint, so 女装 no longer
        // appears.
        assertEquals("搜索结果属于床品、条纹", text(result, R.id.mSearchKeyHintTv));
        settle();
        assertTrue(shown(result).isEmpty());
    }

    @Test
    public void s5_filtersAreReset() {
        SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class, home("301", "女装")).setup().get();
        waitUntil(() -> shown(result).size() == 3);
        // Scrolled to the end twice: the empty page ends the list, then the no-more hint shows.
        loadMore(result);
        loadMore(result);
        FiltrationConditionActivity filter = openFilter(result);
        filter.findViewById(R.id.filter_apply_arrow_rl).performClick();
        filter.findViewById(R.id.filter_apply_six).performClick();
        submit(result, filter);
        assertEquals("搜索结果属于床品", text(result, R.id.mSearchKeyHintTv));
        // Filtering by 床品 alone leaves designs 1005 and 1015.
        waitUntil(() -> Set.copyOf(shown(result)).equals(Set.of(1005, 1015)));

        // Reopened, the last choice is restored with its row shown; 重置 puts every group back.
        filter = openFilter(result);
        assertTrue(filter.findViewById(R.id.filter_apply_six).isSelected());
        assertEquals(View.VISIBLE, filter.findViewById(R.id.filter_apply_two_row_ll).getVisibility());
        filter.findViewById(R.id.title_bar_right_text).performClick();
        assertTrue(filter.findViewById(R.id.filter_apply_all).isSelected());
        assertFalse(filter.findViewById(R.id.filter_apply_six).isSelected());
        assertEquals(View.GONE, filter.findViewById(R.id.filter_apply_two_row_ll).getVisibility());
        // Reset also writes 0 into the shared static index, so the next search is sent without an
        // apply filter.
        assertEquals(0, GlobalCacheDataUtil.cachefilterApplyIndex);
        submit(result, filter);
        assertEquals("搜索结果属于全部", text(result, R.id.mSearchKeyHintTv));
        // With every group reset, the hint falls back to 全部 and the home restriction is gone as
        // well. The list pages by 10 again.
        waitUntil(() -> shown(result).size() == 10);
        loadMore(result);
        // Using a set means a second page that repeated the first would fail with a size below 20.
        waitUntil(() -> Set.copyOf(shown(result)).size() == 20);
    }

    @Test
    public void s5_vipFilterForNonVipShowsPanel() {
        SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class, home("301", "女装")).setup().get();
        waitUntil(() -> shown(result).size() == 3);
        FiltrationConditionActivity filter = openFilter(result);
        // The status choice filter_status_two is submitted by a user who is not a VIP.
        filter.findViewById(R.id.filter_status_two).performClick();
        submit(result, filter);
        waitUntil(() -> result.findViewById(R.id.not_vip_ll).getVisibility() == View.VISIBLE);
        // The list is made INVISIBLE rather than GONE while the panel shows.
        assertEquals(View.INVISIBLE, result.findViewById(R.id.mSearchResultRecyclerView).getVisibility());
    }

    @Test
    public void homeAndCategorySourcesFilterTheList() {
        SearchResultActivity home = Robolectric.buildActivity(SearchResultActivity.class, home("301", "女装")).setup().get();
        // For a home source, the hint is just the home title.
        assertEquals("搜索结果属于女装", text(home, R.id.mSearchKeyHintTv));
        waitUntil(() -> Set.copyOf(shown(home)).equals(Set.of(1001, 1011, 1021)));

        Intent category = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class)
                .putExtra("search_source", "category").putExtra("category_select_index", 1)
                .putExtra("category_select_tab_title", "最新").putExtra("category_select_id", "507")
                .putExtra("category_select_title", "条纹");
        SearchResultActivity cat = Robolectric.buildActivity(SearchResultActivity.class, category).setup().get();
        // For a category source, the hint is the tab title followed by the category title, joined
        // with "、".
        assertEquals("搜索结果属于最新、条纹", text(cat, R.id.mSearchKeyHintTv));
        waitUntil(() -> Set.copyOf(shown(cat)).equals(Set.of(1001, 1021)));

        Intent other = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class)
                .putExtra("search_source", "unknown");
        // Any other search_source makes the result screen finish as soon as it is set up.
        assertTrue(Robolectric.buildActivity(SearchResultActivity.class, other).setup().get().isFinishing());
    }

    /**
     * Uses the same path as pressing the keyboard's search key: set the text, then fire
     * IME_ACTION_SEARCH.
     */
    private SearchResultActivity search(KeyWordSearchActivity key, String keyword) {
        EditText edt = key.findViewById(R.id.mSearchEdt);
        edt.setText(keyword);
        edt.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return next(key, SearchResultActivity.class);
    }

    /** Scrolled to the end and come to rest, as a fling ends. */
    private static void loadMore(SearchResultActivity result) {
        LRecyclerView list = result.findViewById(R.id.mSearchResultRecyclerView);
        // Scrolls to the adapter's last position, which puts the end of the list on screen.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        settle();
        // The idle state is reported by hand so that the list's load-more check runs after this
        // programmatic scroll.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }

    private static Intent home(String id, String title) {
        return new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class)
                .putExtra("search_source", "home").putExtra("home_id", id).putExtra("home_title", title);
    }

    /**
     * The selector must start the filter screen for result with request code 100. That screen is
     * built from the very intent it was started with, so it sees the same extras.
     */
    private FiltrationConditionActivity openFilter(SearchResultActivity result) {
        result.findViewById(R.id.mSearchSelectLl).performClick();
        ShadowActivity.IntentForResult started = shadowOf(result).getNextStartedActivityForResult();
        assertEquals(100, started.requestCode);
        return Robolectric.buildActivity(FiltrationConditionActivity.class, started.intent).setup().get();
    }

    private void submit(SearchResultActivity result, FiltrationConditionActivity filter) {
        filter.findViewById(R.id.mSubmitBtn).performClick();
        assertTrue(filter.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
        // A fresh intent naming the filter class matches the one that was started, so the result
        // arrives under request code 100 and the result screen searches again.
        shadowOf(result).receiveResult(new Intent(result, FiltrationConditionActivity.class),
                shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
    }

    /**
     * Reads the inner ListBaseAdapter's data, so it counts every loaded design, not just the
     * laid-out rows. Ids come in load order.
     */
    private static List<Integer> shown(SearchResultActivity result) {
        LRecyclerView list = result.findViewById(R.id.mSearchResultRecyclerView);
        List<Integer> ids = new ArrayList<>();
        for (Object d : ((ListBaseAdapter<?>) ((LRecyclerViewAdapter) list.getAdapter()).getInnerAdapter()).getDataList()) {
            ids.add(((DesignsEntity) d).getId());
        }
        return ids;
    }

    private static View historyRow(KeyWordSearchActivity key, String keyword) {
        RecyclerView list = key.findViewById(R.id.mSearchRecyclerView);
        // Only attached child views are searched, and the first row with a matching key is
        // returned.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView tv = list.getChildAt(i).findViewById(R.id.search_history_key_tv);
            if (tv != null && keyword.equals(tv.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no history row " + keyword);
    }

    /**
     * Every SearchHistoryEntity row in the LiteOrm database, in query order, with duplicates kept.
     */
    private static List<String> savedKeys() {
        List<String> keys = new ArrayList<>();
        for (SearchHistoryEntity e : LiteOrmHelper.getLiteOrm().query(SearchHistoryEntity.class)) {
            keys.add(e.getSearchKey());
        }
        return keys;
    }
}
