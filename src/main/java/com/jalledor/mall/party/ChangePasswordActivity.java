/*
 * Lets the user type a new password twice and send it to the server. onClick checks the two fields
 * with checkParam, then hands the first field's text to updatePassword. updatePassword sends an
 * asynchronous request built with SetPasswordRichParam, and its listener either closes the screen
 * or shows a message. The button and field references are filled by initializeView and read by
 * every later method, so initializeView must run before any of them.
 */
package com.jalledor.mall.party;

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
import com.jalledor.mall.baseui.ui.BaseActivity;
import com.jalledor.mall.biz.api.auth.param.SetPasswordRichParam;
import com.jalledor.mall.biz.api.auth.response.SendCodeResponse;

/**
 * 修改密码界面
 */

public class ChangePasswordActivity extends BaseActivity implements                                   View.OnClickListener{

    private EditText mPasswordEdt;
    /**
     * Confirmation entry. checkParam requires its text to equal mPasswordEdt exactly.
     */
    private EditText mPasswordEdtDefine;
    private Button   mNextBtn;


    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                  int arg3) {
            if (TextUtils.isEmpty(mPasswordEdt.getText()) || mPasswordEdt.getText().length() <= 5
                    || !mPasswordEdt.getText().toString().equals(mPasswordEdtDefine.getText().toString())) {
                mNextBtn.setClickable(false);
                mNextBtn.setTextColor(getResources().getColor(R.color.grey));
                mNextBtn.setBackgroundResource(R.drawable.shape_login_driver_corners_button);
                mNextBtn.setOnClickListener(null);
            } else {
                mNextBtn.setClickable(true);
                mNextBtn.setTextColor(getResources().getColor(R.color.white));
                mNextBtn.setBackgroundResource(R.drawable.selector_btn_blue);
                mNextBtn.setOnClickListener(ChangePasswordActivity.this);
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
        return R.layout.activity_change_password ;
    }

    @Override
    protected void initializeView() {
        mPasswordEdt       = (EditText) findViewById(R.id.mPasswordEdt);
        mPasswordEdtDefine = (EditText) findViewById(R.id.mPasswordEdtDefine);
        mNextBtn           = (Button)   findViewById(R.id.mNextBtn);
    }

    @Override
    protected void initializeListener() {
            // Needs mNextBtn, which initializeView assigns. The button can be tapped from the
            // start, so the input is validated only on click, by checkParam.
            mNextBtn.setOnClickListener(this);
    }

    @Override
    protected void initializeData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.mNextBtn:
                // No request is sent unless checkParam passes. A failed check has already shown
                // its own toast.
                if(checkParam()){
                    updatePassword(mPasswordEdt.getText().toString());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Checks three cases in order: an empty new password, an empty confirmation, then a mismatch.
     * The first failure shows its toast and returns false. Nothing is trimmed and there is no
     * length rule here, so "abc123" and "abc123 " count as different and fail the match.
     */
    private boolean checkParam() {

        boolean passed = false;
        String passwordStr = mPasswordEdt.getText().toString();
        String confirmPasswordStr = mPasswordEdtDefine.getText().toString();

        if (TextUtils.isEmpty(passwordStr)){
            showToast("新密码不能为空");
        } else if (TextUtils.isEmpty(confirmPasswordStr)){

            showToast("确认新密码不能为空");
        } else if (!passwordStr.equals(confirmPasswordStr)){
            showToast("两次密码不一致，请重新输入");
        } else {
            passed = true;
        }

        return passed;
    }

    /**
     * 修改密码
     */
    private void updatePassword(String password) {
        // Runs asynchronously, and the listener reports back. A successful body shows a toast and
        // finishes the screen. An unsuccessful body shows the server's returnMsg, and a null body
        // shows nothing. onFailure covers transport errors with a generic retry message.
        RequestHelper.getLiteHttp().executeAsync(
                new SetPasswordRichParam(password).setHttpListener(new HttpListener<SendCodeResponse>() {
                    @Override
                    public void onSuccess(SendCodeResponse setPasswordResponse, Response<SendCodeResponse> response) {
                        super.onSuccess(setPasswordResponse, response);
                        if (setPasswordResponse != null) {
                            if (setPasswordResponse.isResponseSuccess()) {
                                showToast("密码修改成功!");
                                finish();
                            } else {
                                showToast(setPasswordResponse.getReturnMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, Response<SendCodeResponse> response) {
                        super.onFailure(e, response);
                        showToast("网络不稳定，请稍后重试");
                    }
                })
        );
    }


}
