/*
 * Drives the login, registration, forgot-password, change-password, email, logout and settings
 * screens under Robolectric against the backend held in the inherited `server`. Each test checks
 * what the screens show and what ends up in GlobalCacheDataUtil and on the server. Tests build
 * activities directly, type into and click their views through the type, tap and build helpers,
 * and wait with waitUntil wherever a reply comes back asynchronously. setPassword chains the three
 * screens shared by registration and password reset. It feeds each finished child's result code
 * back to its parent by hand, because Robolectric does not pass activity results between
 * activities itself.
 */
package com.jalledor.mall.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.cache.disk.FileCache;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.jalledor.mall.MallActivity;
import com.jalledor.mall.MallTesting;
import com.jalledor.mall.R;
import com.jalledor.mall.biz.api.GlobalCacheDataUtil;
import com.jalledor.mall.mine.setting.AboutActivity;
import com.jalledor.mall.mine.setting.SettingActivity;
import com.jalledor.mall.order.ReciverGoodsActivity;
import com.jalledor.mall.party.ChangePasswordActivity;
import com.jalledor.mall.party.LoginActivity;
import com.jalledor.mall.party.RegisterAndForgetPasswordActivity;
import com.jalledor.mall.party.SettingPasswordActivity;
import com.jalledor.mall.server.MallServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * Account jobs A1-A6 and the Mine tab's G1-G3 against the replacement backend.
 */
public class AccountTest extends MallTesting {

    /**
     * Replaces the field's whole text; the cast throws ClassCastException if the id belongs to a
     * view that is not an EditText.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    private static <T extends Activity> T build(Class<T> cls) {
        // setup() runs create, start, postCreate, resume and visible, so the layout and its
        // listeners exist before a test touches any view.
        return Robolectric.buildActivity(cls).setup().get();
    }

    /** Login screen, then its register or forgot-password entry, send code, check code, set password. */
    private static RegisterAndForgetPasswordActivity setPassword(int entry, String account, String password) {
        // Both entries start on the login screen, so the result passed back at the end can close
        // it the way the app would.
        LoginActivity login = build(LoginActivity.class);
        tap(login, entry);
        RegisterAndForgetPasswordActivity codes = next(login, RegisterAndForgetPasswordActivity.class);
        type(codes, R.id.mLoginNameEdt, account);
        tap(codes, R.id.mSendCodeBtn);
        // The send button turning disabled is the sign that the code request went out, so the
        // server has a code to read on the next step.
        waitUntil(() -> !codes.findViewById(R.id.mSendCodeBtn).isEnabled());
        // Reads the code the backend issued for this account, so no real message is needed.
        type(codes, R.id.mCodeEdt, server.lastCode(account));
        tap(codes, R.id.mNextBtn);
        // The password screen is started only after the server accepts the code, hence the wait
        // for a started activity rather than a fixed delay.
        waitUntil(() -> shadowOf(codes).peekNextStartedActivity() != null);
        SettingPasswordActivity setting = next(codes, SettingPasswordActivity.class);
        // The password screen repeats the account it was given by the code screen.
        assertEquals(account, text(setting, R.id.mLoginNameTv));
        // On this screen the new password goes into the field whose id is mCodeEdt.
        type(setting, R.id.mCodeEdt, password);
        tap(setting, R.id.mNextBtn);
        waitUntil(setting::isFinishing);
        assertEquals("设置成功", latestToast());
        // Result code 1 marks success; the next two steps depend on it.
        assertEquals(1, shadowOf(setting).getResultCode());
        // The test passes result 1 down the chain: the code screen must finish on it, and then the
        // login screen must finish on the code screen's result. The intent is only a carrier for
        // the result.
        shadowOf(codes).receiveResult(setting.getIntent(), 1, null);
        assertTrue(codes.isFinishing());
        shadowOf(login).receiveResult(codes.getIntent(), 1, null);
        assertTrue(login.isFinishing());
        // The code screen is returned so callers can check its title, which is the only thing that
        // tells registration and password reset apart here.
        return codes;
    }

    @Test
    public void a1_loginWithSeededAccount() {
        // Account 13800000002 is a seeded VIP account with password 123456.
        LoginActivity activity = loginScreen("13800000002", "123456");
        waitUntil(activity::isFinishing);
        MallServer.Account vip = server.account("13800000002");
        assertEquals("登录成功!", latestToast());
        assertEquals(1, shadowOf(activity).getResultCode());
        assertEquals(vip.userID(), GlobalCacheDataUtil.getUserID());
        assertFalse(GlobalCacheDataUtil.getUserKey().isEmpty());
        assertEquals("13800000002", GlobalCacheDataUtil.getUserName());
        // The password itself is not kept after login: the cache holds an empty string.
        assertEquals("", GlobalCacheDataUtil.getPassword());
        assertEquals(vip.email(), GlobalCacheDataUtil.getUserEmail());
        // Balances are floats, so they are compared with a tolerance of 0.001.
        assertEquals(vip.balance(), GlobalCacheDataUtil.getBalance(), 0.001f);
        assertTrue(GlobalCacheDataUtil.isVip() && GlobalCacheDataUtil.getHasPayCode());
        // The next login screen is filled in with the account, not the password.
        LoginActivity again = build(LoginActivity.class);
        assertEquals("13800000002", text(again, R.id.mLoginNameEdt));
        assertEquals("", text(again, R.id.mPasswordEdt));
    }

