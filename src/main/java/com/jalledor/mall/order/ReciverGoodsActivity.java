/*
 * Lets the user edit the account email address, pre-filled from GlobalCacheDataUtil, and save it
 * from the title bar's right-hand action. The text is checked locally with XRegexUtils.checkEmail
 * before a SetUsernameRichParam request is sent. On a successful response the new address is
 * written to shared preferences under "email" and the activity finishes with result code 1.
 */
package com.jalledor.mall.order;

import android.text.TextUtils;
import android.view.View;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.jalledor.mall.R;
import com.jalledor.mall.basebusiness.http.RequestHelper;
import com.jalledor.mall.basebusiness.utils.XRegexUtils;
import com.jalledor.mall.basebusiness.utils.XSharedPreferencesUtils;
import com.jalledor.mall.baseui.component.widget.ClearEditorText;
import com.jalledor.mall.baseui.component.widget.XTitleBar;
import com.jalledor.mall.baseui.ui.BaseActivity;
import com.jalledor.mall.biz.api.GlobalCacheDataUtil;
import com.jalledor.mall.biz.api.auth.param.SetUsernameRichParam;
import com.jalledor.mall.biz.api.auth.response.SendCodeResponse;

public class ReciverGoodsActivity extends BaseActivity {

    private XTitleBar xTitleBar;
    private ClearEditorText mReciverEdt;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reciver_goods;
    }

    @Override
    protected void initializeView() {
        xTitleBar = (XTitleBar) findViewById(R.id.mTitleBar);
        mReciverEdt = (ClearEditorText) findViewById(R.id.mReciverEdt);
        xTitleBar.setTitle("修改收货地址");
        xTitleBar.setRightText("保存");
        xTitleBar.setRightTextVisibility(true);
    }

    @Override
    protected void initializeListener() {
        xTitleBar.setRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isEmpty is checked first, so checkEmail never sees empty input; empty and
                // malformed text both give the same toast and send nothing.
                if (!TextUtils.isEmpty(mReciverEdt.getText()) && XRegexUtils.checkEmail(mReciverEdt.getText().toString())) {
                    updateEmail(mReciverEdt.getText().toString());
                } else {
                    showToast("无效地址");
                }

            }
        });
    }

    @Override
    protected void initializeData() {
        mReciverEdt.setText(GlobalCacheDataUtil.getUserEmail());
    }

    private void updateEmail(String email) {
        // Nothing is stored locally until the server accepts the change, so a rejected or failed
        // request leaves the cached email unchanged.
        RequestHelper.getLiteHttp().executeAsync(new SetUsernameRichParam(email).setHttpListener(new HttpListener<SendCodeResponse>() {
            @Override
            public void onSuccess(SendCodeResponse setUsernameResponse, Response<SendCodeResponse> response) {
                super.onSuccess(setUsernameResponse, response);
                // A null response ends quietly, with no toast and the activity left open.
                if (setUsernameResponse != null) {
                    if (setUsernameResponse.isResponseSuccess()) {
                        // The address that was sent is stored, so it matches what the server saved.
                        XSharedPreferencesUtils.getInstance().putString("email", email);
                        setResult(1);
                        finish();
                    } else {
                        // The server's own message is shown and the screen stays open, so the user
                        // can correct the address and save again.
                        showToast(setUsernameResponse.getReturnMsg());
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, Response<SendCodeResponse> response) {
                super.onFailure(e, response);
                // On a network failure the screen stays open with the entered text intact.
                showToast("网络不稳定，请稍后重试");
            }
        }));
    }
}
