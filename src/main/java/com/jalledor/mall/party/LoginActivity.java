/*
 * Login screen that fills in a stored user name, checks both fields, and logs in asynchronously
 * behind a progress dialog. On success it saves the returned account data to shared preferences
 * and XCache, then finishes with result 1. The register and forgot-password entries both open
 * RegisterAndForgetPasswordActivity with request code 2 and a "type" extra. When that flow ends
 * with result 1, login closes too. The close icon and the back key also finish with result 1, the
 * same code a successful login returns.
 */
package com.jalledor.mall.party;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.jalledor.mall.R;
import com.jalledor.mall.basebusiness.http.RequestHelper;
import com.jalledor.mall.basebusiness.utils.XSharedPreferencesUtils;
import com.jalledor.mall.basebusiness.utils.cache.XCache;
import com.jalledor.mall.baseui.ui.BaseActivity;
import com.jalledor.mall.biz.api.GlobalCacheDataUtil;
import com.jalledor.mall.biz.api.auth.entity.LoginEntity;
import com.jalledor.mall.biz.api.auth.param.LoginRichParam;
import com.jalledor.mall.biz.api.auth.response.LoginResponse;

/**
 * 登录页
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener{

    private View ivBackClose;
    //登录名
    private EditText mLoginNameEdt;
    //用户密码
    private EditText mPasswordEdt;
    //登录按钮
    private Button   mLoginBtn;
    //注册按钮
    private Button   mRegisterBtn;
    //忘记密码
    private View tvForgetPassword;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initializeView() {
        ivBackClose         = findViewById(R.id.ivBackClose);
        mLoginNameEdt       = (EditText) findViewById(R.id.mLoginNameEdt);
        mPasswordEdt        = (EditText) findViewById(R.id.mPasswordEdt);
        mLoginBtn           = (Button)   findViewById(R.id.mLoginBtn);
        mRegisterBtn        = (Button)   findViewById(R.id.mRegisterBtn);
        tvForgetPassword    = findViewById(R.id.tvForgetPassword);
    }

    @Override
    protected void initializeListener() {
            ivBackClose.setOnClickListener(this);
            mLoginBtn.setOnClickListener(this);
            mRegisterBtn.setOnClickListener(this);
            tvForgetPassword.setOnClickListener(this);
    }

    @Override
    protected void initializeData() {
        //设置登录用户名
        if (!TextUtils.isEmpty(GlobalCacheDataUtil.getUserName())) {
            // Fills the field only when a cached name exists. Otherwise the field keeps its layout
            // default.
            mLoginNameEdt.setText(GlobalCacheDataUtil.getUserName());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ivBackClose:
                // Uses the same result code as a successful login, so the caller cannot tell a
                // close from a login by the code alone.
                setResult(1);
                finish();
                break;
            case R.id.mLoginBtn:
                if (checkLoginParams()) {
                    // login dismisses this dialog in both onSuccess and onFailure, so every reply
                    // path closes it.
                    showProgressDialog("");
                    login();
                }
                break;
            case R.id.mRegisterBtn:
                Intent registerIntent = new Intent(this, RegisterAndForgetPasswordActivity.class);
                // The "type" extra only picks the title in RegisterAndForgetPasswordActivity.
                // "register" gives the register title, and any other value gives the
                // forgot-password one.
                registerIntent.putExtra("type", "register");
                // Request code 2 is the one onActivityResult matches to close this screen after
                // that flow reports result 1.
                startActivityForResult(registerIntent, 2);
                break;
            case R.id.tvForgetPassword:
                Intent forgetPasswordIntent = new Intent(this, RegisterAndForgetPasswordActivity.class);
                forgetPasswordIntent.putExtra("type", "forget");
                startActivityForResult(forgetPasswordIntent, 2);
                break;
            default:
                break;
        }
    }

    /**
     *   检查登录账号和密码
     */
    private boolean checkLoginParams() {
        // Both fields are trimmed before the empty check, so input of only spaces counts as empty.
        // login itself sends the untrimmed text.
        boolean passed = false;
        String usernameStr = mLoginNameEdt.getText().toString().trim();
        String passwordStr = mPasswordEdt.getText().toString().trim();

        if (TextUtils.isEmpty(usernameStr)){
            showToast(getString(R.string.party_account_not_empty_msg));
        } else if (TextUtils.isEmpty(passwordStr)){
            showToast(getString(R.string.party_password_not_empty_msg));
        } else {
                passed = true;
        }

        return passed;
    }

    /**
     * 登录
     */
    private void login() {
        // Sends the raw name and password. On success it saves the entity, toasts, sets result 1
        // and finishes. A failed body shows a message, and a null body only dismisses the dialog.
        RequestHelper.getLiteHttp().executeAsync(
                new LoginRichParam(mLoginNameEdt.getText().toString(), mPasswordEdt.getText().toString())
                        .setHttpListener(new HttpListener<LoginResponse>() {
                            @Override
                            public void onSuccess(LoginResponse loginResponse, Response<LoginResponse> response) {
                                super.onSuccess(loginResponse, response);
                                dismissProgressDialog();
                                if (loginResponse != null) {
                                    if (loginResponse.isResponseSuccess()) {
                                            // 保存登录用户信息
                                        saveLoginData(loginResponse.getData());
                                        showToast("登录成功!");
                                        setResult(1);
                                        finish();
                                    } else {
                                        // Maps this one server message to a contact-support hint.
                                        // Any other failure message is shown as returned.
                                        if ("用户不存在".equals(loginResponse.getReturnMsg())) {
                                            showToast("用户未被录入,请联系客服");
                                        } else {
                                            showToast(loginResponse.getReturnMsg());
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onFailure(HttpException e, Response<LoginResponse> response) {
                                super.onFailure(e, response);
                                dismissProgressDialog();
                                showToast("网络不稳定，请稍后重试");
                            }
                        })
        );
    }


    /**
     * 保存登录用户信息
     */
    private void saveLoginData(LoginEntity data) {
        // A null entity saves nothing. The caller still shows success and finishes.
        if (data != null) {
                XSharedPreferencesUtils.getInstance()
                        .putString("userKey", data.getUserKey())
                        .putInt("userID", data.getUserID())
                        .putString("mobile", data.getMobile())
                        .putString("email", data.getEmail())
                        .putString("userName", mLoginNameEdt.getText().toString().trim())
                        .putBoolean("hasPaycode", data.isHasPaycode())
                        .putFloat("balance1", data.getBalance().floatValue())
                        .putBoolean("is_vip", data.isIs_vip())
                        .putBoolean("is_supervip", data.isIs_supervip());

                // The whole entity is also cached under "loginEntity", alongside the separate
                // preference keys.
                XCache.get(this).put("loginEntity", data);
        }
    }

    /**
     * Activity跳转回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Login closes only when the register or forgot flow returns result 1. Backing out of that
        // flow gives another code and keeps login open.
        if (requestCode == 2 && resultCode == 1) {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here and returns result 1, the same as the close icon. Other
        // keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(1);
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
