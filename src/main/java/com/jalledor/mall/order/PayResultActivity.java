/*
 * Shows a success or failure page for a payment, read from the boolean "payStatus" extra, which
 * defaults to failure when absent. Its button sets result code 1 only on success before finishing,
 * and OrderFragment1 uses that under request code 8 to reload its orders.
 */
package com.jalledor.mall.order;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalledor.mall.R;
import com.jalledor.mall.baseui.ui.BaseActivity;

public class PayResultActivity extends BaseActivity implements View.OnClickListener {
    private ImageView payImg;
    private TextView payMsg;
    private Button mDefineBtn;
    private boolean status;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_result;
    }

    @Override
    protected void initializeView() {
        payImg = (ImageView) findViewById(R.id.payImg);
        payMsg = (TextView) findViewById(R.id.payMsg);
        mDefineBtn = (Button) findViewById(R.id.mDefineBtn);
        status = getIntent().getBooleanExtra("payStatus", false);
        if (status) {
            payImg.setImageResource(R.drawable.ic_pay_success);
            payMsg.setText("支付成功");
        } else {
            payImg.setImageResource(R.drawable.ic_pay_fail);
            payMsg.setText("支付失败");
        }

    }

    @Override
    protected void initializeListener() {
        mDefineBtn.setOnClickListener(this);
    }

    @Override
    protected void initializeData() {

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.mDefineBtn) {
            if (status) {
                // A failed payment finishes without setting a result, so the caller gets the
                // default cancelled code and does nothing.
                setResult(1);
            }
            finish();
        }
    }
}
