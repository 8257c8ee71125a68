/*
 * Robolectric tests of the store tab against the local test server. They cover the home list with
 * its banners, kinds, albums, studios and latest designs, logged-out taps that lead to login,
 * category tabs gated by membership level, album and studio lists, and following a studio. Most
 * tests log in, build the home with home(), then tap through screens. Each tap is checked through
 * the intent it started, or through the activity next() builds from that intent. Views are found
 * by walking the view tree for shown TextViews with a given text, in depth-first order, so "first"
 * and "last" match means first and last in that walk. The tall screen qualifier lets the
 * RecyclerView lay out rows far down the home list, which these tests look for.
 */
package com.jalledor.mall.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.jalledor.mall.MallActivity;
import com.jalledor.mall.MallTesting;
import com.jalledor.mall.R;
import com.jalledor.mall.basebusiness.http.RequestHelper;
import com.jalledor.mall.baseui.component.loop.LoopViewPagerLayout;
import com.jalledor.mall.baseui.component.widget.LJTabView;
import com.jalledor.mall.biz.api.home.entity.StudioEntity;
import com.jalledor.mall.design.DesignDetailActivity;
import com.jalledor.mall.design.DesignsSubjectListActivity;
import com.jalledor.mall.design.SearchResultActivity;
import com.jalledor.mall.party.LoginActivity;
import com.jalledor.mall.server.MallServer;
import com.jalledor.mall.studios.StudiosDetailActivity;
import com.jalledor.mall.studios.StudiosListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The store tab's jobs against the replacement backend: home page, banners, kinds, albums,
 * category tabs, studios.
 */
@Config(qualifiers = "w400dp-h2400dp")
public class StoreTest extends MallTesting {

    private static final String USER = "13800000001";

    @Test
    public void h1_homeShowsBannersKindsAlbumsStudiosAndLatestDesigns() {
        MallActivity a = home();
        View list = a.findViewById(R.id.mHomeRecyclerView);
        LoopViewPagerLayout banner = find(list, LoopViewPagerLayout.class);
        // The banner layout's second child is expected to hold three children.
        assertEquals(3, ((ViewGroup) banner.getChildAt(1)).getChildCount());
        List<String> texts = texts(list);
        // texts() walks the tree depth-first, so the kind labels come first, in the order of
        // home_kind_item.
        assertEquals(Arrays.asList(a.getResources().getStringArray(R.array.home_kind_item)), texts.subList(0, 10));
        // containsAll checks presence only, not order or position.
        assertTrue(texts.containsAll(Arrays.asList("主题花型", "推荐工作室", "¥500/¥3500", "(#1024)", "@北岸花型")));
        assertEquals(View.VISIBLE, a.findViewById(R.id.second_subject_design_sdw).getVisibility());
        // Counts the strip adapter's items, not the child views laid out on screen.
        assertEquals(5, ((RecyclerView) a.findViewById(R.id.home_random_fabrics_rlv)).getAdapter().getItemCount());
    }

    @Test
    public void h1_aFailedFirstLoadShowsTheReloadRowThatLoadsTheHome() throws Exception {
        // A fresh client, so the home is not answered from an earlier test's cached reply.
        Field client = RequestHelper.class.getDeclaredField("liteHttp");
        client.setAccessible(true);
        client.set(null, null);
        // The port is kept so the server can be restarted at the URL the app already uses.
        int port = URI.create(server.url()).getPort();
        server.stop();
        MallActivity a;
        try {
            // Built while the server is down, so the first home load fails and shows the network
            // toast.
            a = Robolectric.setupActivity(MallActivity.class);
            waitUntil(() -> "网络不稳定，请稍后重试".equals(latestToast()));
        } finally {
            server = MallServer.start(port);
        }
        View list = a.findViewById(R.id.mHomeRecyclerView);
        // The reload row's label; clickText climbs to its clickable ancestor.
        clickText(a, "网络不给力啊，点击再试一次吧");
        // A studio name in the list is taken as the sign that the home reloaded.
        waitUntil(() -> !textViews(list, "@北岸花型").isEmpty());
        assertEquals(View.VISIBLE, a.findViewById(R.id.mHomeToolbar).getVisibility());
    }

    @Test
    public void tapsWhileLoggedOutOpenLogin() {
        MallActivity a = home();
        clickText(a, "女装");
        // Each check gets (consumes) the started intent, so the next check sees the intent from
        // the next tap.
        assertStartedLogin(a);
        click(a.findViewById(R.id.mHomeKindIv));
        assertStartedLogin(a);
        // The banner page on screen, found by scroll position.
        click(currentPage(find(a.findViewById(R.id.mHomeRecyclerView), ViewPager.class)));
        assertStartedLogin(a);
    }

