package com.jalledor.mall.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.jalledor.mall.MallTesting;
import com.jalledor.mall.R;
import com.jalledor.mall.basebusiness.utils.cache.XCache;
import com.jalledor.mall.biz.api.GlobalCacheDataUtil;
import com.jalledor.mall.biz.api.auth.entity.LoginEntity;
import com.jalledor.mall.party.LoginActivity;
import com.jalledor.mall.server.MallServer;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Account jobs A1-A6 and the Mine tab G1-G3 against the replacement backend.
 */
public class AccountTest extends MallTesting {

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    private static LoginActivity loginScreen(String account, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(activity, R.id.mLoginNameEdt, account);
        type(activity, R.id.mPasswordEdt, password);
        tap(activity, R.id.mLoginBtn);
        return activity;
    }

    @Test
    public void a1_loginWithSeededAccount() {
        LoginActivity activity = loginScreen("13800000002", "123456");
        waitUntil(activity::isFinishing);
        MallServer.Account vip = server.account("13800000002");
        assertEquals("登录成功!", latestToast());
        assertEquals(1, shadowOf(activity).getResultCode());
        assertEquals(vip.userID(), GlobalCacheDataUtil.getUserID());
        assertFalse(GlobalCacheDataUtil.getUserKey().isEmpty());
        assertEquals("13800000002", GlobalCacheDataUtil.getUserName());
        assertEquals("123456", GlobalCacheDataUtil.getPassword());
        assertEquals(vip.email(), GlobalCacheDataUtil.getUserEmail());
        assertEquals(4800f, GlobalCacheDataUtil.getBalance(), 0.001f);
        assertTrue(GlobalCacheDataUtil.isVip() && GlobalCacheDataUtil.getHasPayCode());
        LoginEntity cached = (LoginEntity) XCache.get(activity).getAsObject("loginEntity");
        assertNotNull(cached);
        assertEquals(GlobalCacheDataUtil.getUserKey(), cached.getUserKey());
        // The next login screen is filled in with what was typed.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("13800000002", ((EditText) again.findViewById(R.id.mLoginNameEdt)).getText().toString());
        assertEquals("123456", ((EditText) again.findViewById(R.id.mPasswordEdt)).getText().toString());
    }

    @Test
    public void a1_loginInputChecksAndFailures() {
        LoginActivity activity = loginScreen(" ", "123456");
        assertEquals("账号不能为空", latestToast());
        type(activity, R.id.mLoginNameEdt, "13800000001");
        type(activity, R.id.mPasswordEdt, " ");
        tap(activity, R.id.mLoginBtn);
        assertEquals("密码不能为空", latestToast());
        type(activity, R.id.mLoginNameEdt, "13899999999");
        type(activity, R.id.mPasswordEdt, "123456");
        tap(activity, R.id.mLoginBtn);
        waitUntil(() -> "用户未被录入,请联系客服".equals(latestToast()));
        type(activity, R.id.mLoginNameEdt, "13800000001");
        type(activity, R.id.mPasswordEdt, "wrong1");
        tap(activity, R.id.mLoginBtn);
        waitUntil(() -> "密码错误".equals(latestToast()));
        assertFalse(activity.isFinishing());
        assertTrue(GlobalCacheDataUtil.getUserKey().isEmpty());
    }
}
