/*
 * Robolectric tests of MyOrderActivity against the in-process MallServer. They cover the unpaid
 * tab (OrderFragment), the completed tab (OrderFragment1), paging past ten rows after a refresh,
 * cancelling an order, and paying through the pay dialog from the balance or by Alipay. Orders are
 * created with the app's own RequestHelper client and CartOrderParam, and server.orders is polled
 * until the new order appears, so the assertions read server state as well as the screen. texts
 * flattens visible TextViews into "|"-joined strings, which row and the assertions match against.
 * The PayTask paid flag is static and is reset after each test.
 */
package com.jalledor.mall.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.jalledor.mall.MallTesting;
import com.jalledor.mall.R;
import com.jalledor.mall.basebusiness.http.RequestHelper;
import com.jalledor.mall.biz.api.order.param.PayRichParam;
import com.jalledor.mall.biz.api.shoppingcart.param.CartOrderParam;
import com.jalledor.mall.server.MallServer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Orders P4-P6: the two tabs of MyOrderActivity, cancel and pay an unpaid order.
 */
public class OrderTest extends MallTesting {
    /** Seeded super VIP: a balance of 1000, no pay code. */
    private static final String USER = "svip@example.com";
    /** Seeded VIP with an unpaid and a paid order. */
    private static final String VIP = "13800000002";

    @After
    public void unpaid() {
        // The flag is static, so resetting it after each test keeps p6_payUnpaidOrderByAlipay's
        // switch to true out of the tests that follow.
        PayTask.setPaidForTests(false);
    }

    /** Logs in and makes a new unpaid order of one design ("mine" or "download") through the app's own cart and checkout requests. */
    private static int unpaidOrder(int designID, String buyType) {
        login(USER, "abcdef");
        int cartID = addToCart(USER, designID, buyType).cartID();
        int before = server.orders(USER).size();
        // The request is asynchronous, so the order count taken just before it is the baseline
        // polled below.
        RequestHelper.getLiteHttp().executeAsync(new CartOrderParam("" + cartID, "2", null, null, "alipayapp"));
        waitUntil(() -> server.orders(USER).size() > before);
        // Relies on the server appending new orders to the end of the user's list, which is what
        // last reads.
        return last().id();
    }

    private static MallServer.Order last() {
        // Throws if the user has no orders.
        return server.orders(USER).get(server.orders(USER).size() - 1);
    }

    private static MyOrderActivity orders() {
        return Robolectric.buildActivity(MyOrderActivity.class).setup().get();
    }