    @Test
    public void h2_bannerOpensItsPage() {
        MallActivity a = home(USER, "123456");
        click(currentPage(find(a.findViewById(R.id.mHomeRecyclerView), ViewPager.class)));
        BannerInfoActivity page = next(a, BannerInfoActivity.class);
        assertEquals("春夏新品发布", text(page, R.id.title_bar_title));
        // Runs 200 ms of the main looper's posted work before the WebView's last loaded URL is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        WebView web = find(page.findViewById(R.id.linear_layout), WebView.class);
        assertEquals(server.url() + "pages/banner/1.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void h3_kindOpensItsDesigns() {
        MallActivity a = home(USER, "123456");
        clickText(a, "男装");
        // assertHomeSearch only peeks, so the same intent is still there to build
        // SearchResultActivity from.
        assertHomeSearch(a, "302", "男装");
        SearchResultActivity results = Robolectric.buildActivity(SearchResultActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        LRecyclerView grid = results.findViewById(R.id.mSearchResultRecyclerView);
        waitUntil(() -> count(grid) == 3);
        assertTrue(texts(grid).containsAll(Arrays.asList("(#1022)", "(#1012)", "(#1002)")));
    }

    @Test
    public void h4_moreLatestDesignsOpensAllLatest() {
        MallActivity a = home(USER, "123456");
        List<TextView> more = textViews(a.findViewById(R.id.mHomeRecyclerView), "查看更多");
        // The last "查看更多" on the home list belongs to the latest designs section.
        click(more.get(more.size() - 1));
        assertHomeSearch(a, "300", "最新花型");
    }

    @Test
    public void h5_browseAlbumsByKindAndOpenOne() {
        MallActivity a = home(USER, "123456");
        // The first "查看更多" on the home list opens the album list.
        click(textViews(a.findViewById(R.id.mHomeRecyclerView), "查看更多").get(0));
        SubjectDesignListActivity albums = next(a, SubjectDesignListActivity.class);
        LRecyclerView list = albums.findViewById(R.id.mRecyclerView);
        waitUntil(() -> count(list) == 6);
        // Load more brings an empty page 2: the rows stay, with no empty view over them.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        // The loading dialog closing marks the end of the page-2 request.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(6, count(list));
        assertEquals(View.GONE, albums.findViewById(R.id.emptyView).getVisibility());

        // Kind 3 has no albums, so the empty view shows; kind 0 has two.
        chooseKind(albums, 3);
        View empty = albums.findViewById(R.id.emptyView);
        waitUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertTrue(texts(empty).contains("现在还没有数据哦"));
        chooseKind(albums, 0);
        waitUntil(() -> count(list) == 2);
        assertEquals(View.GONE, empty.getVisibility());

        click(item(list, 0));
        Intent open = shadowOf(albums).getNextStartedActivity();
        assertEquals(DesignsSubjectListActivity.class.getName(), open.getComponent().getClassName());
        // The album's id and title travel as string extras to DesignsSubjectListActivity.
        assertEquals("11", open.getStringExtra("collection_id"));
        assertEquals("春日花语", open.getStringExtra("collection_title"));
    }

    @Test
    public void h6_albumShowsItsDesigns() {
        MallActivity a = home(USER, "123456");
        click(a.findViewById(R.id.first_subject_design_sdw));
        DesignsSubjectListActivity album = next(a, DesignsSubjectListActivity.class);
        LRecyclerView grid = album.findViewById(R.id.design_list_rlv);
        waitUntil(() -> count(grid) == 5);
        assertEquals("春日花语", text(album, R.id.title_bar_title));
        // An ordinary member may see this album, so the not-VIP panel stays hidden.
        assertEquals(View.GONE, album.findViewById(R.id.not_vip_ll).getVisibility());
        click(item(grid, 0));
        assertDesignOpened(album, "1001");
    }

    @Test
    public void s6_albumAboveTheLevelShowsNotVipPanelWithContactUs() {
        login(USER, "123456");
        // Album 15 is built directly from its extras instead of from the home list.
        Intent intent = new Intent().putExtra("collection_id", "15").putExtra("collection_title", "VIP 秀场灵感");
        DesignsSubjectListActivity album = Robolectric.buildActivity(DesignsSubjectListActivity.class, intent).setup().get();
        View notVip = album.findViewById(R.id.not_vip_ll);
        waitUntil(() -> notVip.getVisibility() == View.VISIBLE);
        // The design grid is hidden while the not-VIP panel shows.
        assertEquals(View.GONE, album.findViewById(R.id.design_list_rlv).getVisibility());
        click(album.findViewById(R.id.contact_us_btn));
        // Contact us asks for confirmation first; the dialog's OK button starts the dial intent.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok));
        Intent dial = shadowOf(album).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13000000000", dial.getDataString());
    }

    @Test
    public void s4_ordinaryUserSeesTabsZeroAndOne() {
        CategoryActivity c = category(USER, "123456");
        LJTabView tabs = c.findViewById(R.id.mCategoryIndicatorView);
        assertEquals(Arrays.asList("全部", "最新", "VIP精选", "SVIP精选", "SVIP独家"), texts(tabs));
        // An ordinary member starts on tab 0; tab 2 is gated and tab 1 is not.
        assertTrue(tab(tabs, 0).isSelected());
        click(tab(tabs, 2));
        assertGated(c, true);
        click(tab(tabs, 1));
        assertGated(c, false);

        LRecyclerView grid = c.findViewById(R.id.mSearchResultRecyclerView);
        assertEquals(20, count(grid));
        click(item(grid, 3));
        Intent open = shadowOf(c).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("category", open.getStringExtra("search_source"));
        // The chosen category carries the selected tab along: index 1, 最新.
        assertEquals(1, open.getIntExtra("category_select_index", -1));
        assertEquals("最新", open.getStringExtra("category_select_tab_title"));
        assertEquals("503", open.getStringExtra("category_select_id"));
        assertEquals("人物", open.getStringExtra("category_select_title"));
    }

    @Test
    public void s4_vipSeesTabsToTwoAndSuperVipAll() {
        CategoryActivity vip = category("13800000002", "123456");
        LJTabView tabs = vip.findViewById(R.id.mCategoryIndicatorView);
        // A VIP starts on tab 2 and is gated at tab 3. A super VIP starts on tab 3 and may open
        // tab 4.
        assertTrue(tab(tabs, 2).isSelected());
        click(tab(tabs, 3));
        assertGated(vip, true);
        click(tab(tabs, 2));
        assertGated(vip, false);

        CategoryActivity svip = category("svip@example.com", "abcdef");
        tabs = svip.findViewById(R.id.mCategoryIndicatorView);
        assertTrue(tab(tabs, 3).isSelected());
        click(tab(tabs, 4));
        assertGated(svip, false);
    }

    @Test
    public void t1_browseStudiosAndOpenOne() {
        MallActivity a = home(USER, "123456");
        // The second "查看更多" on the home list opens the studio list.
        click(textViews(a.findViewById(R.id.mHomeRecyclerView), "查看更多").get(1));
        StudiosListActivity studios = next(a, StudiosListActivity.class);
        LRecyclerView list = studios.findViewById(R.id.mRecyclerView);
        waitUntil(() -> count(list) == 5);
        assertTrue(texts(list).containsAll(Arrays.asList("青禾工作室", "墨染设计", "织梦坊", "北岸花型", "拾光纹样")));
        assertEquals(View.GONE, studios.findViewById(R.id.emptyView).getVisibility());
        click(item(list, 3));
        StudiosDetailActivity detail = next(studios, StudiosDetailActivity.class);
        // The studio list finishes itself when it opens a studio.
        assertTrue(studios.isFinishing());
        assertEquals("北岸花型", text(detail, R.id.rid));
    }

    @Test
    public void t2_studioShowsItsHeaderAndDesigns() {
        MallActivity a = home(USER, "123456");
        RecyclerView strip = a.findViewById(R.id.home_random_fabrics_rlv);
        // The first item of the random strip opens 青禾工作室.
        click(strip.getChildAt(0).findViewById(R.id.home_random_fabrics_item_root_ll));
        StudiosDetailActivity detail = next(a, StudiosDetailActivity.class);
        LRecyclerView grid = detail.findViewById(R.id.mRecyclerView);
        waitUntil(() -> count(grid) == 5);
        assertEquals("青禾工作室", text(detail, R.id.rid));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.company).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.recommend).getVisibility());
        // This studio's header shows company and recommend, but not verified.
        assertEquals(View.GONE, detail.findViewById(R.id.vertified).getVisibility());
        click(item(grid, 0));
        assertDesignOpened(detail, "1021");
    }

    @Test
    public void t3_followAndUnfollowStudio() {
        login(USER, "123456");
        // Studio 2 is opened directly with an entity that carries only its id.
        StudiosDetailActivity detail = studio(2);
        TextView label = detail.findViewById(R.id.studio_fav_tv);
        settle();
        assertEquals("关注工作室", label.getText().toString());
        click(detail.findViewById(R.id.studio_fav_rl));
        waitUntil(() -> "已关注".equals(label.getText().toString()));
        // The server's account record confirms the follow, not just the label.
        assertEquals("成功", latestToast());
        assertTrue(server.account(USER).follows().contains(2));

        // A second detail screen for the same studio starts out followed, so its state comes from
        // the server.
        TextView again = studio(2).findViewById(R.id.studio_fav_tv);
        waitUntil(() -> "已关注".equals(again.getText().toString()));
        // Taps the first screen again to unfollow.
        click(detail.findViewById(R.id.studio_fav_rl));
        waitUntil(() -> "关注工作室".equals(label.getText().toString()));
        assertFalse(server.account(USER).follows().contains(2));
    }

    // ---------------------------------------------------------------- helpers

    private MallActivity home() {
        MallActivity a = Robolectric.setupActivity(MallActivity.class);
        // Waits for both the toolbar and a studio name, so the home reply has been applied and the
        // studio section laid out.
        waitUntil(() -> a.findViewById(R.id.mHomeToolbar).getVisibility() == View.VISIBLE
                && !textViews(a.findViewById(R.id.mHomeRecyclerView), "@北岸花型").isEmpty());
        return a;
    }

    private MallActivity home(String account, String password) {
        login(account, password);
        return home();
    }

    private CategoryActivity category(String account, String password) {
        MallActivity a = home(account, password);
        // For a logged-in user, the kind icon opens CategoryActivity.
        click(a.findViewById(R.id.mHomeKindIv));
        return next(a, CategoryActivity.class);
    }

    private StudiosDetailActivity studio(int id) {
        StudioEntity studio = new StudioEntity();
        studio.setId(id);
        Intent intent = new Intent().putExtra("studioEntity", studio);
        return Robolectric.buildActivity(StudiosDetailActivity.class, intent).setup().get();
    }

    private static void assertStartedLogin(Activity from) {
        ShadowActivity.IntentForResult login = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        // Login is started for result with request code 0x106 (262).
        assertEquals(0x106, login.requestCode);
    }

    /** Checks the search the screen started, and leaves it to be started again. */
    private static void assertHomeSearch(Activity from, String id, String title) {
        Intent search = shadowOf(from).peekNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("home", search.getStringExtra("search_source"));
        assertEquals(id, search.getStringExtra("home_id"));
        assertEquals(title, search.getStringExtra("home_title"));
    }

    private static void assertDesignOpened(Activity from, String designId) {
        Intent design = shadowOf(from).getNextStartedActivity();
        assertEquals(DesignDetailActivity.class.getName(), design.getComponent().getClassName());
        assertEquals(designId, design.getStringExtra("design_id"));
    }

    private static void assertGated(CategoryActivity c, boolean gated) {
        // The not-VIP panel and the result grid always show opposite visibility.
        assertEquals(gated ? View.VISIBLE : View.GONE, c.findViewById(R.id.not_vip_ll).getVisibility());
        assertEquals(gated ? View.GONE : View.VISIBLE, c.findViewById(R.id.mSearchResultRecyclerView).getVisibility());
    }

    private static void click(View v) {
        // Fails the test when tap() returns false.
        assertTrue(tap(v));
    }

    private static void clickText(Activity a, String text) {
        View v = textViews(a.getWindow().getDecorView(), text).get(0);
        // The matched label may not be clickable itself, so this climbs to the nearest ancestor
        // with a click listener.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        click(v);
    }

    /** Picks a kind (泳装 is 3, 女装 0) from the albums' top-right menu. */
    private static void chooseKind(SubjectDesignListActivity albums, int position) {
        click(albums.findViewById(R.id.mSubjectTitleRightLl));
        // The menu is a PopupWindow, found through the application's shadow as the latest one
        // shown.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView kinds = (ListView) menu.getContentView();
        assertEquals(10, kinds.getCount());
        // Clicks the adapter's view for that position, with item id 0; the menu must close after
        // the choice.
        kinds.performItemClick(kinds.getAdapter().getView(position, null, kinds), position, 0);
        assertFalse(menu.isShowing());
    }

    private static View tab(LJTabView tabs, int index) {
        // Each tab is a child of LJTabView's first child, so index i is the i-th tab.
        return ((ViewGroup) tabs.getChildAt(0)).getChildAt(index);
    }

    private static View currentPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            // A ViewPager scrolls its pages side by side, so the page on screen is the one whose
            // left edge equals scrollX. For example, with 400 px pages and scrollX 800, that is
            // the page whose left is 800. Child order need not match page order, so all children
            // are searched.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page in view");
    }

    private static List<TextView> textViews(View v, String text) {
        List<TextView> out = new ArrayList<>();
        // isShown drops views hidden themselves or by an ancestor. A null text matches every shown
        // TextView.
        if (v instanceof TextView && v.isShown() && (text == null || text.equals(((TextView) v).getText().toString()))) {
            out.add((TextView) v);
        }
        // Children are visited in index order after their parent, so matches come out in
        // depth-first pre-order.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(textViews(((ViewGroup) v).getChildAt(i), text));
            }
        }
        return out;
    }

    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        for (TextView tv : textViews(v, null)) {
            out.add(tv.getText().toString());
        }
        return out;
    }
}