    @Test
    public void a1_loginInputChecksAndFailures() {
        // An account of one space must be refused before any request is sent, since the toast is
        // asserted at once without waiting.
        LoginActivity activity = loginScreen(" ", "123456");
        assertEquals("账号不能为空", latestToast());
        type(activity, R.id.mLoginNameEdt, "13800000001");
        type(activity, R.id.mPasswordEdt, " ");
        tap(activity, R.id.mLoginBtn);
        assertEquals("密码不能为空", latestToast());
        type(activity, R.id.mLoginNameEdt, "13899999999");
        type(activity, R.id.mPasswordEdt, "123456");
        tap(activity, R.id.mLoginBtn);
        // An unknown account needs a server round trip, so the test waits for the toast instead of
        // asserting it directly.
        waitUntil(() -> "用户未被录入,请联系客服".equals(latestToast()));
        type(activity, R.id.mLoginNameEdt, "13800000001");
        type(activity, R.id.mPasswordEdt, "wrong1");
        tap(activity, R.id.mLoginBtn);
        waitUntil(() -> "密码错误".equals(latestToast()));
        // None of the failed attempts may close the screen or store a session key.
        assertFalse(activity.isFinishing());
        assertTrue(GlobalCacheDataUtil.getUserKey().isEmpty());
    }

    @Test
    public void a2_registerThenLogin() {
        RegisterAndForgetPasswordActivity codes = setPassword(R.id.mRegisterBtn, "13700000021", "abc123");
        assertEquals("注册账号", text(codes, R.id.title_bar_title));
        MallServer.Account created = server.account("13700000021");
        // Registration also signs the new account in, so its ID and key are in the cache before
        // any explicit login.
        assertEquals(created.userID(), GlobalCacheDataUtil.getUserID());
        assertFalse(GlobalCacheDataUtil.getUserKey().isEmpty());
        login("13700000021", "abc123");
        assertEquals("13700000021", GlobalCacheDataUtil.getUserName());
    }

    @Test
    public void a2_codeAndPasswordChecks() {
        LoginActivity login = build(LoginActivity.class);
        tap(login, R.id.mRegisterBtn);
        RegisterAndForgetPasswordActivity codes = next(login, RegisterAndForgetPasswordActivity.class);
        // Seven digits make neither a phone number nor an email, so the check is local and the
        // server never issues a code.
        type(codes, R.id.mLoginNameEdt, "1370000");
        tap(codes, R.id.mSendCodeBtn);
        assertEquals("请输入正确的手机号或邮箱", latestToast());
        assertNull(server.lastCode("1370000"));
        type(codes, R.id.mLoginNameEdt, "a2@example.com");
        tap(codes, R.id.mSendCodeBtn);
        waitUntil(() -> "验证码已发送".equals(latestToast()));
        // Next stays inert while the code is empty.
        tap(codes, R.id.mNextBtn);
        assertNull(shadowOf(codes).peekNextStartedActivity());
        // Putting "0" in front gives a wrong code of the same kind, which the server must reject
        // without opening the next screen.
        type(codes, R.id.mCodeEdt, "0" + server.lastCode("a2@example.com"));
        tap(codes, R.id.mNextBtn);
        waitUntil(() -> "验证码错误或已失效".equals(latestToast()));
        assertNull(shadowOf(codes).peekNextStartedActivity());
        type(codes, R.id.mCodeEdt, server.lastCode("a2@example.com"));
        tap(codes, R.id.mNextBtn);
        waitUntil(() -> shadowOf(codes).peekNextStartedActivity() != null);
        SettingPasswordActivity setting = next(codes, SettingPasswordActivity.class);
        // A five-character password is refused: the screen stays open and no account is created.
        type(setting, R.id.mCodeEdt, "abc12");
        tap(setting, R.id.mNextBtn);
        // settle lets pending work run, so the negative checks below cannot pass only because a
        // reply had not arrived yet.
        settle();
        assertFalse(setting.isFinishing());
        assertNull(server.account("a2@example.com"));
    }

    @Test
    public void a3_forgotPasswordSetsNewPassword() {
        setPassword(R.id.mRegisterBtn, "a3@example.com", "first1");
        RegisterAndForgetPasswordActivity codes = setPassword(R.id.tvForgetPassword, "a3@example.com", "second2");
        assertEquals("忘记密码", text(codes, R.id.title_bar_title));
        // The first password must fail once the reset has gone through.
        loginScreen("a3@example.com", "first1");
        waitUntil(() -> "密码错误".equals(latestToast()));
        login("a3@example.com", "second2");
        assertEquals(server.account("a3@example.com").userID(), GlobalCacheDataUtil.getUserID());
    }

