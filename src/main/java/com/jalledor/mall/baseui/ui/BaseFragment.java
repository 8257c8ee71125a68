/*
 * Base class for fragments: onCreateView inflates the subclass layout, then calls setUpView with
 * the new view and then setUpData. Every helper forwards to the host activity. Toasts, the
 * progress dialog, tap throttling and alert dialogs are therefore shared with the host rather than
 * owned by the fragment.
 */
package com.jalledor.mall.baseui.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalledor.mall.baseui.component.dialog.IosDialog;

/**
 * Base of the tab and page fragments: inflates getLayoutId(), then setUpView and setUpData. The
 * helpers act through the host BaseActivity, so results of what a fragment starts come back to the
 * host with their request codes unchanged.
 */
public abstract class BaseFragment extends Fragment {

    public abstract int getLayoutId();

    public abstract void setUpView(View view);

    public abstract void setUpData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment framework adds the returned view to the
        // container.
        View view = inflater.inflate(getLayoutId(), container, false);
        setUpView(view);
        setUpData();
        return view;
    }

    private BaseActivity host() {
        // Requires the fragment to be attached to a BaseActivity. Any other host throws
        // ClassCastException, and a detached fragment gets null here and then a
        // NullPointerException in the helper.
        return (BaseActivity) getActivity();
    }

    public void gotoActivity(Class<?> cls) {
        host().gotoActivity(cls);
    }

    public void gotoActivity(Class<?> cls, boolean finish, Bundle bundle) {
        host().gotoActivity(cls, finish, bundle);
    }

    public void gotoActivityForReslt(Class<?> cls, Bundle bundle, int requestCode) {
        host().gotoActivityForReslt(cls, bundle, requestCode);
    }

    public void showToast(String msg) {
        host().showToast(msg);
    }

    public void showProgressDialog(String msg) {
        host().showProgressDialog(msg);
    }

    public void dismissProgressDialog() {
        host().dismissProgressDialog();
    }

    public boolean isFastClick() {
        return host().isFastClick();
    }

    public void showAlertDialog(String title, String message, String btn1Text, IosDialog.OnClickListener btn1Listener,
                                String btn2Text, IosDialog.OnClickListener btn2Listener) {
        host().showAlertDialog(title, message, btn1Text, btn1Listener, btn2Text, btn2Listener);
    }
}
