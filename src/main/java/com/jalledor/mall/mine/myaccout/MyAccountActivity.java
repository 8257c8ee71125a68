/*
 * Shows the account balance behind a show/hide toggle, with links to the recharge and
 * finance-record screens. A title-bar button offers to call a service number. initializeData
 * fetches the profile, and its balance goes to shared preferences and to the balance field. The
 * balance is written to the screen only when it is currently visible. The eye icon flips gone and
 * swaps between a masked text and format(balance), so the toggle and the profile callback share
 * both fields.
 */
package com.jalledor.mall.mine.myaccout;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.jalledor.mall.R;
import com.jalledor.mall.basebusiness.http.RequestHelper;
import com.jalledor.mall.basebusiness.utils.XSharedPreferencesUtils;
import com.jalledor.mall.basebusiness.utils.common.utils.TelephoneUtil;
import com.jalledor.mall.baseui.component.dialog.IosDialog;
import com.jalledor.mall.baseui.component.widget.XTitleBar;
import com.jalledor.mall.baseui.ui.BaseActivity;
import com.jalledor.mall.biz.api.mine.entity.ProfileEntity;
import com.jalledor.mall.biz.api.mine.param.GetProfileRichParam;
import com.jalledor.mall.biz.api.mine.response.ProfileResponse;

public class MyAccountActivity extends BaseActivity implements View.OnClickListener {

    private XTitleBar mTitleBar;
    /**
     * Starts true, so the balance starts masked; each tap on the eye icon flips it.
     */
    private boolean gone = true;
    private TextView tvmoney;
    private ImageView imgSetting;
    private View recharge, history;
    /**
     * Last balance taken from the profile. It stays 0.0 until that request succeeds, so revealing
     * earlier shows 0.00.
     */
    private double balance;

    @Override
    protected int getLayoutId() {
        return R.layout.my_account_layout;
    }


    @Override
    protected void initializeView() {
        mTitleBar = (XTitleBar) findViewById(R.id.mAccountTitleBar);
        mTitleBar.setTitle("我的账户");
        mTitleBar.setShowLine(false);
        mTitleBar.setRightBtn1Icon(R.drawable.ic_account_call);
        mTitleBar.setRightBtn1ClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String tel = "4001234567";

                // Digits are grouped with '-' only for display; the call uses the raw number.
                String tempPhone = TelephoneUtil.separateString(tel, 3, 4, '-');
                showAlertDialog("", TextUtils.isEmpty(tempPhone) ? tel : tempPhone,
                        MyAccountActivity.this.getString(R.string.call), new IosDialog.OnClickListener() {
                            @Override
                            public void onClick(IosDialog dialog, View v) {
                                dialog.dismiss();
                                TelephoneUtil.callPhone(MyAccountActivity.this, tel);
                            }
                        }, MyAccountActivity.this.getString(R.string.cancel), new IosDialog.OnClickListener() {
                            @Override
                            public void onClick(IosDialog dialog, View v) {
                                dialog.dismiss();
                            }
                        });
            }
        });
        tvmoney = (TextView) findViewById(R.id.tv_money);
        //余额显示/隐藏图标
        imgSetting = (ImageView) findViewById(R.id.img_money_setting);
        //充值
        recharge = findViewById(R.id.recharge);
        //交易记录
        history = findViewById(R.id.history);
    }

    @Override
    protected void initializeListener() {
        imgSetting.setOnClickListener(this);
        recharge.setOnClickListener(this);
        history.setOnClickListener(this);
    }

    @Override
    protected void initializeData() {
        getProfile();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_money_setting) {
            // Example: the first tap sets gone to false and shows the open-eye icon with a balance
            // of 12.5 as 12.50. The second tap masks it again.
            gone = !gone;
            if (gone) {
                imgSetting.setImageResource(R.drawable.ic_account_eye_close);
                tvmoney.setText("****");
            } else {
                imgSetting.setImageResource(R.drawable.ic_account_eye);
                tvmoney.setText(format(balance));
            }
        } else if (v.getId() == R.id.recharge) {
            startActivity(new Intent(this, RechargeActivity.class));
        } else if (v.getId() == R.id.history) {
            startActivity(new Intent(this, FinanceRecordActivity.class));
        }
    }
    /**
     * Two decimal places with the default locale; for example, 3.456 gives 3.46 and 0 gives 0.00.
     */
    public static String format(double number) {
        return String.format("%.2f", number);
    }
    private void getProfile() {
        GetProfileRichParam param = new GetProfileRichParam();
        RequestHelper.getLiteHttp().executeAsync(param.setHttpListener(new HttpListener<ProfileResponse>() {
            @Override
            public void onSuccess(ProfileResponse profileResponse, Response<ProfileResponse> response) {
                super.onSuccess(profileResponse, response);
                if (profileResponse.isResponseSuccess()) {
                    if (profileResponse.getData() != null) {
                        ProfileEntity profileEntity = profileResponse.getData();
                        if (profileEntity != null) {
                            // Cached as a float under the key balance1. getBalance is read several
                            // times here, so it must return non-null for a successful profile.
                            XSharedPreferencesUtils.getInstance().putFloat("balance1",profileEntity.getBalance().floatValue());
                            balance = profileEntity.getBalance().floatValue();
                            // While the balance is masked the text is left alone; the stored
                            // balance appears on the next reveal.
                            if (!gone) {
                                tvmoney.setText(format(profileEntity.getBalance().floatValue()));
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, Response<ProfileResponse> response) {
                super.onFailure(e, response);
                // On failure only a toast appears; balance keeps its previous value, or 0.0 if
                // none arrived.
                showToast("网络不稳定，请稍后重试");
            }

        }));
    }
}
