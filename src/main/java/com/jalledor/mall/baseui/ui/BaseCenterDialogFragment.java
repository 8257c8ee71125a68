package com.jalledor.mall.baseui.ui;

import android.view.Gravity;
import android.view.WindowManager;

/**
 * Base dialog shown in the centre of the screen, 80% of the screen wide; otherwise as
 * BaseBottomDialogFragment.
 */
public abstract class BaseCenterDialogFragment extends BaseBottomDialogFragment {

    @Override
    protected void place(WindowManager.LayoutParams params) {
        params.gravity = Gravity.CENTER;
        // E.g. on a 1080 px wide screen the dialog is 864 px; the cast drops any fraction.
        params.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.8f);
    }
}
