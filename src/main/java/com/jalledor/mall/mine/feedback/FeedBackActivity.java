/*
 * Collects a feedback text and an optional contact phone, checks that the text is not empty, and
 * posts both to the server. The text watcher keeps the submit button's look, clickability and
 * click listener in step with whether the feedback field holds text. A click runs checkParam,
 * which copies both fields into content and mobile, and only then submitSuggest, which sends those
 * copies. So checkParam must run before each send. A successful response closes the screen; a
 * server error or network failure shows a toast and leaves the screen open.
 */
package com.jalledor.mall.mine.feedback;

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
import com.jalledor.mall.baseui.component.dialog.IosDialog;
import com.jalledor.mall.baseui.component.widget.XTitleBar;
import com.jalledor.mall.baseui.ui.BaseActivity;
import com.jalledor.mall.baseui.utils.StatusBarUtil;
import com.jalledor.mall.biz.api.mine.param.FeedBackParam;
import com.jalledor.mall.biz.api.mine.response.FeedBackResponse;

/***********************************************************
 * Class Name: FeedBackActivity.java<br>
 * Class Description: 意见反馈界面<br>
 ***********************************************************/
public class FeedBackActivity extends BaseActivity implements View.OnClickListener {

    private XTitleBar mContactUsTitleBar;
    private EditText mSuggestContentEdt,mSuggestUserPhoneEdt;
    private Button mSubmitSuggestBtn;

    /**
     * Filled by checkParam on each submit click and read by submitSuggest, so they hold the values
     * from the last click, not the live field text.
     */
    private String content, mobile;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mContactUsTitleBar = (XTitleBar) findViewById(R.id.mContactUsTitleBar);
        mContactUsTitleBar.setTitle("意见反馈");
    }

    @Override
    protected void setStatusBar() {
        // Tints the status bar with the app colour instead of the default.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_app));
    }


    @Override
    protected void initializeView() {
        // initializeListener dereferences these views, so they must be looked up before listeners
        // are attached.
        mSuggestContentEdt = (EditText) findViewById(R.id.mSuggestContentEdt);
        mSuggestUserPhoneEdt = (EditText) findViewById(R.id.mSuggestUserPhoneEdt);
        mSubmitSuggestBtn = (Button) findViewById(R.id.mSubmitSuggestBtn);

    }

    @Override
    protected void initializeListener() {
        mSubmitSuggestBtn.setOnClickListener(this);
        // Without this watcher the button keeps the state its layout gives it, whatever the field
        // holds.
        mSuggestContentEdt.addTextChangedListener(watcher);
    }

    @Override
    protected void initializeData() {

    }

    @Override
    public void onClick(View v) {
        // When isFastClick reports true the click is dropped and no validation or request happens.
        if (isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.mSubmitSuggestBtn:

                // Validation also captures the field values, so submitSuggest sends what was on
                // screen at this click.
                if (checkParam()) {
                    submitSuggest();
                }
                break;
        }
    }

    /**
     * Returns false and shows a one-button dialog when the feedback text is empty. The phone field
     * is never checked, so an empty mobile is passed on as is.
     */
    private boolean checkParam() {
        mobile = mSuggestUserPhoneEdt.getText().toString();
        content = mSuggestContentEdt.getText().toString();

        boolean flag = true;

        if (TextUtils.isEmpty(content)) {
            flag = false;
            showAlertDialog("提示", "意见为空不能提交哦,给点意见吧!", "OK!",
                    new IosDialog.OnClickListener() {
                        @Override
                        public void onClick(IosDialog dialog, View v) {
                            // Dismissing only closes the dialog; the field text is left for the
                            // user to edit.
                            dialog.dismiss();

                        }
                    }, "", null);
            return flag;
        }


        return flag;
    }

    private void submitSuggest() {
        // The progress dialog is dismissed in both callbacks below, so it cannot outlive the
        // request.
        showProgressDialog("");
        FeedBackParam param = new FeedBackParam(content, mobile);
        RequestHelper.getLiteHttp().executeAsync(param.setHttpListener(new HttpListener<FeedBackResponse>() {
            @Override
            public void onSuccess(FeedBackResponse feedBackResponse, Response<FeedBackResponse> response) {
                super.onSuccess(feedBackResponse, response);
                dismissProgressDialog();
                // A reply can arrive but still report failure; then the server's own message is
                // shown and the screen stays open so the user can resend.
                if (feedBackResponse.isResponseSuccess()) {
                    showToast("反馈成功！");
                    finish();
                } else {
                    showToast(feedBackResponse.getReturnMsg());
                }
            }

            @Override
            public void onFailure(HttpException e, Response<FeedBackResponse> response) {
                super.onFailure(e, response);
                dismissProgressDialog();
                showToast("网络不稳定，请稍后重试");
            }

        }));
    }

    /**
     * Example: typing one character makes the text non-empty, so the button becomes clickable,
     * white on blue, and gets this activity as its listener. Deleting back to empty greys it,
     * makes it unclickable and removes the listener, so a tap then does nothing.
     */
    private TextWatcher watcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            if (!TextUtils.isEmpty(mSuggestContentEdt.getText().toString())) {
                mSubmitSuggestBtn.setClickable(true);
                mSubmitSuggestBtn.setTextColor(getResources().getColor(R.color.white));
                mSubmitSuggestBtn.setBackgroundResource(R.drawable.selector_btn_blue);
                mSubmitSuggestBtn.setOnClickListener(FeedBackActivity.this);
            } else {
                mSubmitSuggestBtn.setClickable(false);
                mSubmitSuggestBtn.setTextColor(getResources().getColor(R.color.grey));
                mSubmitSuggestBtn.setBackgroundResource(R.drawable.shape_login_driver_corners_button);
                mSubmitSuggestBtn.setOnClickListener(null);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };
}
