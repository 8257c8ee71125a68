/*
 * Shared screen for registration and password recovery; the "type" extra changes only the title.
 * The user enters a mobile number or email and a verification code. The send button checks the
 * account format, requests a code, and on success starts a 60-second countdown that locks the
 * button. A text watcher on both fields enables Next only while checkParams passes. Next calls
 * checkCode, and a valid code opens SettingPasswordActivity with request code 1. A result 1 from
 * there is passed back as result 1 before this screen finishes, which LoginActivity reads to close
 * itself.
 */
package com.jalledor.mall.party;

import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.jalledor.mall.R;
import com.jalledor.mall.basebusiness.http.RequestHelper;
import com.jalledor.mall.basebusiness.utils.XRegexUtils;
import com.jalledor.mall.baseui.component.widget.ClearEditorText;
import com.jalledor.mall.baseui.component.widget.XTitleBar;
import com.jalledor.mall.baseui.ui.BaseActivity;
import com.jalledor.mall.biz.api.auth.param.CheckCodeRichParam;
import com.jalledor.mall.biz.api.auth.param.SendCodeRichParam;
import com.jalledor.mall.biz.api.auth.response.CheckCodeResponse;
import com.jalledor.mall.biz.api.auth.response.SendCodeResponse;

/**
 * 注册和忘记密码
 */

public class RegisterAndForgetPasswordActivity extends BaseActivity implements View.OnClickListener {

    private XTitleBar mLoginTitleBar;
    private ClearEditorText mLoginNameEdt;
    private EditText mCodeEdt;
    private Button mSendCodeBtn;
    /**
     * initializeListener gives Next no listener, so it does nothing until the watcher first sees
     * checkParams pass and attaches this activity.
     */
    private Button mNextBtn;

