/*
 * Bottom sheet that lets the user pick between alipay and paying from the cached balance, then
 * hands the choice back through BtnListener. inflaterView binds the views and shows the cached
 * balance, and setListener wires the two check boxes. onClick keeps exactly one box checked and
 * records the choice in checkStatus. The confirm button reports the ids from setPayInfo with 0 for
 * alipay or 1 for balance, then dismisses. setBtnListener must be called before confirm is tapped,
 * since the listener is used without a null check.
 */
package com.jalledor.mall.order;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jalledor.mall.R;
import com.jalledor.mall.baseui.ui.BaseBottomDialogFragment;
import com.jalledor.mall.biz.api.GlobalCacheDataUtil;

public class SelectPayBottomDialog extends BaseBottomDialogFragment implements View.OnClickListener {

    private View mDefineBtn;

    private CheckBox alipay_checkbox, pay_checkbox;

    private TextView price;

    private BtnListener btnListener;

    private String ids;

    private float orderPrice;

    public void setBtnListener(BtnListener btnListener) {
        this.btnListener = btnListener;
    }

    /**
     * Call this before the confirm button is tapped. ID is passed back unchanged, and orderPrice is
     * what the cached balance is checked against.
     */
    public void setPayInfo(float orderPrice, String ID) {
        this.orderPrice = orderPrice;
        this.ids = ID;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_pay_select;
    }

    @Override
    public void inflaterView(View mainView) {
        price = (TextView) mainView.findViewById(R.id.price);
        mDefineBtn = mainView.findViewById(R.id.mDefineBtn);
        mDefineBtn.setOnClickListener(this);
        alipay_checkbox = (CheckBox) mainView.findViewById(R.id.alipay_checkbox);
        pay_checkbox = (CheckBox) mainView.findViewById(R.id.pay_checkbox);
        // The text shows the cached balance, not orderPrice; concatenating with the empty string
        // turns the number into text.
        price.setText("" + GlobalCacheDataUtil.getBalance());
    }

    @Override
    public void setListener() {
        alipay_checkbox.setOnClickListener(this);
        pay_checkbox.setOnClickListener(this);
    }

    /**
     * True means alipay is chosen; it starts true, so confirming without touching either box
     * reports method 0.
     */
    private boolean checkStatus = true;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.mDefineBtn) {
            if (checkStatus) {
                btnListener.payInfo(ids, 0);
            } else {
                btnListener.payInfo(ids, 1);
            }
            dismiss();
        } else if (v.getId() == R.id.alipay_checkbox) {
            // A CheckBox toggles itself before onClick runs, so both boxes are set explicitly to
            // keep one checked even when the tapped box was already on.
            alipay_checkbox.setChecked(true);
            pay_checkbox.setChecked(false);
            checkStatus = true;
        } else if (v.getId() == R.id.pay_checkbox) {
            // The pay box is kept only when the balance covers orderPrice. A lower balance shows a
            // toast and falls back to alipay.
            if (GlobalCacheDataUtil.getBalance() >= orderPrice) {
                alipay_checkbox.setChecked(false);
                pay_checkbox.setChecked(true);
                checkStatus = false;
            } else {
                showToast("余额不足～");
                alipay_checkbox.setChecked(true);
                pay_checkbox.setChecked(false);
                checkStatus = true;
            }
        }
    }
}
