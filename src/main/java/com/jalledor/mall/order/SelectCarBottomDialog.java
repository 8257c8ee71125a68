/*
 * Bottom dialog that adds a design to the shopping cart under one of two purchase options, "mine"
 * or "download", each with its own price. Tapping an option updates selectType, the shown price
 * and which button looks selected. The confirm button sends the chosen option's name as the buy
 * action along with designID. setPayInfo must run before the dialog is shown, because onResume and
 * confirm read the values it sets.
 */
package com.jalledor.mall.order;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.jalledor.mall.R;
import com.jalledor.mall.basebusiness.http.RequestHelper;
import com.jalledor.mall.baseui.ui.BaseBottomDialogFragment;
import com.jalledor.mall.biz.api.shoppingcart.param.CartRichParam;
import com.jalledor.mall.biz.api.shoppingcart.response.ShoppingcartResponse;

public class SelectCarBottomDialog extends BaseBottomDialogFragment implements View.OnClickListener {
    private TextView price;
    private TextView mine_msg;
    private Button mine, download;
    /**
     * Set through setPayInfo; until then both are 0 and the dialog shows "¥0.0".
     */
    private float minePrice, downloadPrice;
    private View mDefineBtn;
    private String designID;
    // "mine" is the option highlighted when the dialog opens
    private boolean selectType = true;


    /**
     * Only stores the values; nothing on screen changes until onResume runs.
     */
    public void setPayInfo(float minePrice, float downloadPrice, String designID) {
        this.minePrice = minePrice;
        this.downloadPrice = downloadPrice;
        this.designID = designID;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_addcar_select;
    }

    @Override
    public void inflaterView(View mainView) {
        price = (TextView) mainView.findViewById(R.id.price);
        mine_msg = (TextView) mainView.findViewById(R.id.mine_msg);
        mine = (Button) mainView.findViewById(R.id.mine);
        download = (Button) mainView.findViewById(R.id.download);
        mDefineBtn = mainView.findViewById(R.id.mDefineBtn);
        // Only the mine button is styled here; download keeps its layout appearance until an
        // option is tapped.
        mine.setBackgroundResource(R.drawable.shape_login_white_corners_button);
        mine.setTextColor(getResources().getColor(R.color.lite_blue));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts on the "mine" price to match selectType=true. Later switches show the chosen price
        // the same way.
        price.setText("¥" + minePrice);
    }

    @Override
    public void setListener() {
        mDefineBtn.setOnClickListener(this);
        mine.setOnClickListener(this);
        download.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.mDefineBtn) {
            // The request sends the literal string "mine" or "download", chosen from selectType at
            // the moment of the tap.
            if (selectType) {
                addCar(designID, "mine");
            } else {
                addCar(designID, "download");
            }
        } else if (view.getId() == R.id.mine) {
            selectType = true;
            // Float concatenation always prints at least one decimal, e.g. 12.5f shows as "¥12.5"
            // and 10f as "¥10.0".
            price.setText("¥" + minePrice);
            mine.setBackgroundResource(R.drawable.shape_login_white_corners_button);
            mine.setTextColor(getResources().getColor(R.color.lite_blue));
            download.setBackgroundResource(R.drawable.shape_login_grey_corners_button);
            download.setTextColor(getResources().getColor(R.color.selector_show_color));
            // The extra message under the options is visible only while mine is selected.
            mine_msg.setVisibility(View.VISIBLE);
        } else if (view.getId() == R.id.download) {
            selectType = false;
            price.setText("¥" + downloadPrice);
            mine.setBackgroundResource(R.drawable.shape_login_grey_corners_button);
            mine.setTextColor(getResources().getColor(R.color.selector_show_color));
            download.setBackgroundResource(R.drawable.shape_login_white_corners_button);
            download.setTextColor(getResources().getColor(R.color.lite_blue));
            mine_msg.setVisibility(View.GONE);
        }
    }

    /**
     * Sends designID and the buy action; the remaining CartRichParam arguments are the same in
     * every call.
     */
    private void addCar(String designID, String buyAction) {
        RequestHelper.getLiteHttp().executeAsync(new CartRichParam(designID, buyAction, "1", 1).setHttpListener(new HttpListener<ShoppingcartResponse>() {
            @Override
            public void onSuccess(ShoppingcartResponse orderResponse, Response<ShoppingcartResponse> response) {
                super.onSuccess(orderResponse, response);
                // Only a successful response closes the dialog; a server message or a network
                // failure leaves it open so the user can try again.
                if (orderResponse.isResponseSuccess()) {
                    showToast("添加成功");
                    dismiss();
                } else {
                    showToast(orderResponse.getReturnMsg());
                }
            }

            @Override
            public void onFailure(HttpException e, Response<ShoppingcartResponse> response) {
                super.onFailure(e, response);
                showToast(getString(R.string.network_not_stable));
            }
        }));
    }
}
