/*
 * Tests the design detail screen: opening it from search results, adding to the cart as a buy-out
 * or a licence, picking a fitting-room model, the big-image quota, favourites and an unknown
 * design. One more test checks that a single tap closes the big-image screen from the show tab.
 * open() starts the screen with a "design_id" extra and waits until the buy-out text appears or
 * the screen finishes, because details load from the backend. Dialogs are DialogFragments found by
 * tag after the main looper has been idled, because fragment transactions are committed later.
 * Every tap on these screens first moves the looper clock on by a second, so the half-second tap
 * guard never drops it. Results are checked both in the views and in the server's cart and
 * favourites.
 */
package com.jalledor.mall.design;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.jalledor.mall.MallActivity;
import com.jalledor.mall.MallTesting;
import com.jalledor.mall.R;
import com.jalledor.mall.basebusiness.utils.XSharedPreferencesUtils;
import com.jalledor.mall.basebusiness.config.GlobalConfig;
import com.jalledor.mall.basebusiness.http.RequestHelper;
import com.jalledor.mall.baseui.component.jazzy.JazzyViewPager;
import com.jalledor.mall.baseui.component.widget.HorizontalListView;
import com.jalledor.mall.server.MallServer;
import com.litesuits.http.LiteHttp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

public class DesignDetailTest extends MallTesting {

    /**
     * A seeded account (password 123456) that every logging-in test here uses, and whose cart and
     * favourites the checks read.
     */
    private static final String USER = "13800000001";

