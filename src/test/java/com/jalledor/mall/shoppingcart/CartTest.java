/*
 * Robolectric tests for the cart list, selection totals, deletion and checkout by Alipay or by
 * balance, run against the MallServer held in the inherited server. Each test seeds a cart through
 * cartOf, which logs in, can empty the cart and adds designs using the app's own requests.
 * openCart then shows the cart tab and stores the main and cart fields that the later helpers
 * read. The screen is read by flattening visible texts. Checkout screens are taken from the next
 * started activity and their results are handed back with receiveResult. Assertions check both
 * what is shown and the server's carts, orders, balances and finance records.
 */
package com.jalledor.mall.shoppingcart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.jalledor.mall.MallActivity;
import com.jalledor.mall.MallTesting;
import com.jalledor.mall.R;
import com.jalledor.mall.basebusiness.http.RequestHelper;
import com.jalledor.mall.biz.api.shoppingcart.param.CartRichParam;
import com.jalledor.mall.mine.collect.DesignsCollectActivity;
import com.jalledor.mall.order.ReciverGoodsActivity;
import com.jalledor.mall.server.MallServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * Cart C1-C5 and checkout P1-P3 against the replacement backend. The screen is tall so that every
 * row of the cart is laid out.
 */
@Config(qualifiers = "h1600dp")
public class CartTest extends MallTesting {
    /** Seeded user with no balance and no pay code; its cart is emptied by each test. */
    private static final String USER = "13800000001";
    /** Seeded VIP with a balance and the pay code 666666. */
    private static final String VIP = "13800000002";

    /**
     * The main screen set by openCart. checkout and returned start from it and hand results back
     * to it.
     */
    private MallActivity main;
    /**
     * The root view of the cart fragment, set by openCart or directly in c2_cartScreenTotal. row,
     * total, shown and tap all read it, so it must be set first.
     */
    private View cart;

    /** Logs in, empties the cart if asked, puts the designs in (id, "mine"|"download" pairs) by the app's own requests. */
    private static void cartOf(String user, String password, boolean empty, Object... designs) {
        login(user, password);
        // When empty is false this loops over an empty list, so existing lines stay in the cart,
        // as the VIP tests rely on.
        for (MallServer.CartLine l : empty ? server.cart(user) : List.<MallServer.CartLine>of()) {
            // The deletes run asynchronously, so the next line waits for the server to report an
            // empty cart.
            RequestHelper.getLiteHttp().executeAsync(new CartRichParam("" + l.cartID(), "0"));
        }
        waitUntil(() -> !empty || server.cart(user).isEmpty());
        // designs is a flat list of pairs. For 1001, "mine", 1006, "download" there are two adds.
        // An odd length fails when reading designs[i + 1].
        for (int i = 0; i < designs.length; i += 2) {
            addToCart(user, (Integer) designs[i], (String) designs[i + 1]);
        }
    }

