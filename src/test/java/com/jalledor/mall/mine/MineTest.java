/*
 * Exercises the Mine tab's screens: balance display, recharge and VIP purchase, hotline dialogs,
 * finance records, favourite designs, followed studios, recommendations and feedback. Besides
 * driving views, the tests seed and inspect state directly. post() sends form requests to the
 * backend with the session the app stored in GlobalCacheDataUtil, and newAccount() registers and
 * signs in a fresh account so its lists start empty. shown() reads the text of every visible
 * TextView with a given id by walking the window's view tree, which is how rows of the recycler
 * lists are read. Payment flows end here with a cancel toast and an unpaid trade, so the tests
 * check the trade the server recorded.
 */
package com.jalledor.mall.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.google.gson.JsonParser;
import com.jalledor.mall.MallTesting;
import com.jalledor.mall.R;
import com.jalledor.mall.biz.api.GlobalCacheDataUtil;
import com.jalledor.mall.design.DesignDetailActivity;
import com.jalledor.mall.mine.collect.DesignsCollectActivity;
import com.jalledor.mall.mine.collect.StudiosCollectActivity;
import com.jalledor.mall.mine.feedback.FeedBackActivity;
import com.jalledor.mall.mine.myaccout.FinanceRecordActivity;
import com.jalledor.mall.mine.myaccout.MyAccountActivity;
import com.jalledor.mall.mine.myaccout.RechargeActivity;
import com.jalledor.mall.mine.myaccout.VIPPrivilegeActivity;
import com.jalledor.mall.mine.recommend.RecommendActivity;
import com.jalledor.mall.mine.recommend.RecommendDetailActivity;
import com.jalledor.mall.server.MallServer;
import com.jalledor.mall.studios.StudiosDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/** Jobs M1-M6, F1-F4, R1-R3, B1: account, recharge, VIP, finance, favourites, follows, recommendations, feedback. */
public class MineTest extends MallTesting {

    /**
     * Seeded accounts; VIP and PLAIN use password 123456, SVIP uses abcdef.
     */
    private static final String VIP = "13800000002", PLAIN = "13800000001", SVIP = "svip@example.com";
    /**
     * Static, so it keeps counting across tests in the class; together with nanoTime it keeps each
     * newAccount name unique.
     */
    private static int accounts;

    @Test
    public void m1_balanceHiddenThenShown() {
        login(VIP, "123456");
        MyAccountActivity a = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        TextView money = a.findViewById(R.id.tv_money);
        // The balance starts hidden as four asterisks; the same button shows it and hides it
        // again.
        assertEquals("****", money.getText().toString());
        a.findViewById(R.id.img_money_setting).performClick();
        // The shown balance has two decimals, as String.format("%.2f") gives, for example 12.5
        // shown as "12.50".
        waitUntil(() -> money.getText().toString().equals(String.format("%.2f", server.account(VIP).balance())));
        a.findViewById(R.id.img_money_setting).performClick();
        assertEquals("****", money.getText().toString());
    }

    @Test
    public void m2_rechargeByAlipayStaysUnpaid() {
        login(PLAIN, "123456");
        RechargeActivity a = generalTab().get();
        // The trade count is taken before paying, so the new trade is the one at that index.
        int trades = server.trades(PLAIN).size();
        ((EditText) a.findViewById(R.id.mRechargeEdt)).setText("50");
        a.findViewById(R.id.payBtn).performClick();
        // Payment cannot complete here, so the flow ends with the cancel toast, and the recorded
        // recharge of 50 stays unpaid with the balance still 0.
        waitUntil(() -> "支付取消".equals(latestToast()));
        MallServer.Trade t = server.trades(PLAIN).get(trades);
        assertEquals("recharge", t.action());
        assertEquals(50, t.amount(), 0);
        assertFalse(t.paid());
        assertEquals(0, server.account(PLAIN).balance(), 0);
    }

    @Test
    public void m2_wrongAmountsAreRefused() {
        login(PLAIN, "123456");
        RechargeActivity a = generalTab().get();
        int trades = server.trades(PLAIN).size();
        // Empty, zero, negative, non-numeric and fractional amounts are all refused locally; the
        // amount is the assertion message, so a failure names the case.
        for (String amount : new String[]{"", "0", "-5", "abc", "12.5"}) {
            ((EditText) a.findViewById(R.id.mRechargeEdt)).setText(amount);
            a.findViewById(R.id.payBtn).performClick();
            assertEquals(amount, "请输入正确的充值金额！", latestToast());
        }
        // settle lets any stray request land before the server's trade count is compared.
        settle();
        assertEquals(trades, server.trades(PLAIN).size());
    }