    private DesignDetailActivity open(String designId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DesignDetailActivity.class);
        intent.putExtra("design_id", designId);
        DesignDetailActivity a = Robolectric.buildActivity(DesignDetailActivity.class, intent).setup().get();
        // Waiting for either condition keeps an unknown design from hanging the wait, since that
        // case closes the screen without filling the price.
        waitUntil(() -> text(a, R.id.design_mine).length() > 0 || a.isFinishing());
        return a;
    }

    /** A tap a second after the last one (the screens ignore taps within half a second). */
    private static void idleThenTap(View v) {
        // Advancing the paused main looper's clock also runs anything that falls due within that
        // second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        v.performClick();
    }

    private static DialogFragment dialog(DesignDetailActivity a, String tag) {
        // Idling first runs pending fragment transactions, so a dialog just shown can be found and
        // one just dismissed comes back as null.
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Dispatches a real DOWN and UP pair at one point, 50 ms apart, through the view's touch
     * handling instead of performClick. It idles a second before, for the tap guard, and a second
     * after, so whatever the tap posts has run before the caller checks.
     */
    private static void touch(View v, float x, float y) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Returns null when no cart line matches; the buy type is compared exactly, so it must be
     * "MINE" or "DOWNLOAD" in that case.
     */
    private static MallServer.CartLine line(int designID, String buyType) {
        return server.cart(USER).stream().filter(l -> l.designID() == designID && l.buyType().equals(buyType))
                .findFirst().orElse(null);
    }

    @Test
    public void d1_openDesignFromTheResultsShowsItsData() {
        login(USER, "123456");
        KeyWordSearchActivity key = Robolectric.setupActivity(KeyWordSearchActivity.class);
        EditText edt = key.findViewById(R.id.mSearchEdt);
        edt.setText("牡丹");
        // Sending IME_ACTION_SEARCH to the field starts the same search as the keyboard's search
        // key.
        edt.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SearchResultActivity result = next(key, SearchResultActivity.class);
        LRecyclerView list = result.findViewById(R.id.mSearchResultRecyclerView);
        waitUntil(() -> count(list) == 1);
        // The row views are laid out before the first one is clicked.
        settle();
        item(list, 0).performClick();
        DesignDetailActivity a = next(result, DesignDetailActivity.class);
        waitUntil(() -> text(a, R.id.design_mine).length() > 0);
        assertEquals("水墨牡丹 (#1001)", text(a, R.id.design_name));
        assertEquals("@青禾工作室", text(a, R.id.design_studio));
        assertEquals("买断：¥2000", text(a, R.id.design_mine));
        assertEquals("授权：¥200", text(a, R.id.design_download));
        assertEquals("收藏", text(a, R.id.design_fav));
    }

    @Test
    public void d2_addToCartAsBuyOutAndAsLicence() {
        login(USER, "123456");
        DesignDetailActivity a = open("1018");
        idleThenTap(a.findViewById(R.id.design_add_cart));
        View d = dialog(a, "select_car").getView();
        // For design 1018 the dialog opens on the buy-out option at 2500, formatted as a double.
        assertEquals("¥2500.0", ((TextView) d.findViewById(R.id.price)).getText().toString());
        idleThenTap(d.findViewById(R.id.mDefineBtn));
        waitUntil(() -> "添加成功".equals(latestToast()));
        // The cart line stores the same price the dialog showed; the delta of 0 requires an exact
        // match.
        assertEquals(2500.0, line(1018, "MINE").price(), 0);

        idleThenTap(a.findViewById(R.id.design_add_cart));
        View d2 = dialog(a, "select_car").getView();
        // Picking the licence option switches the shown price to 400 before the add is confirmed.
        idleThenTap(d2.findViewById(R.id.download));
        assertEquals("¥400.0", ((TextView) d2.findViewById(R.id.price)).getText().toString());
        idleThenTap(d2.findViewById(R.id.mDefineBtn));
        // After a successful add the dialog dismisses itself, so the test waits for the tag to
        // disappear.
        waitUntil(() -> dialog(a, "select_car") == null);
        assertEquals(400.0, line(1018, "DOWNLOAD").price(), 0);
    }

    @Test
    public void d2_buyOutNotAllowedKeepsTheDialog() {
        login(USER, "123456");
        DesignDetailActivity a = open("1007");
        // Design 1007 cannot be bought out, which the detail screen already shows.
        assertEquals("买断：不可买断", text(a, R.id.design_mine));
        idleThenTap(a.findViewById(R.id.design_add_cart));
        DialogFragment d = dialog(a, "select_car");
        idleThenTap(d.getView().findViewById(R.id.mDefineBtn));
        waitUntil(() -> "该作品不支持买断".equals(latestToast()));
        // The refusal leaves the dialog open and adds no buy-out line to the cart.
        assertTrue(d.getDialog().isShowing());
        assertNull(line(1007, "MINE"));
    }

    @Test
    public void d3_chooseFittingRoomModel() {
        login(USER, "123456");
        DesignDetailActivity a = open("1001");
        idleThenTap(a.findViewById(R.id.design_fitting));
        View d = dialog(a, "select_models").getView();
        GridView grid = (GridView) d.findViewById(R.id.mGridView);
        // Store 1 returns three models for the first clothing type.
        waitUntil(() -> grid.getAdapter().getCount() == 3);
        HorizontalListView types = (HorizontalListView) d.findViewById(R.id.horizontalListView);
        shadowOf(Looper.getMainLooper()).idle();
        View women = types.getChildAt(1);
        // The touch lands 5 px inside the second type's left edge and 5 px from the top, so it
        // falls on that item; the women's list then has four models.
        touch(types, women.getLeft() + 5, 5);
        assertEquals(4, grid.getAdapter().getCount());
        // Position 1 picks the second model; the choice is written into the detail screen and the
        // dialog closes.
        grid.performItemClick(null, 1, 1);
        assertEquals("试衣模特：女装 女模2", text(a, R.id.design_model));
        assertNull(dialog(a, "select_models"));

        // Another store (store 2: two men's models) gets its own list, not store 1's cached one.
        XSharedPreferencesUtils.getInstance().putInt("storeID", 2);
        idleThenTap(a.findViewById(R.id.design_fitting));
        GridView grid2 = (GridView) dialog(a, "select_models").getView().findViewById(R.id.mGridView);
        waitUntil(() -> grid2.getAdapter().getCount() > 0);
        // Waiting for any count and then asserting 2 makes sure store 1's list of four was not
        // reused for store 2.
        assertEquals(2, grid2.getAdapter().getCount());
    }

    @Test
    public void d3_modelDialogClosedBeforeAFailedReply() {
        login(USER, "123456");
        DesignDetailActivity a = open("1001");
        // The models request goes where nothing answers (its cached reply is kept under the URL).
        LiteHttp http = RequestHelper.getLiteHttp();
        // Nothing listens on port 1 of the loopback address, so the models request fails; finally
        // puts the shared client's base URL back even if an assertion fails.
        http.getConfig().setBaseUrl("http://127.0.0.1:1/");
        try {
            idleThenTap(a.findViewById(R.id.design_fitting));
            // Running the pending transactions at once makes the dialog findable before the failed
            // reply can arrive.
            a.getSupportFragmentManager().executePendingTransactions();
            DialogFragment d = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("select_models");
            d.getView().findViewById(R.id.imgClose).performClick();
            a.getSupportFragmentManager().executePendingTransactions();
            // The failure arrives only after the dialog is closed; it must not bring the dialog
            // back.
            settle();
            assertNull(dialog(a, "select_models"));
        } finally {
            http.getConfig().setBaseUrl(GlobalConfig.HTTP);
        }
    }

    @Test
    public void d4_viewBigImageUntilTheQuotaRunsOut() {
        login(USER, "123456");
        // Designs 1001 to 1005 each open the big-image screen with a URL that contains their id,
        // which uses up this account's quota.
        for (int id = 1001; id <= 1005; id++) {
            DesignDetailActivity a = open("" + id);
            idleThenTap(a.findViewById(R.id.design_view_big));
            waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
            Intent big = shadowOf(a).getNextStartedActivity();
            assertEquals(BigPhotoActivity.class.getName(), big.getComponent().getClassName());
            assertTrue(big.getStringExtra("big_image_url").contains("" + id));
        }
        DesignDetailActivity a = open("1006");
        idleThenTap(a.findViewById(R.id.design_view_big));
        waitUntil(() -> "查看大图次数已用完".equals(latestToast()));
        // The sixth design shows the quota toast and starts no activity.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void d5_favouriteAndUnfavourite() {
        login(USER, "123456");
        DesignDetailActivity a = open("1003");
        idleThenTap(a.findViewById(R.id.design_fav));
        waitUntil(() -> text(a, R.id.design_fav).equals("已收藏"));
        assertTrue(server.account(USER).favourites().contains(1003));
        // Opening the design again takes its favourite state from the server, not from the earlier
        // screen.
        DesignDetailActivity again = open("1003");
        assertEquals("已收藏", text(again, R.id.design_fav));
        idleThenTap(again.findViewById(R.id.design_fav));
        waitUntil(() -> text(again, R.id.design_fav).equals("收藏"));
        assertFalse(server.account(USER).favourites().contains(1003));
    }

    @Test
    public void w2_singleTapClosesTheBigShowImage() {
        // This test needs no login.
        MallActivity main = Robolectric.setupActivity(MallActivity.class);
        main.findViewById(R.id.tab_show).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        JazzyViewPager pager = (JazzyViewPager) main.findViewById(R.id.fragment_jazz_viewPager);
        waitUntil(() -> pager.getAdapter().getCount() > 0);
        pager.findViewFromObject(pager.getCurrentItem()).findViewById(R.id.image).performClick();
        BigPhotoActivity big = next(main, BigPhotoActivity.class);
        // The photo view reacts to a real tap, so touch events are sent instead of performClick.
        touch(big.findViewById(R.id.mPhotoDraweeView), 10, 10);
        assertTrue(big.isFinishing());
    }

    @Test
    public void d1_unknownDesignClosesWithTheServerMessage() {
        login(USER, "123456");
        // open returns because the screen finishes; the server's error message is shown as the
        // toast.
        DesignDetailActivity a = open("999999");
        assertEquals("作品不存在", latestToast());
        assertTrue(a.isFinishing());
    }
}