    /**
     * Returns the view of the first attached fragment of the given class and fails the test if
     * none is attached.
     */
    private static View tab(MyOrderActivity activity, Class<?> cls) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** The texts a view shows, "|" between them. */
    private static String texts(View v) {
        // Hidden views add nothing, so buttons that are not shown never appear in a row's text. A
        // row showing "a" and "b" with "c" gone yields "a|b|".
        if (v.getVisibility() != View.VISIBLE) {
            return "";
        }
        // Buttons are TextViews too, so their labels join the text, which is how the cancel and
        // pay labels show up in row strings.
        if (v instanceof TextView) {
            return ((TextView) v).getText() + "|";
        }
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    /** The row of the list in root that shows the given text. */
    private static View row(View root, String text) {
        // Only rows that are laid out are children, so a row scrolled out of view is not found.
        ViewGroup list = root.findViewById(R.id.mRecyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        // The failure message lists every visible text in the list.
        throw new AssertionError("no row " + text + " in " + texts(list));
    }

    @Test
    public void p4_ordersInTwoTabs() {
        login(VIP, "123456");
        // get() throws if the seeded VIP has no order of status 0 (shown in the unpaid tab) or
        // status 1 (shown in the completed tab).
        int unpaid = server.orders(VIP).stream().filter(o -> o.status() == 0).findFirst().get().id();
        int paid = server.orders(VIP).stream().filter(o -> o.status() == 1).findFirst().get().id();
        MyOrderActivity activity = orders();
        assertEquals("待付款|已完成|", texts(activity.findViewById(R.id.fragment_tab_indicator)));
        View first = tab(activity, OrderFragment.class);
        waitUntil(() -> texts(first).contains("编号:" + unpaid + "|"));
        // endsWith pins only the design details at the end of the row, because the leading texts
        // vary with the order.
        assertTrue(texts(row(first, "编号:" + unpaid + "|")).endsWith("作品编号:1006|青禾工作室|¥200.0|买断|"));
        // This seeded row is matched by its design number, and its two visible action buttons are
        // part of its text.
        assertEquals("作品编号:1012|墨染设计|¥3500.0|买断|取消订单|付款|", texts(row(first, "作品编号:1012|")));
        View second = tab(activity, OrderFragment1.class);
        waitUntil(() -> texts(second).contains("编号:" + paid + "|"));
        assertTrue(texts(row(second, "编号:" + paid + "|")).endsWith("作品编号:1001|青禾工作室|¥200.0|授权|"));
        // Each order must appear in only one of the two tabs.
        assertFalse(texts(first).contains("编号:" + paid + "|"));
        assertFalse(texts(second).contains("编号:" + unpaid + "|"));
    }

    /** Logs in and orders design 1001 until the user has 11 orders of that status (1: paid from the balance); their number. */
    private static int elevenOrders(String user, String password, int status) {
        login(user, password);
        // Loops until 11 orders of the status exist, one more than a first page of 10. Orders the
        // user already has count toward the 11.
        while (server.orders(user).stream().filter(o -> o.status() == status).count() < 11) {
            int cartID = addToCart(user, 1001, "download").cartID();
            int before = server.orders(user).size();
            // Orders meant to be paid are placed with the balance method, and unpaid ones with the
            // same method as unpaidOrder.
            RequestHelper.getLiteHttp().executeAsync(new CartOrderParam("" + cartID, "2", null, null, status == 1 ? "walanpay" : "alipayapp"));
            waitUntil(() -> server.orders(user).size() > before);
            if (status == 1) {
                // get(before) is the order just appended. Waiting for its status to reach 1 keeps
                // the loop's count of paid orders correct.
                RequestHelper.getLiteHttp().executeAsync(new PayRichParam("" + server.orders(user).get(before).id(), "walanpay"));
                waitUntil(() -> server.orders(user).get(before).status() == 1);
            }
        }
        return (int) server.orders(user).stream().filter(o -> o.status() == status).count();
    }

    /** Scrolled to the end and come to rest, as a fling ends. */
    private static void loadMore(LRecyclerView list) {
        // Scrolling to the last item and then reporting the idle state by hand runs the list's
        // load-more check the way a finished fling would. settle lets the scroll lay out in
        // between.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        settle();
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }

    /** Loads the tab's n one-row orders to the empty page past the end, pulls to refresh, then loads the second page again. */
    private static void loadAgainAfterRefresh(View tab, int n) {
        // The order of steps matters. The first page shows 10 rows, one load-more reaches n, and a
        // second load-more hits the empty page. A refresh then goes back to 10, and the last wait
        // fails unless load-more fetches the second page again. Because one load-more must reach
        // n, all n rows have to fit in two pages of ten.
        LRecyclerView list = tab.findViewById(R.id.mRecyclerView);
        waitUntil(() -> count(list) == 10);
        loadMore(list);
        waitUntil(() -> count(list) == n);
        loadMore(list);
        // Lets the empty-page response finish before the refresh starts.
        settle();
        list.refresh();
        waitUntil(() -> count(list) == 10);
        loadMore(list);
        waitUntil(() -> count(list) == n);
    }

    @Test
    public void p4_unpaidLoadMoreAfterRefresh() {
        int n = elevenOrders(USER, "abcdef", 0);
        loadAgainAfterRefresh(tab(orders(), OrderFragment.class), n);
    }

    /** Runs after p4_ordersInTwoTabs (JUnit's order), whose seeded paid order is then on the second page. */
    @Test
    public void p4_completedLoadMoreAfterRefresh() {
        int n = elevenOrders(VIP, "123456", 1);
        loadAgainAfterRefresh(tab(orders(), OrderFragment1.class), n);
    }

    @Test
    public void p5_cancelUnpaidOrder() {
        int id = unpaidOrder(1003, "download");
        MyOrderActivity activity = orders();
        View first = tab(activity, OrderFragment.class);
        waitUntil(() -> texts(first).contains("编号:" + id + "|"));
        row(first, "编号:" + id + "|").findViewById(R.id.mCancelBtn).performClick();
        // The row leaving the unpaid tab and status -1 on the server together show that the cancel
        // reached both.
        waitUntil(() -> !texts(first).contains("编号:" + id + "|"));
        assertEquals(-1, last().status());
    }

    /** Pays the new order from its row through the pay dialog: Alipay (default) or the balance. */
    private static MyOrderActivity pay(int id, boolean balance) {
        MyOrderActivity activity = orders();
        View first = tab(activity, OrderFragment.class);
        waitUntil(() -> texts(first).contains("编号:" + id + "|"));
        row(first, "编号:" + id + "|").findViewById(R.id.mPayBtn).performClick();
        settle();
        View dialog = activity.getSupportFragmentManager().findFragmentByTag("SelectPayBottomDialog").getView();
        // The dialog's price view must show the balance as a float string; a balance of 1000 gives
        // "1000.0".
        assertEquals(String.valueOf((float) server.account(USER).balance()), ((TextView) dialog.findViewById(R.id.price)).getText());
        if (balance) {
            // Ticking the checkbox picks the balance; otherwise the dialog's default method is
            // used.
            dialog.findViewById(R.id.pay_checkbox).performClick();
        }
        dialog.findViewById(R.id.mDefineBtn).performClick();
        // Both methods are expected to start an activity after confirming, which result later
        // reads as the pay result screen.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return activity;
    }

    @Test
    public void p6_leaveWhilePaying() {
        // Runs both methods in one test, and each pass makes its own order of a different design.
        for (boolean balance : new boolean[]{false, true}) {
            int id = unpaidOrder(balance ? 1016 : 1018, "download");
            int trades = server.trades(USER).size();
            ActivityController<MyOrderActivity> screen = Robolectric.buildActivity(MyOrderActivity.class).setup();
            View first = tab(screen.get(), OrderFragment.class);
            waitUntil(() -> texts(first).contains("编号:" + id + "|"));
            row(first, "编号:" + id + "|").findViewById(R.id.mPayBtn).performClick();
            settle();
            View dialog = screen.get().getSupportFragmentManager().findFragmentByTag("SelectPayBottomDialog").getView();
            if (balance) {
                dialog.findViewById(R.id.pay_checkbox).performClick();
            }
            dialog.findViewById(R.id.mDefineBtn).performClick();
            // The screen is torn down right after confirming, while the pay request is still
            // running.
            screen.pause().stop().destroy();
            // For the balance the server marks the order paid; for Alipay a new trade record shows
            // the request went through.
            waitUntil(() -> balance ? last().status() == 1 : server.trades(USER).size() > trades);
            settle();
            // Once destroyed, the screen must not start any activity when the pay result arrives.
            assertNull(shadowOf(screen.get()).getNextStartedActivity());
        }
    }

    /** The pay result screen's message; its button is tapped and what it returned handed back. */
    private static String result(MyOrderActivity activity) {
        PayResultActivity result = next(activity, PayResultActivity.class);
        String msg = text(result, R.id.payMsg);
        result.findViewById(R.id.mDefineBtn).performClick();
        assertTrue(result.isFinishing());
        // The order screen sees the result only through receiveResult, which here gets the result
        // screen's own intent and its result code.
        shadowOf(activity).receiveResult(result.getIntent(), shadowOf(result).getResultCode(), null);
        return msg;
    }

    @Test
    public void p6_payUnpaidOrderFromBalance() {
        int id = unpaidOrder(1008, "download");
        double balance = server.account(USER).balance();
        int records = server.finance(USER).size();
        MyOrderActivity activity = pay(id, true);
        assertEquals("支付成功", result(activity));
        assertEquals(1, last().status());
        // Paying design 1008 as a download from the balance must take exactly 400 and add one
        // finance record.
        assertEquals(balance - 400, server.account(USER).balance(), 0.001);
        assertEquals(records + 1, server.finance(USER).size());
        View first = tab(activity, OrderFragment.class);
        // After the result comes back, the paid order must leave the unpaid tab.
        waitUntil(() -> !texts(first).contains("编号:" + id + "|"));
    }

    @Test
    public void p6_balanceBelowPriceFallsBackToAlipay() {
        int id = unpaidOrder(1015, "mine");
        // As the test name says, design 1015 bought as "mine" costs more than the balance, so the
        // payment goes to Alipay. With the test flag false, PayTask reports failure and the order
        // stays unpaid.
        assertEquals("支付失败", result(pay(id, true)));
        assertEquals(0, last().status());
    }

    @Test
    public void p6_payUnpaidOrderByAlipay() {
        int id = unpaidOrder(1013, "download");
        assertEquals("支付失败", result(pay(id, false)));
        // The first attempt fails with the flag false. Once it is true, the result screen reports
        // success, but the server's order status stays 0.
        PayTask.setPaidForTests(true);
        MyOrderActivity activity = pay(id, false);
        assertEquals("支付成功", result(activity));
        assertEquals(0, last().status());
    }
}