    @Test
    public void m3_superVipBuysAYearByAlipay() {
        login(SVIP, "abcdef");
        RechargeActivity a = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        int trades = server.trades(SVIP).size();
        // The SVIP account's default tab offers to buy a year of VIP; that purchase is recorded as
        // a "vip1year" trade that stays unpaid.
        assertEquals("购买一年VIP", text(a, R.id.btn));
        a.findViewById(R.id.btn).performClick();
        waitUntil(() -> "支付取消".equals(latestToast()));
        assertEquals("vip1year", server.trades(SVIP).get(trades).action());
        assertFalse(server.trades(SVIP).get(trades).paid());
    }

    @Test
    public void m2_m3_leavingBeforeTheOrderArrivesStartsNoPayment() {
        login(SVIP, "abcdef");
        int trades = server.trades(SVIP).size();
        ActivityController<RechargeActivity> c = generalTab();
        // Both the VIP purchase and a recharge of 50 are requested, then the screen is destroyed
        // before either order comes back.
        c.get().findViewById(R.id.btn).performClick();
        ((EditText) c.get().findViewById(R.id.mRechargeEdt)).setText("50");
        c.get().findViewById(R.id.payBtn).performClick();
        // The toast shown before destruction is kept, so the test can show that no later toast
        // appears.
        String toast = latestToast();
        c.pause().stop().destroy();
        // Both orders still reach the server; settle lets their replies arrive, and the toast must
        // be unchanged, so neither reply starts a payment.
        waitUntil(() -> server.trades(SVIP).size() == trades + 2);
        settle();
        assertEquals(toast, latestToast());
    }

    @Test
    public void m3_othersGetTheHotline() {
        login(VIP, "123456");
        RechargeActivity a = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        assertEquals("联系客服开通VIP", text(a, R.id.btn));
        a.findViewById(R.id.btn).performClick();
        // For a plain VIP account the button opens the hotline dialog instead of a purchase.
        assertDials(a, "400-0000-000", "tel:4000000000");
    }

    @Test
    public void m4_vipPrivilegesHotline() {
        VIPPrivilegeActivity a = Robolectric.buildActivity(VIPPrivilegeActivity.class).setup().get();
        a.findViewById(R.id.btn).performClick();
        assertDials(a, "400-0000-000", "tel:4000000000");
    }

    @Test
    public void m5_financeRecordsAfterABalancePayment() {
        login(SVIP, "abcdef");
        // Adds design 1001 to the cart as a licence by a direct request, outside the app.
        post("api/mall/cart", "action", "1", "designID", "1001", "buyAction", "download", "source", "1");
        MallServer.CartLine line = server.cart(SVIP).stream().filter(l -> l.designID() == 1001).findFirst().get();
        // Checks out that cart line and reads the new order's ID from data.ID in the JSON reply.
        String order = JsonParser.parseString(post("api/mall/cart", "action", "2", "cartIDs", "" + line.cartID(),
                "paymethod", "walanpay")).getAsJsonObject().getAsJsonObject("data").get("ID").getAsString();
        assertTrue(post("api/mall/pay", "ID", order, "paymethod", "walanpay").contains("支付成功"));

        FinanceRecordActivity a = Robolectric.buildActivity(FinanceRecordActivity.class).setup().get();
        waitUntil(() -> !shown(a, R.id.title).isEmpty());
        // The newest record is the balance payment of 200 for that order.
        assertEquals("余额支付:200(成功)", shown(a, R.id.title).get(0));
        // The date is shown as month and day only: substring(5) drops the four-digit year and its
        // dash from the ISO date.
        assertEquals(LocalDate.now().toString().substring(5), shown(a, R.id.tvDate).get(0));
        assertEquals("备注:订单号" + order, shown(a, R.id.remark).get(0));
        // At most ten records appear, so an account with more shows exactly ten.
        assertEquals(Math.min(10, server.finance(SVIP).size()), shown(a, R.id.title).size());
    }

    @Test
    public void m6_titleBarHotline() {
        login(VIP, "123456");
        MyAccountActivity a = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        a.findViewById(R.id.title_bar_right_btn1).performClick();
        assertDials(a, "400-1234-567", "tel:4001234567");
    }

