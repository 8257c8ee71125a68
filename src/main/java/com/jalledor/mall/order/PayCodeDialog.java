/*
 * Centered dialog that collects a payment code and hands it to a BtnListener. Cancel dismisses it;
 * confirm passes the trimmed text on only when it is non-empty, and confirm does not close the
 * dialog itself.
 */
package com.jalledor.mall.order;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.jalledor.mall.R;
import com.jalledor.mall.baseui.ui.BaseCenterDialogFragment;

public class PayCodeDialog extends BaseCenterDialogFragment implements View.OnClickListener {
    private View cancelBtn;
    private View mDefineBtn;
    private EditText mPasswordEdit;
    private BtnListener btnListener;

    /**
     * This must be set before the user confirms a non-empty code, since onClick calls it without a
     * null check.
     */
    public void setBtnListener(BtnListener btnListener) {
        this.btnListener = btnListener;
    }


    @Override
    protected int getContentView() {
        return R.layout.dialog_pay_code;
    }

    @Override
    public void inflaterView(View mainView) {
        cancelBtn = mainView.findViewById(R.id.cancelBtn);
        mDefineBtn = mainView.findViewById(R.id.mDefineBtn);
        mPasswordEdit = (EditText) mainView.findViewById(R.id.mPasswordEdit);
        cancelBtn.setOnClickListener(this);
        mDefineBtn.setOnClickListener(this);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.cancelBtn) {
            dismissAllowingStateLoss();
        } else if (view.getId() == R.id.mDefineBtn) {
            String code = mPasswordEdit.getText().toString().trim();
            // Input made only of spaces trims to empty and is ignored with no feedback.
            if (!TextUtils.isEmpty(code)) {
                btnListener.getPayCode(code);
            }
        }
    }
}
