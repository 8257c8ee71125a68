/*
 * Shows the VIP privilege page, whose single button opens a confirmation dialog and then dials a
 * fixed service number. The button is looked up in initializeView and routed to this activity's
 * onClick. The other lifecycle hooks are empty.
 */
package com.jalledor.mall.mine.myaccout;

import android.text.TextUtils;
import android.view.View;

import com.jalledor.mall.R;
import com.jalledor.mall.basebusiness.utils.common.utils.TelephoneUtil;
import com.jalledor.mall.baseui.component.dialog.IosDialog;
import com.jalledor.mall.baseui.ui.BaseActivity;

public class VIPPrivilegeActivity extends BaseActivity implements View.OnClickListener {

    private View btn;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip;
    }

    @Override
    protected void initializeView() {
        btn = findViewById(R.id.btn);
        // The activity itself is the listener, so the click lands in onClick below.
        btn.setOnClickListener(this);
    }

    @Override
    protected void initializeListener() {

    }

    @Override
    protected void initializeData() {
    }

    @Override
    public void onClick(View view) {
        // Only R.id.btn is handled; clicks from any other id fall through and do nothing.
        switch (view.getId()) {
            case R.id.btn:
                final String tel = "4000000000";
                // Shown with dashes as 3-4-rest; the call itself always uses the undashed digits
                // in tel.
                String tempPhone = TelephoneUtil.separateString(tel, 3, 4, '-');
                // An empty formatted string falls back to the raw number. Call dials and cancel
                // only closes the dialog.
                showAlertDialog("", TextUtils.isEmpty(tempPhone) ? tel : tempPhone, getString(R.string.call),
                        new IosDialog.OnClickListener() {
                            @Override
                            public void onClick(IosDialog dialog, View v) {
                                // Closes the dialog before starting the call.
                                dialog.dismiss();
                                TelephoneUtil.callPhone(VIPPrivilegeActivity.this, tel);
                            }
                        }, getString(R.string.cancel), new IosDialog.OnClickListener() {
                            @Override
                            public void onClick(IosDialog dialog, View v) {
                                dialog.dismiss();
                            }
                        });

                break;
        }
    }
}