    @Test
    public void f1_f2_favouritesListedAndRemovedBySwiping() {
        // A fresh account has no favourites, so only the two added here are listed.
        String me = newAccount();
        post("api/designs/fav", "designID", "1001", "action", "1");
        post("api/designs/fav", "designID", "1005", "action", "1");
        DesignsCollectActivity a = Robolectric.buildActivity(DesignsCollectActivity.class).setup().get();
        waitUntil(() -> shown(a, R.id.rid).size() == 2);
        // The newest favourite comes first: 1005 was added after 1001.
        assertEquals(List.of("# 1005", "# 1001"), shown(a, R.id.rid));
        // The second row (design 1001) shows the licence price, then the buy-out price.
        assertEquals("￥200.0／￥2000.0", shown(a, R.id.money).get(1));

        // findViewById returns the first match, which is the top row, design 1005.
        a.findViewById(R.id.swipe_content).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(DesignDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1005", detail.getStringExtra("design_id"));

        // The row disappears locally at once, while the server's list is checked by waiting.
        deleteFirstRow(a);
        assertEquals(List.of("# 1001"), shown(a, R.id.rid));
        waitUntil(() -> server.account(me).favourites().equals(List.of(1001)));
        // With the last row gone the list is loaded again, empty.
        deleteFirstRow(a);
        waitUntil(() -> a.findViewById(R.id.emptyView).isShown() && server.account(me).favourites().isEmpty());
        assertEquals(List.of("现在还没有数据哦"), shown(a, R.id.mEmptyMsg));
    }

    @Test
    public void f1_refreshAfterTheLastPageStillLoadsMore() {
        newAccount();
        // Ten favourites fill the first page of ten.
        for (int id = 1001; id <= 1010; id++) {
            post("api/designs/fav", "designID", "" + id, "action", "1");
        }
        DesignsCollectActivity a = Robolectric.buildActivity(DesignsCollectActivity.class).setup().get();
        LRecyclerView list = a.findViewById(R.id.mRecyclerView);
        waitUntil(() -> count(list) == 10);
        // Page 2 is empty; once that has come back the footer says everything is loaded.
        waitUntil(() -> {
            loadMore(list);
            return shown(a, View.NO_ID).contains("已经全部加载完毕");
        });
        post("api/designs/fav", "designID", "1011", "action", "1");
        // After a refresh, loading more must still fetch page 2, which now holds the eleventh
        // favourite, so the count goes from 10 to 11.
        list.refresh();
        waitUntil(() -> count(list) == 10);
        loadMore(list);
        waitUntil(() -> count(list) == 11);
    }

    @Test
    public void f3_f4_followedStudiosListedAndUnfollowed() {
        String me = newAccount();
        post("api/studios/fav", "studioID", "1", "action", "1");
        post("api/studios/fav", "studioID", "3", "action", "1");
        StudiosCollectActivity a = Robolectric.buildActivity(StudiosCollectActivity.class).setup().get();
        waitUntil(() -> shown(a, R.id.rid).size() == 2);
        assertEquals(List.of("织梦坊", "青禾工作室"), shown(a, R.id.rid));

        a.findViewById(R.id.swipe_content).performClick();
        Intent studio = shadowOf(a).getNextStartedActivity();
        assertEquals(StudiosDetailActivity.class.getName(), studio.getComponent().getClassName());
        // The studio screen receives the studio as a Serializable extra.
        assertNotNull(studio.getSerializableExtra("studioEntity"));

        deleteFirstRow(a);
        // Deleting the top row leaves only studio 1, so studio 3, followed last, was listed first.
        waitUntil(() -> server.account(me).follows().equals(List.of(1)));
        deleteFirstRow(a);
        waitUntil(() -> a.findViewById(R.id.emptyView).isShown());
        assertEquals(List.of("暂无关注的工作室"), shown(a, R.id.mEmptyMsg));
    }

    @Test
    public void m5_noFinanceRecordsYet() {
        newAccount();
        FinanceRecordActivity a = Robolectric.buildActivity(FinanceRecordActivity.class).setup().get();
        waitUntil(() -> a.findViewById(R.id.emptyView).isShown());
        // settle makes sure no records arrive after the empty view appears.
        settle();
        assertEquals(List.of("现在还没有数据哦"), shown(a, R.id.mEmptyMsg));
        assertTrue(shown(a, R.id.title).isEmpty());
    }

    @Test
    public void r1_r3_recommendationsAndADesignFromThem() {
        login(PLAIN, "123456");
        RecommendActivity a = Robolectric.buildActivity(RecommendActivity.class).setup().get();
        // The recommendations screen shows three sections.
        waitUntil(() -> shown(a, R.id.title).size() == 3);
        assertEquals(List.of("为你推荐", "本周热门", "新锐设计"), shown(a, R.id.title));
        // The first image2 view on the screen opens design 1005.
        a.findViewById(R.id.image2).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(DesignDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1005", detail.getStringExtra("design_id"));
    }

    @Test
    public void r2_r3_recommendationDetail() {
        login(PLAIN, "123456");
        RecommendActivity list = Robolectric.buildActivity(RecommendActivity.class).setup().get();
        waitUntil(() -> shown(list, R.id.title).size() == 3);
        // Tapping the first section's header opens its detail, and the section title is passed on
        // to the title bar.
        list.findViewById(R.id.titleLl).performClick();
        RecommendDetailActivity a = next(list, RecommendDetailActivity.class);
        assertEquals("为你推荐", text(a, R.id.title_bar_title));
        waitUntil(() -> shown(a, R.id.rid).size() > 1);
        assertEquals("(#1001)", shown(a, R.id.rid).get(0));
        // The first row is design 1001, shown with two prices.
        assertEquals("￥2000／￥800", shown(a, R.id.money).get(0));
        ViewGroup grid = a.findViewById(R.id.mRecyclerView);
        // Only rows that are laid out are searched; the loop clicks the one showing design 1005.
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView rid = grid.getChildAt(i).findViewById(R.id.rid);
            if (rid != null && rid.getText().toString().equals("(#1005)")) {
                grid.getChildAt(i).performClick();
            }
        }
        assertEquals("1005", shadowOf(a).getNextStartedActivity().getStringExtra("design_id"));
    }

    @Test
    public void r2_unknownRecommendationShowsNothing() {
        login(PLAIN, "123456");
        // An ID the server does not know gives an empty list with the "no records" message.
        Intent intent = new Intent().putExtra("ID", "999").putExtra("title", "无");
        RecommendDetailActivity a = Robolectric.buildActivity(RecommendDetailActivity.class, intent).setup().get();
        settle();
        assertEquals(List.of("现在还没有记录哦"), shown(a, R.id.mEmptyMsg));
    }

    @Test
    public void b1_feedbackSentAndStored() {
        FeedBackActivity a = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.mSuggestContentEdt)).setText("分类再细一些");
        ((EditText) a.findViewById(R.id.mSuggestUserPhoneEdt)).setText("13900000000");
        // This is the inherited tap, which takes a View and returns a result, unlike
        // AccountTest's.
        tap(a.findViewById(R.id.mSubmitSuggestBtn));
        waitUntil(a::isFinishing);
        assertEquals("反馈成功！", latestToast());
        List<String> stored = server.feedback();
        // The stored text joins the content, a label line, the phone number and a suffix line,
        // separated by newlines.
        assertEquals("分类再细一些\n联系方式:\n13900000000\n来自瓦兰", stored.get(stored.size() - 1));
    }

    @Test
    public void b1_emptyFeedbackIsRefused() {
        FeedBackActivity a = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        int stored = server.feedback().size();
        tap(a.findViewById(R.id.mSubmitSuggestBtn));
        Dialog d = ShadowDialog.getLatestDialog();
        // Submitting with empty content shows a dialog, and confirming it closes the dialog.
        assertEquals("意见为空不能提交哦,给点意见吧!", ((TextView) d.findViewById(R.id.dialog_message)).getText().toString());
        d.findViewById(R.id.dialog_ok).performClick();
        // Once the field has been edited back to empty, the button takes no taps at all.
        EditText content = a.findViewById(R.id.mSuggestContentEdt);
        content.setText("x");
        content.setText("");
        assertFalse(tap(a.findViewById(R.id.mSubmitSuggestBtn)));
        settle();
        // Nothing new is stored and the screen stays open.
        assertEquals(stored, server.feedback().size());
        assertFalse(a.isFinishing());
    }

    /** The recharge screen on its "普通充值" tab. */
    private static ActivityController<RechargeActivity> generalTab() {
        ActivityController<RechargeActivity> c = Robolectric.buildActivity(RechargeActivity.class).setup();
        RechargeActivity a = c.get();
        ViewGroup tabs = a.findViewById(R.id.fragment_tab_indicator);
        // The second child of the indicator is the general recharge tab; the label check fails
        // fast if the tab order changes.
        assertEquals("普通充值", ((TextView) tabs.getChildAt(1)).getText().toString());
        tabs.getChildAt(1).performClick();
        // Idling completes the tab switch, so the pay button is on screen.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.findViewById(R.id.payBtn).isShown());
        // The controller is returned, not the activity, so a caller can drive the lifecycle, as
        // the leaving test does with destroy.
        return c;
    }

    /** Scrolled to the end and come to rest, as a fling ends. */
    private static void loadMore(LRecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        settle();
        // A jump by scrollToPosition does not go through a settling scroll, so the idle callback
        // is called directly to trigger loading more.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }

    /** The hotline dialog shows the number split up; its first button dials the plain number. */
    private static void assertDials(Activity a, String shownNumber, String uri) {
        Dialog d = ShadowDialog.getLatestDialog();
        // The dialog shows the number split into groups.
        assertEquals(shownNumber, ((TextView) d.findViewById(R.id.dialog_message)).getText().toString());
        // The OK button starts an ACTION_DIAL intent for the digits only and dismisses the dialog.
        d.findViewById(R.id.dialog_ok).performClick();
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(uri, dial.getData().toString());
        assertFalse(d.isShowing());
    }

    /** Drags the first row to the left, which uncovers its delete button, and taps that. */
    private static void deleteFirstRow(Activity a) {
        // The parent of the first swipe_content is the row that slides.
        View row = (View) a.findViewById(R.id.swipe_content).getParent();
        View delete = row.findViewById(R.id.btn_delete);
        int[] at = new int[2];
        row.getLocationInWindow(at);
        // The drag starts 10 px inside the row's right edge at its vertical centre, in window
        // coordinates, because the events go to the decor view.
        float y = at[1] + row.getHeight() / 2f, x = at[0] + row.getWidth() - 10;
        long t = SystemClock.uptimeMillis();
        View window = a.getWindow().getDecorView();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Six moves of 30 px, 10 ms apart, then the up at 180 px to the left: a drag of 180 px in
        // 80 ms.
        for (int i = 1; i <= 6; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x - i * 30, y, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, x - 180, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // The row counts as fully open when its scroll equals the width of the delete button; the
        // 400 ms idle lets it settle there first.
        assertEquals(delete.getWidth(), row.getScrollX());
        delete.performClick();
        // Idling after the tap lets the row's removal run before the caller checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    /** The texts of the shown views with that id, top to bottom. */
    private static List<String> shown(Activity a, int id) {
        List<String> out = new ArrayList<>();
        collect(a.getWindow().getDecorView(), id, out);
        return out;
    }

    private static void collect(View v, int id, List<String> out) {
        // isShown also requires every ancestor to be visible, so rows hidden inside a gone parent
        // are skipped.
        if (v.getId() == id && v instanceof TextView && v.isShown()) {
            out.add(((TextView) v).getText().toString());
        }
        // The instanceof test is part of the loop condition, so views that are not groups loop
        // zero times; children are visited in order after their parent.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            collect(((ViewGroup) v).getChildAt(i), id, out);
        }
    }

    /** A new account registered at the backend, then logged in through the app. */
    private static String newAccount() {
        // For example "mine1.", then the nanoTime value, then "@example.com"; each call raises the
        // counter first.
        String name = "mine" + (++accounts) + "." + System.nanoTime() + "@example.com";
        post("api/auth/sendcode", "username", name);
        // The code the server just issued is used to set the password, the same steps the app's
        // registration takes, and the app then signs in with it.
        post("api/auth/setpassword", "username", name, "code", server.lastCode(name), "password", "123456");
        login(name, "123456");
        return name;
    }

    /** A form POST to the backend as the logged-in user, outside the app; the reply's text. */
    private static String post(String path, String... pairs) {
        // The session fields come first and are not encoded; pairs must hold an even number of
        // strings, or pairs[i + 1] throws.
        StringBuilder body = new StringBuilder("userID=" + GlobalCacheDataUtil.getUserID() + "&userKey=" + GlobalCacheDataUtil.getUserKey());
        for (int i = 0; i < pairs.length; i += 2) {
            // Only values are URL-encoded as UTF-8; keys go in as given.
            body.append('&').append(pairs[i]).append('=').append(URLEncoder.encode(pairs[i + 1], StandardCharsets.UTF_8));
        }
        try {
            // The path has no leading slash, so server.url() must end with one.
            HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
            // setDoOutput makes HttpURLConnection send the request as a POST.
            c.setDoOutput(true);
            c.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
            // getInputStream throws on an error status, and that becomes an AssertionError below,
            // so any failed request fails the test.
            return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