    /** The main screen on the cart tab, once the cart has loaded. */
    private void openCart(String firstText) {
        main = Robolectric.buildActivity(MallActivity.class).setup().get();
        // The tab is tapped and the UI settled so the cart fragment is attached before it is
        // looked for.
        main.findViewById(R.id.tab_shopcart).performClick();
        settle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShopcartFragment) {
                cart = f.getView();
            }
        }
        // The cart loads asynchronously, so this waits for a text that proves the rows have
        // arrived.
        waitUntil(() -> texts(cart).contains(firstText));
    }

    /** The texts a view shows, "|" after each. */
    private static String texts(View v) {
        // A hidden view returns "" and its children are never visited. This is how the tests check
        // that a bar is hidden.
        if (v.getVisibility() != View.VISIBLE) {
            return "";
        }
        // Buttons and check boxes are TextViews too, so the pay bar reads "全选|合计：|¥0|结算|". An
        // empty text adds no separator.
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            return t.length() == 0 ? "" : t + "|";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            sb.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    /** The cart row showing design id. */
    private View row(int id) {
        // The main looper is run first so that changes from a click are drawn before the rows are
        // read.
        idle();
        ViewGroup list = cart.findViewById(R.id.mRecyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            // The trailing "|" keeps id 100 from matching "编号:1001|". Only rows that are laid out
            // can match.
            if (texts(list.getChildAt(i)).contains("编号:" + id + "|")) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + id + " in " + texts(list));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The total the pay bar shows. */
    private String total() {
        // The lookup is scoped to the pay bar so it reads that bar's tvPrice.
        return ((TextView) cart.findViewById(R.id.layPay).findViewById(R.id.tvPrice)).getText().toString();
    }

    private String shown(int id) {
        return texts(cart.findViewById(id));
    }

    private void tap(int id) {
        tap(cart.findViewById(id));
    }

    /**
     * checkbox1 selects the single design. checkbox in a row selects its studio group.
     */
    private void tapRow(int design, int checkbox) {
        row(design).findViewById(checkbox).performClick();
        idle();
    }

    private boolean checked(int design, int checkbox) {
        return ((CheckBox) row(design).findViewById(checkbox)).isChecked();
    }

    /** Checks out the given rows: the checkout screen as the cart started it. */
    private PayOrderActivity checkout(int... designs) {
        for (int d : designs) {
            tapRow(d, R.id.checkbox1);
        }
        tap(R.id.pay);
        return next(main, PayOrderActivity.class);
    }

    /** Hands what the checkout screen returned back to the main screen. */
    private void returned(Activity from) {
        // The checkout screen's own start intent matches the request the main screen made, so its
        // result code reaches that request.
        shadowOf(main).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), null);
    }

    @Test
    public void c1_cartGroupedByStudio() {
        cartOf(USER, "123456", true, 1001, "mine", 1006, "download", 1002, "download");
        openCart("编号:1002|");
        // 1006 shows no studio name, because it is listed under 1001's studio 青禾工作室 while 1002
        // opens its own group.
        assertTrue(texts(row(1001)).matches("青禾工作室\\|编号:1001\\|订单日期：.*\\|¥2000\\|买断\\|"));
        assertTrue(texts(row(1006)).matches("编号:1006\\|订单日期：.*\\|¥200\\|授权\\|"));
        assertTrue(texts(row(1002)).startsWith("墨染设计|编号:1002|"));
        assertEquals("全选|合计：|¥0|结算|", shown(R.id.layPay));
        assertEquals("", shown(R.id.layDelete));
    }

    @Test
    public void c2_selectItemStudioAll() {
        cartOf(USER, "123456", true, 1001, "mine", 1006, "download", 1002, "download");
        openCart("编号:1002|");
        tapRow(1006, R.id.checkbox1);
        assertEquals("¥200", total());
        assertFalse(checked(1001, R.id.checkbox));
        // The studio box adds 1001 at ¥2000 to the ¥200 already chosen for 1006, giving ¥2200.
        tapRow(1001, R.id.checkbox);
        assertEquals("¥2200", total());
        assertTrue(checked(1001, R.id.checkbox1));
        tapRow(1002, R.id.checkbox1);
        // 1002 adds ¥300, giving ¥2500. As the only line in its studio, it also checks that
        // studio's box and the select-all box.
        assertEquals("¥2500", total());
        assertTrue(checked(1002, R.id.checkbox));
        assertTrue(((CheckBox) cart.findViewById(R.id.checkbox)).isChecked());
        // lay_check toggles every line: the first tap clears all to ¥0, the second selects all
        // again at ¥2500.
        tap(R.id.lay_check);
        assertEquals("¥0", total());
        assertFalse(checked(1006, R.id.checkbox1));
        tap(R.id.lay_check);
        assertEquals("¥2500", total());
        assertTrue(checked(1006, R.id.checkbox1));
    }

    @Test
    public void c2_cartScreenTotal() {
        cartOf(USER, "123456", true, 1006, "download");
        ShopcartActivity screen = Robolectric.buildActivity(ShopcartActivity.class).setup().get();
        cart = screen.getSupportFragmentManager().getFragments().get(0).getView();
        waitUntil(() -> texts(cart).contains("编号:1006|"));
        tapRow(1006, R.id.checkbox1);
        assertEquals("¥200", total());
    }

    @Test
    public void c3_deleteSelected() {
        cartOf(USER, "123456", true, 1001, "mine", 1006, "download", 1002, "download");
        openCart("编号:1002|");
        // Edit mode turns the title into 完成 and hides the pay bar.
        tap(R.id.title_bar_right_text);
        assertEquals("完成", shown(R.id.title_bar_right_text).replace("|", ""));
        assertEquals("", shown(R.id.layPay));
        tap(R.id.delete);
        // Delete with nothing ticked leaves all 3 server lines in place.
        assertEquals(3, server.cart(USER).size());
        tapRow(1006, R.id.checkbox1);
        tapRow(1002, R.id.checkbox1);
        tap(R.id.delete);
        waitUntil(() -> server.cart(USER).size() == 1);
        // 100[26] matches both 1002 and 1006.
        waitUntil(() -> texts(cart).matches(".*编号:1001\\|.*") && !texts(cart).matches(".*编号:100[26]\\|.*"));
        assertEquals(List.of(1001), server.cart(USER).stream().map(MallServer.CartLine::designID).toList());
        // After the deletion the screen leaves edit mode and shows the pay bar again at ¥0.
        assertEquals("编辑|", shown(R.id.title_bar_right_text));
        assertEquals("全选|合计：|¥0|结算|", shown(R.id.layPay));
    }

    @Test
    public void c4_checkoutSelected() {
        cartOf(USER, "123456", true, 1001, "mine", 1006, "download");
        openCart("编号:1006|");
        tap(R.id.pay);
        assertEquals("请选中您要购买的商品", latestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        PayOrderActivity pay = checkout(1006);
        assertTrue(texts(pay.findViewById(R.id.orderLay)).matches("编号:1006\\|订单日期：.*\\|¥200\\|授权\\|"));
        assertEquals("¥200", text(pay, R.id.price));
        assertEquals("¥200", text(pay, R.id.tvPrice));
        // The checkout screen fills in the account's email.
        assertEquals(server.account(USER).email(), text(pay, R.id.email));
    }

    @Test
    public void c5_emptyCart() {
        cartOf(USER, "123456", true);
        openCart("购物车空空如也");
        assertEquals("", shown(R.id.layPay) + shown(R.id.layDelete));
        tap(R.id.title_bar_right_text);
        assertEquals("没有数据", latestToast());
        tap(R.id.lay_check);
        assertEquals("没有数据不能全选", latestToast());
        tap(R.id.mEmptyActionBtn);
        assertEquals(DesignsCollectActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void p1_checkoutByAlipayLeavesOrderUnpaid() {
        cartOf(USER, "123456", true, 1001, "mine", 1006, "download");
        openCart("编号:1006|");
        // The new order is expected at index orders, right after the user's existing ones.
        int orders = server.orders(USER).size();
        PayOrderActivity pay = checkout(1006);
        ((EditText) pay.findViewById(R.id.comment)).setText("尽快");
        pay.findViewById(R.id.pay).performClick();
        waitUntil(pay::isFinishing);
        // The order is still recorded on the Alipay path, with status 0, the method "alipayapp"
        // and the comment.
        assertEquals("支付取消", latestToast());
        MallServer.Order order = server.orders(USER).get(orders);
        assertEquals(0, order.status());
        assertEquals("alipayapp", order.paymethod());
        assertEquals("尽快", order.comment());
        assertEquals(List.of(1006), order.designIDs());
        returned(pay);
        // The ordered line leaves the cart even though it is unpaid, while the line that was not
        // ordered (1001) stays.
        waitUntil(() -> !texts(cart).contains("编号:1006|") && texts(cart).contains("编号:1001|"));
    }

    @Test
    public void p2_checkoutFromBalanceWithPayCode() {
        // The VIP's cart is not emptied first.
        cartOf(VIP, "123456", false, 1017, "download");
        openCart("编号:1017|");
        double balance = server.account(VIP).balance();
        int records = server.finance(VIP).size();
        int orders = server.orders(VIP).size();
        PayOrderActivity pay = checkout(1017);
        pay.findViewById(R.id.pay_checkbox).performClick();
        pay.findViewById(R.id.pay).performClick();
        idle();
        View dialog = pay.getSupportFragmentManager().findFragmentByTag("PayCodeDialog").getView();
        ((EditText) dialog.findViewById(R.id.mPasswordEdit)).setText("666666");
        dialog.findViewById(R.id.mDefineBtn).performClick();
        waitUntil(pay::isFinishing);
        assertEquals(1, shadowOf(pay).getResultCode());
        assertEquals(1, server.orders(VIP).get(orders).status());
        // The balance falls by 300, the price of 1017, and exactly one finance record is added.
        assertEquals(balance - 300, server.account(VIP).balance(), 0.001);
        assertEquals(records + 1, server.finance(VIP).size());
        returned(pay);
        waitUntil(() -> !texts(cart).contains("编号:1017|"));
    }

    @Test
    public void p2_balanceTooSmallAndWrongPayCode() {
        cartOf(VIP, "123456", false, 1016, "mine", 1020, "mine", 1021, "download");
        openCart("编号:1021|");
        PayOrderActivity pay = checkout(1016, 1020);
        CheckBox alipay = pay.findViewById(R.id.alipay_checkbox);
        CheckBox balance = pay.findViewById(R.id.pay_checkbox);
        // 1016 and 1020 together exceed the balance, so choosing balance is refused and Alipay
        // stays checked.
        balance.performClick();
        assertEquals("余额不足～", latestToast());
        assertTrue(alipay.isChecked());
        assertFalse(balance.isChecked());
        // This checkout is abandoned and handed back. The two ticks are then cleared so that only
        // 1021 goes to the next checkout.
        pay.finish();
        returned(pay);
        tapRow(1016, R.id.checkbox1);
        tapRow(1020, R.id.checkbox1);
        pay = checkout(1021);
        pay.findViewById(R.id.pay_checkbox).performClick();
        pay.findViewById(R.id.pay).performClick();
        idle();
        View dialog = pay.getSupportFragmentManager().findFragmentByTag("PayCodeDialog").getView();
        // Confirming with no code entered shows 余额不足～.
        dialog.findViewById(R.id.mDefineBtn).performClick();
        settle();
        assertEquals("余额不足～", latestToast());
        ((EditText) dialog.findViewById(R.id.mPasswordEdit)).setText("123123");
        dialog.findViewById(R.id.mDefineBtn).performClick();
        waitUntil(() -> "验证码错误或已失效".equals(latestToast()));
        // After a wrong code the screen and its dialog stay open, and 1021 is still in the cart.
        assertFalse(pay.isFinishing());
        assertTrue(pay.getSupportFragmentManager().findFragmentByTag("PayCodeDialog").isAdded());
        assertTrue(server.cart(VIP).stream().anyMatch(l -> l.designID() == 1021));
    }

    @Test
    public void p3_changeEmailAtCheckout() {
        cartOf(USER, "123456", true, 1006, "download");
        openCart("编号:1006|");
        PayOrderActivity pay = checkout(1006);
        // The email is changed through ReciverGoodsActivity. Its title-bar action saves the change
        // and finishes that screen.
        pay.findViewById(R.id.edit).performClick();
        ReciverGoodsActivity edit = next(pay, ReciverGoodsActivity.class);
        ((EditText) edit.findViewById(R.id.mReciverEdt)).setText("cart1@example.com");
        edit.findViewById(R.id.title_bar_right_text).performClick();
        waitUntil(edit::isFinishing);
        // The edit screen's result is handed to the checkout screen, which then shows the new
        // email.
        shadowOf(pay).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), null);
        assertEquals("cart1@example.com", text(pay, R.id.email));
        pay.findViewById(R.id.pay).performClick();
        waitUntil(pay::isFinishing);
        // The new address is stored on the last order placed.
        assertEquals("cart1@example.com", server.orders(USER).get(server.orders(USER).size() - 1).email());
    }
}
