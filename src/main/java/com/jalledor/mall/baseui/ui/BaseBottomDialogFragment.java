package com.jalledor.mall.baseui.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.jalledor.mall.baseui.component.widget.XToast;

/**
 * Base dialog shown at the bottom of the screen, full width.
 * Subclasses give the layout in getContentView(), find their views in inflaterView and set
 * listeners in setListener.
 */
public abstract class BaseBottomDialogFragment extends DialogFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme 0 keeps the default theme for this style.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached to the container; the dialog adds the returned view itself.
        View mainView = inflater.inflate(getContentView(), container, false);
        // Views are found before listeners are set on them.
        inflaterView(mainView);
        setListener();
        return mainView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window attributes are set in onStart, when the dialog and its window exist.
        Window window = getDialog().getWindow();
        // Transparent, so only the layout's own background shows around the content.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        place(params);
        // Height is always wrap content, whatever place sets.
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    /**
     * Where the dialog stands: at the bottom, full width.
     */
    protected void place(WindowManager.LayoutParams params) {
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
    }

    protected abstract int getContentView();

    public abstract void inflaterView(View mainView);

    public abstract void setListener();

    /**
     * Like show, but committed allowing state loss, so it does not throw after the activity saved
     * its state.
     */
    public void showAllowingStateLoss(FragmentManager manager, String tag) {
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
    }

    public void showToast(String msg) {
        XToast.showToast(msg);
    }
}
