/*
 * Takes an account and a code from the launching Intent, shows the account, and lets the user type
 * a password into mCodeEdt. A TextWatcher styles the Next button and attaches this activity as its
 * click listener only once the field holds more than five characters. A click sends a register
 * request with the account, the code and the password. If that succeeds, the same account and
 * password are sent as a login request, the returned user data goes to shared preferences and
 * XCache, and the screen finishes with result code 1. Server rejections and network failures show
 * a toast and leave the screen open.
 */
package com.jalledor.mall.party;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.jalledor.mall.R;
import com.jalledor.mall.basebusiness.http.RequestHelper;
import com.jalledor.mall.basebusiness.utils.XSharedPreferencesUtils;
import com.jalledor.mall.basebusiness.utils.cache.XCache;
import com.jalledor.mall.baseui.component.widget.XTitleBar;
import com.jalledor.mall.baseui.ui.BaseActivity;
import com.jalledor.mall.biz.api.auth.entity.LoginEntity;
import com.jalledor.mall.biz.api.auth.param.LoginRichParam;
import com.jalledor.mall.biz.api.auth.param.RegisterRichParam;
import com.jalledor.mall.biz.api.auth.response.LoginResponse;
import com.jalledor.mall.biz.api.auth.response.RegisterResponse;

public class SettingPasswordActivity extends BaseActivity implements View.OnClickListener {
    private XTitleBar mLoginTitleBar;
    private TextView mLoginNameTv;
    private EditText mCodeEdt;
    private Button mNextBtn;
    /**
     * Comes from the "code" Intent extra and is null if the extra is missing. It is read only by
     * register(), as the middle argument of the request.
     */
    private String code;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_password;
    }

    @Override
    protected void initializeView() {
        // The account is kept only as the text of mLoginNameTv, and register() and login() read it
        // back from there. Whatever that TextView shows is the account that gets submitted.
        String account = getIntent().getStringExtra("account");
        code = getIntent().getStringExtra("code");
        mLoginTitleBar = (XTitleBar) findViewById(R.id.mLoginTitleBar);
        mLoginTitleBar.setBackBtnVisible(true);
        mLoginTitleBar.setTitle("设置密码");
        mLoginNameTv = (TextView) findViewById(R.id.mLoginNameTv);
        mCodeEdt = (EditText) findViewById(R.id.mCodeEdt);
        mNextBtn = (Button) findViewById(R.id.mNextBtn);

        mLoginNameTv.setText(account);

    }

    @Override
    protected void initializeListener() {
        // This class attaches the Next button's click listener only from the watcher, so clicks do
        // nothing in this code until enough characters have been typed.
        mCodeEdt.addTextChangedListener(watcher);
    }

    @Override
    protected void initializeData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // This case is reachable only while the watcher has attached this activity as the
            // button's listener.
            case R.id.mNextBtn:
                register();
                break;
        }
    }

    /**
     * 注册
     */
    private void register() {
        // The register request carries the displayed account, the code from the Intent and the
        // typed password, in that order. Success leads straight into login(); a server rejection
        // shows the returned message instead.
        RequestHelper.getLiteHttp().executeAsync(
                new RegisterRichParam(mLoginNameTv.getText().toString(), this.code, mCodeEdt.getText().toString())
                        .setHttpListener(new HttpListener<RegisterResponse>() {

                            @Override
                            public void onSuccess(RegisterResponse registerResponse, Response<RegisterResponse> response) {
                                super.onSuccess(registerResponse, response);
                                if (registerResponse.isResponseSuccess()) {
                                    showToast(getString(R.string.setting_success));
                                    // Login runs only after registration succeeds, and it reuses
                                    // the same field values. The password just set is therefore
                                    // the one used to sign in.
                                    login();
                                } else {
                                    dismissProgressDialog();
                                    showToast(registerResponse.getReturnMsg());
                                }
                            }

                            @Override
                            public void onFailure(HttpException e, Response<RegisterResponse> response) {
                                super.onFailure(e, response);
                                dismissProgressDialog();
                                showToast("网络不稳定，请稍后重试");
                            }
                        }));
    }

    /**
     * Sends the account and password as a login request. On success it stores the returned entity
     * and closes with result code 1; otherwise it toasts and stays open.
     */
    private void login() {
        RequestHelper.getLiteHttp().executeAsync(
                new LoginRichParam(mLoginNameTv.getText().toString(), mCodeEdt.getText().toString())
                        .setHttpListener(new HttpListener<LoginResponse>() {

                            @Override
                            public void onSuccess(LoginResponse loginResponse, Response<LoginResponse> response) {
                                super.onSuccess(loginResponse, response);
                                if (loginResponse.isResponseSuccess()) {
                                    saveLoginData(loginResponse.getData());
                                    // Result code 1 is set before finish(), so the caller receives
                                    // it whether or not saveLoginData found an entity to store.
                                    setResult(1);
                                    finish();
                                } else {
                                    dismissProgressDialog();
                                    showToast(loginResponse.getReturnMsg());
                                }
                            }

                            @Override
                            public void onFailure(HttpException e, Response<LoginResponse> response) {
                                super.onFailure(e, response);
                                dismissProgressDialog();
                                showToast("网络不稳定，请稍后重试");
                            }
                        }));
    }

    /**
     * 保存用户信息
     */
    private void saveLoginData(LoginEntity loginEntity) {
        // A null entity stores nothing, but the login path still finishes with result code 1.
        if (loginEntity != null) {
            XSharedPreferencesUtils.getInstance()
                    .putString("userKey", loginEntity.getUserKey())
                    .putInt("userID", loginEntity.getUserID())
                    .putString("mobile", loginEntity.getMobile());

            // The whole entity is also cached under "loginEntity", in addition to the three fields
            // written to preferences above.
            XCache.get(this).put("loginEntity", loginEntity);
        }
    }

    /**
     * 验证输入框
     */
    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Enabling needs a length of at least six. For example, "abc12" (5 characters) leaves
            // the button disabled and "abc123" (6) enables it. The field is re-read on every
            // change rather than using s.
            if (!TextUtils.isEmpty(mCodeEdt.getText()) && mCodeEdt.getText().length() > 5) {
                mNextBtn.setClickable(true);
                mNextBtn.setTextColor(getResources().getColor(R.color.white));
                mNextBtn.setBackgroundResource(R.drawable.selector_btn_blue);
                // The button gets a click listener only in this branch, which ties the ability to
                // click to the length rule.
                mNextBtn.setOnClickListener(SettingPasswordActivity.this);
            } else {
                mNextBtn.setClickable(false);
                mNextBtn.setTextColor(getResources().getColor(R.color.grey));
                mNextBtn.setBackgroundResource(R.drawable.shape_login_driver_corners_button);
                // Removing the listener, not just setClickable(false), makes sure a shortened
                // password cannot trigger register().
                mNextBtn.setOnClickListener(null);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
}