    /**
     * Runs on every edit of either field. When checkParams passes, Next gets the blue style and
     * this listener. Otherwise it gets the grey style and no listener, so a tap does nothing.
     */
    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                  int arg3) {
            if (checkParams()) {
                mNextBtn.setClickable(true);
                mNextBtn.setTextColor(getResources().getColor(R.color.white));
                mNextBtn.setBackgroundResource(R.drawable.selector_btn_blue);
                mNextBtn.setOnClickListener(RegisterAndForgetPasswordActivity.this);
            } else {
                mNextBtn.setClickable(false);
                mNextBtn.setTextColor(getResources().getColor(R.color.grey));
                mNextBtn.setBackgroundResource(R.drawable.shape_login_driver_corners_button);
                mNextBtn.setOnClickListener(null);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence arg0, int arg1,
                                      int arg2, int arg3) {
        }

        @Override
        public void afterTextChanged(Editable arg0) {
        }
    };


    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void initializeView() {
        String type = getIntent().getStringExtra("type");

        mLoginTitleBar = (XTitleBar) findViewById(R.id.mLoginTitleBar);
        mLoginTitleBar.setBackBtnVisible(true);
        // Only the exact string "register" picks the register title. A null or any other value
        // gives the forgot-password title.
        if ("register".equals(type)) {
            mLoginTitleBar.setTitle(getString(R.string.party_register_account));
        } else {
            mLoginTitleBar.setTitle(getString(R.string.party_forget_password));
        }

        mLoginNameEdt = (ClearEditorText) findViewById(R.id.mLoginNameEdt);
        mCodeEdt = (EditText) findViewById(R.id.mCodeEdt);
        mSendCodeBtn = (Button) findViewById(R.id.mSendCodeBtn);
        mNextBtn = (Button) findViewById(R.id.mNextBtn);
    }

    @Override
    protected void initializeListener() {
        mSendCodeBtn.setOnClickListener(this);
        // Both fields share one watcher, so editing either re-evaluates Next.
        mLoginNameEdt.addTextChangedListener(watcher);
        mCodeEdt.addTextChangedListener(watcher);
    }

    @Override
    protected void initializeData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mSendCodeBtn:
                String userName = mLoginNameEdt.getText().toString().trim();
                // Mobile and email accounts take the same sendCode call. The pattern check only
                // decides whether a request is sent.
                if (XRegexUtils.checkMobile(userName)) {
                    sendCode();
                } else if (XRegexUtils.checkEmail(userName)) {
                    sendCode();
                } else {
                    showToast(getString(R.string.party_account_error));
                }
                break;
            case R.id.mNextBtn:
                // Reachable only while the watcher has attached this listener, so checkParams has
                // already passed.
                checkCode();
                break;
            default:
                break;
        }
    }

    /**
     * 检查账号和验证码
     */
    private boolean checkParams() {
        // Passes when the trimmed account is non-empty, matches the mobile or email pattern, and
        // the trimmed code is non-empty. A valid account with the code "  " fails, because
        // trimming empties the code.
        boolean passed = false;

        if (!TextUtils.isEmpty(mLoginNameEdt.getText().toString().trim())) {
            if (XRegexUtils.checkMobile(mLoginNameEdt.getText().toString().trim())
                    && !TextUtils.isEmpty(mCodeEdt.getText().toString().trim())) {
                passed = true;
            } else if (XRegexUtils.checkEmail(mLoginNameEdt.getText().toString().trim())
                    && !TextUtils.isEmpty(mCodeEdt.getText().toString().trim())) {
                passed = true;
            }
        }

        return passed;
    }

    /**
     * Seconds left in the resend countdown. Each tick shows it and then decrements it, and it
     * resets to 60 when it reaches 0.
     */
    int count = 60;
    /**
     * Created with the activity, so its ticks run on that thread's looper. onDestroy clears its
     * queue.
     */
    private Handler handler = new Handler();

    /**
     * 重新获取验证码倒计时
     */
    private void getCaptTimeCount() {
        // Locks the send button while count is positive. The recursive calls from each tick just
        // apply the lock again.
        if (count > 0) {
            mSendCodeBtn.setEnabled(false);
            mSendCodeBtn.setClickable(false);
            mSendCodeBtn.setBackgroundResource(R.drawable.shape_login_driver_corners_button);
            mSendCodeBtn.setOnClickListener(null);
        }
        // Each tick fires one second later, shows count, decrements it, and schedules the next
        // tick while count stays above 0. Starting from 60, the tick that shows 1 leaves count at
        // 0. The text then becomes repeat_submit, count goes back to 60, and the button is
        // unlocked with this listener.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSendCodeBtn.setText((count) + "");
                count--;
                if (count > 0) {
                    getCaptTimeCount();
                } else {
                    mSendCodeBtn.setText(R.string.repeat_submit);
                    count = 60;
                    mSendCodeBtn.setEnabled(true);
                    mSendCodeBtn.setClickable(true);
                    mSendCodeBtn.setBackgroundResource(R.drawable.selector_btn_blue);
                    mSendCodeBtn.setOnClickListener(RegisterAndForgetPasswordActivity.this);
                }
            }
        }, 1000);
    }

    /**
     * 发送验证码
     */
    private void sendCode() {
        // Both listener callbacks dismiss this dialog.
        showProgressDialog("");
        RequestHelper.getLiteHttp().executeAsync(
                new SendCodeRichParam(mLoginNameEdt.getText().toString()).setHttpListener(new HttpListener<SendCodeResponse>() {
                    @Override
                    public void onSuccess(SendCodeResponse sendCodeResponse, Response<SendCodeResponse> response) {
                        super.onSuccess(sendCodeResponse, response);
                        dismissProgressDialog();
                        // Only a successful response starts the countdown and hides the keyboard.
                        // Otherwise the server's message is shown and the button stays usable.
                        if (sendCodeResponse.isResponseSuccess()) {
                            mSendCodeBtn.setText("60");
                            getCaptTimeCount();
                            showToast(sendCodeResponse.getReturnMsg());
                            hideSoftInput(mLoginNameEdt);
                        } else {
                            showToast(sendCodeResponse.getReturnMsg());
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, Response<SendCodeResponse> response) {
                        super.onFailure(e, response);
                        dismissProgressDialog();
                        showToast("网络不稳定，请稍后重试");
                    }
                })
        );
    }

    /**
     * 校验验证码
     */
    private void checkCode() {
        showProgressDialog("");
        // Sends the account and code untrimmed. On a valid code, the next screen gets the trimmed
        // values under "account" and "code".
        RequestHelper.getLiteHttp().executeAsync(
                new CheckCodeRichParam(mLoginNameEdt.getText().toString(), mCodeEdt.getText().toString())
                        .setHttpListener(new HttpListener<CheckCodeResponse>() {
                            @Override
                            public void onSuccess(CheckCodeResponse checkCodeResponse, Response<CheckCodeResponse> response) {
                                super.onSuccess(checkCodeResponse, response);
                                dismissProgressDialog();
                                // The code is accepted only when the data's success flag is true.
                                // Any other outcome shows the invalid-or-expired message.
                                if (checkCodeResponse.getData().isSuccess()) {
                                    Intent intent = new Intent(RegisterAndForgetPasswordActivity.this, SettingPasswordActivity.class);
                                    intent.putExtra("account", mLoginNameEdt.getText().toString().trim());
                                    intent.putExtra("code", mCodeEdt.getText().toString().trim());
                                    // Request code 1 is what onActivityResult matches below.
                                    startActivityForResult(intent, 1);
                                } else {
                                    showToast("验证码错误或已失效");
                                }
                            }

                            @Override
                            public void onFailure(HttpException e, Response<CheckCodeResponse> response) {
                                super.onFailure(e, response);
                                dismissProgressDialog();
                                showToast("网络不稳定，请稍后重试");
                            }
                        })
        );
    }


    @Override
    protected void onDestroy() {
        // Drops pending countdown ticks so none touches the button after the screen is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 1 from password setting is passed up as result 1, which makes LoginActivity's
        // onActivityResult close login as well.
        if (requestCode == 1 && resultCode == 1) {
            setResult(1);
            finish();
        }
    }


}
