package com.jalledor.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.jalledor.mall.basebusiness.utils.XSharedPreferencesUtils;
import com.jalledor.mall.biz.api.GlobalCacheDataUtil;
import com.jalledor.mall.party.LoginActivity;

import com.jalledor.mall.server.MallServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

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
            System.setProperty("mall.http", server.url());
        }
    }

    protected static void waitUntil(BooleanSupplier cond) {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) {
                return;
            }
            sleep(25);
        }
        fail("timed out");
    }

    protected static void settle() {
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
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.mLoginNameEdt)).setText(account);
        ((EditText) activity.findViewById(R.id.mPasswordEdt)).setText(password);
        activity.findViewById(R.id.mLoginBtn).performClick();
        waitUntil(() -> !GlobalCacheDataUtil.getUserKey().isEmpty());
    }

    protected static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
}
