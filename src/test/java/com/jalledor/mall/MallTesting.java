package com.jalledor.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.jalledor.mall.basebusiness.http.RequestHelper;
import com.jalledor.mall.basebusiness.utils.XSharedPreferencesUtils;
import com.jalledor.mall.biz.api.GlobalCacheDataUtil;
import com.jalledor.mall.biz.api.shoppingcart.param.CartRichParam;
import com.jalledor.mall.party.LoginActivity;

import com.jalledor.mall.server.MallServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Base of the job tests: one replacement backend for the whole run, the app pointed at it, and
 * waits for the replies that arrive on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class MallTesting {

    protected static MallServer server;

    @Before
    public void startBackend() {
        if (server == null) {
            server = MallServer.start();
            // The property is set only together with the server start, so every test sees the same
            // URL.
            System.setProperty("mall.http", server.url());
        }
    }

    protected static void waitUntil(BooleanSupplier cond) {
        // 400 rounds of 25 ms give about 10 s of real time before the test fails.
        for (int i = 0; i < 400; i++) {
            // Pending main-looper tasks run first, so the condition sees replies posted since the
            // last round.
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) {
                return;
            }
            sleep(25);
        }
        fail("timed out");
    }

    protected static void settle() {
        // A fixed wait of about 0.5 s, for when there is no condition to wait on. The final idle
        // runs whatever was posted during the last sleep.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Logs in through the real LoginActivity (logged out first, so the wait is for this login's
     * reply).
     */
    protected static void login(String account, String password) {
        XSharedPreferencesUtils.getInstance().putString("userKey", "");
        loginScreen(account, password);
        waitUntil(() -> !GlobalCacheDataUtil.getUserKey().isEmpty());
    }

    /** A new login screen with account and password typed in and the login button tapped. */
    protected static LoginActivity loginScreen(String account, String password) {
        // setup() runs create, start and resume, so the views exist before typing.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.mLoginNameEdt)).setText(account);
        ((EditText) activity.findViewById(R.id.mPasswordEdt)).setText(password);
        activity.findViewById(R.id.mLoginBtn).performClick();
        return activity;
    }

    /** Puts the design in the user's cart ("mine" or "download") by the app's own request; its cart line once stored. */
    protected static MallServer.CartLine addToCart(String user, int designID, String buyType) {
        // The request is asynchronous, so the wait below is on the server's stored cart, not on
        // the reply.
        RequestHelper.getLiteHttp().executeAsync(new CartRichParam("" + designID, buyType, "1", 1));
        waitUntil(() -> server.cart(user).stream().anyMatch(l -> l.designID() == designID));
        // get() cannot fail here, because waitUntil has already seen the line.
        return server.cart(user).stream().filter(l -> l.designID() == designID).findFirst().get();
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps as a user would: later than the screens' half-second double-tap guard; false when it took no tap. */
    protected static boolean tap(View v) {
        // The fake clock moves 1 s before each tap. That is more than the half-second guard, so
        // back-to-back taps in a test are never taken as double taps.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        // performClick returns false when the view has no click listener.
        boolean clicked = v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return clicked;
    }

    /** The number of rows of the list's inner adapter (headers and footers left out). */
    protected static int count(LRecyclerView list) {
        // The list's adapter must be an LRecyclerViewAdapter wrapping the adapter under test.
        return ((LRecyclerViewAdapter) list.getAdapter()).getInnerAdapter().getItemCount();
    }

    /** The row view of the list's inner adapter position (the list is laid out first). */
    protected static View item(LRecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        LRecyclerViewAdapter adapter = (LRecyclerViewAdapter) list.getAdapter();
        // Only laid-out children are searched, so a row outside the visible area throws.
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            // Adapter positions count the headers. getInnerPosition maps them back to the inner
            // adapter.
            if (adapter.getInnerPosition(list.getChildAdapterPosition(child)) == position) {
                return child;
            }
        }
        throw new AssertionError("row " + position + " not in view");
    }

    /** The first view of that class in v's tree, v included; null when there is none. */
    protected static <T extends View> T find(View v, Class<T> cls) {
        if (cls.isInstance(v)) {
            return cls.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), cls);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static <T extends Activity> T next(Activity from, Class<T> cls) {
        // getNextStartedActivity consumes the intent, so each call sees the next started activity.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // The activity is built from that same intent, so it receives the extras.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // Wrapped as unchecked, so the wait helpers need no throws clause.
            throw new RuntimeException(e);
        }
    }
}
