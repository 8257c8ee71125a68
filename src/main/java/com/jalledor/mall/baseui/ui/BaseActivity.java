/*
 * Base class for screens: onCreate runs a fixed build order in which subclasses supply the layout,
 * views, listeners and data. The class also offers shared helpers for navigation, toasts, one
 * reusable progress dialog, tap throttling and alert dialogs. Each instance registers with
 * AppManager when created and unregisters when destroyed. Fragments can register callbacks that
 * receive every activity result this screen gets, in the order they registered.
 */
package com.jalledor.mall.baseui.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.jalledor.mall.R;
import com.jalledor.mall.basebusiness.config.ConstantValues;
import com.jalledor.mall.basebusiness.utils.AppManager;
import com.jalledor.mall.basebusiness.utils.common.utils.TelephoneUtil;
import com.jalledor.mall.baseui.component.dialog.IosDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of every screen: builds it in the order init, layout, status bar, title bar, views,
 * listeners, data, and holds the helpers the screens share.
 */
public abstract class BaseActivity extends FragmentActivity {

    /**
     * Lets a tab's fragment get the results of what it started through this activity.
     */
    public interface OnActivityResultCallback {
        void onActivityResultCallback(int requestCode, int resultCode, Intent data);
    }

    /**
     * Window for isFastClick, in milliseconds.
     */
    private static final long FAST_CLICK_TIME = 500;

    protected Handler mHandle = new Handler();

    private ProgressDialog progressDialog;
    private long lastClickTime;
    /**
     * Callbacks in registration order, each held at most once.
     */
    private final List<OnActivityResultCallback> resultCallbacks = new ArrayList<>();

    protected abstract int getLayoutId();

    protected abstract void initializeView();

    protected abstract void initializeListener();

    protected abstract void initializeData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any subclass hook runs, and removed again in onDestroy.
        AppManager.getAppManager().addActivity(this);
        init(savedInstanceState);
        // A layout id of 0 skips setContentView, so a subclass can set its content itself, for
        // example in init.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        setStatusBar();
        initTitleBar();
        // Views are looked up only after the layout is set and the title bar hook has run;
        // listeners and data come after, so they can rely on the views.
        initializeView();
        initializeListener();
        initializeData();
    }

    protected void init(Bundle savedInstanceState) {
    }

    protected void initTitleBar() {
    }

    protected void setStatusBar() {
    }

    @Override
    protected void onDestroy() {
        // Dismissed before the window goes away, so a dialog that is showing is not left attached
        // to a destroyed activity.
        dismissProgressDialog();
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    public void setOnActivityResultCallback(OnActivityResultCallback callback) {
        // Registering the same callback twice has no effect, so each callback gets every result
        // once.
        if (!resultCallbacks.contains(callback)) {
            resultCallbacks.add(callback);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Iterates over a copy, so a callback can register another one while results are being
        // delivered without breaking the loop. Every registered callback sees every request code,
        // so each one must filter for its own.
        for (OnActivityResultCallback callback : new ArrayList<>(resultCallbacks)) {
            callback.onActivityResultCallback(requestCode, resultCode, data);
        }
    }

    public void gotoActivity(Class<?> cls) {
        gotoActivity(cls, false);
    }

    public void gotoActivity(Class<?> cls, boolean finish) {
        gotoActivity(cls, finish, null);
    }

    /**
     * Opens cls with the bundle as its extras; finish closes this screen.
     */
    public void gotoActivity(Class<?> cls, boolean finish, Bundle bundle) {
        startActivity(intentOf(this, cls, bundle));
        if (finish) {
            finish();
        }
    }

    public void gotoActivityForReslt(Class<?> cls, Bundle bundle, int requestCode) {
        startActivityForResult(intentOf(this, cls, bundle), requestCode);
    }

    private static Intent intentOf(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        return intent;
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showProgressDialog(String msg) {
        // There is one dialog per screen, created on first use and then reused; a later call only
        // changes the message.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * True for a tap that comes within half a second of the last one; the first tap never is.
     */
    public boolean isFastClick() {
        long now = SystemClock.uptimeMillis();
        // A lastClickTime of 0 means there was no earlier tap. Example: taps at 1000 ms and 1300
        // ms give 300 < 500, so the second tap is fast. The time is stored even for fast taps, so
        // taps every 300 ms keep being reported as fast.
        boolean fast = lastClickTime > 0 && now - lastClickTime < FAST_CLICK_TIME;
        lastClickTime = now;
        return fast;
    }

    public void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The given view only supplies the window token that identifies which window's keyboard to
        // close.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void showAlertDialog(String title, String message, String btn1Text, IosDialog.OnClickListener btn1Listener,
                                String btn2Text, IosDialog.OnClickListener btn2Listener) {
        new IosDialog(this, title, message, btn1Text, btn1Listener, btn2Text, btn2Listener).show();
    }

    /**
     * Offers to call the service telephone.
     */
    public void contactUs() {
        final String tel = ConstantValues.ServiceTelephone;
        // The dialog has an empty title and shows the number as its message. The call button
        // closes the dialog before dialing; the cancel button has a null listener.
        showAlertDialog("", tel, getString(R.string.call), new IosDialog.OnClickListener() {
            @Override
            public void onClick(IosDialog dialog, View v) {
                dialog.dismiss();
                TelephoneUtil.callPhone(BaseActivity.this, tel);
            }
        }, getString(R.string.cancel), null);
    }
}