    @Test
    public void a4_changePassword() {
        setPassword(R.id.mRegisterBtn, "13700000041", "old123");
        // setPassword left the new account signed in, so the change applies to 13700000041.
        ChangePasswordActivity change = build(ChangePasswordActivity.class);
        tap(change, R.id.mNextBtn);
        // The three checks run in order and stop at the first failure: empty new password, empty
        // confirmation, then a mismatch. All of them are local, so each toast is asserted without
        // waiting.
        assertEquals("新密码不能为空", latestToast());
        type(change, R.id.mPasswordEdt, "new123");
        tap(change, R.id.mNextBtn);
        assertEquals("确认新密码不能为空", latestToast());
        type(change, R.id.mPasswordEdtDefine, "new124");
        tap(change, R.id.mNextBtn);
        assertEquals("两次密码不一致，请重新输入", latestToast());
        type(change, R.id.mPasswordEdtDefine, "new123");
        tap(change, R.id.mNextBtn);
        waitUntil(change::isFinishing);
        assertEquals("密码修改成功!", latestToast());
        // Logging in with the new password proves that the server stored it.
        login("13700000041", "new123");
    }

    @Test
    public void a5_changeEmail() {
        setPassword(R.id.mRegisterBtn, "a5@example.com", "abc123");
        login("a5@example.com", "abc123");
        ReciverGoodsActivity edit = build(ReciverGoodsActivity.class);
        // The screen opens filled with the email of the account that is signed in.
        assertEquals("a5@example.com", text(edit, R.id.mReciverEdt));
        // Both an empty value and a value without "@" must give the same toast with no request;
        // the save control is the title bar's right text.
        for (String bad : new String[] {"", "a5.example.com"}) {
            type(edit, R.id.mReciverEdt, bad);
            tap(edit, R.id.title_bar_right_text);
            assertEquals("无效地址", latestToast());
        }
        type(edit, R.id.mReciverEdt, "deliver@example.com");
        tap(edit, R.id.title_bar_right_text);
        waitUntil(edit::isFinishing);
        assertEquals(1, shadowOf(edit).getResultCode());
        // A successful save updates both the local cache and the server's copy.
        assertEquals("deliver@example.com", GlobalCacheDataUtil.getUserEmail());
        assertEquals("deliver@example.com", server.account("a5@example.com").email());
    }

    @Test
    public void a6_logout() {
        login("13800000001", "123456");
        SettingActivity setting = build(SettingActivity.class);
        // A second screen is opened so the test can show that logout closes other open screens
        // too, not just the settings screen.
        ChangePasswordActivity opened = build(ChangePasswordActivity.class);
        tap(setting, R.id.logout);
        assertTrue(setting.isFinishing() && opened.isFinishing());
        // Logout clears the key and sets the ID to -1 but keeps the user name, which is what fills
        // in the next login screen, as a1 checks.
        assertEquals("", GlobalCacheDataUtil.getUserKey());
        assertEquals(-1, GlobalCacheDataUtil.getUserID());
        assertEquals("13800000001", GlobalCacheDataUtil.getUserName());
        // Logout opens the main screen, and that screen stays open.
        MallActivity main = next(setting, MallActivity.class);
        assertFalse(main.isFinishing());
    }

    @Test
    public void g1_mineTabShowsBadgeAndUserId() {
        login("svip@example.com", "abcdef");
        MallActivity main = build(MallActivity.class);
        tap(main, R.id.tab_mine);
        settle();
        // The SVIP account shows the "SVIP" badge and its numeric user ID as plain text on the
        // Mine tab.
        assertEquals("SVIP", text(main, R.id.svip));
        assertEquals("" + server.account("svip@example.com").userID(), text(main, R.id.userID));
        tap(main, R.id.set);
        next(main, SettingActivity.class);
    }

    @Test
    public void g2_clearImageCache() throws Exception {
        // 3000 bytes are written straight into Fresco's main disk cache, so the size shown on the
        // settings screen is known in advance.
        FileCache cache = Fresco.getImagePipelineFactory().getMainDiskStorageCache();
        cache.insert(new SimpleCacheKey("g2"), os -> os.write(new byte[3000]));
        waitUntil(() -> cache.getSize() > 0);
        SettingActivity setting = build(SettingActivity.class);
        TextView size = (TextView) setting.findViewById(R.id.cleanCache).findViewById(R.id.table_right_text);
        // 3000 bytes / 1024 = 2.9297 KB, which is shown with two decimals as "2.93KB".
        assertEquals("2.93KB", size.getText().toString());
        tap(setting, R.id.cleanCache);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("是否清除缓存？", ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString());
        dialog.findViewById(R.id.dialog_ok).performClick();
        // Confirming the dialog clears the cache and updates the label at once, without waiting;
        // the inserted key must be gone as well.
        assertEquals("0.00B", size.getText().toString());
        assertFalse(cache.hasKey(new SimpleCacheKey("g2")));
    }

    @Test
    public void g3_aboutOpens() {
        SettingActivity setting = build(SettingActivity.class);
        tap(setting, R.id.about);
        AboutActivity about = next(setting, AboutActivity.class);
        assertEquals("关于", text(about, R.id.title_bar_title));
        // The About screen shows its title and a fixed version line.
        assertEquals("版本 1.0", text(about, R.id.mVersionTv));
    }
}
