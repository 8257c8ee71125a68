/*
 * Shows the detail screen of one design, identified by the design_id extra. initializeData
 * requests the detail. On success, showDetail fills the views, stores the entity and only then
 * attaches the click handlers, so every click path can rely on detailEntity being set; a failed or
 * empty reply closes the screen instead. Throttled clicks lead to the large image request, the
 * favourite toggle, a model picker dialog whose choice is shown under the prices, or the cart
 * dialog fed with the detail's prices.
 */
package com.jalledor.mall.design;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.bradeno.imageloader.main.FrescoLoader;
import com.jalledor.mall.R;
import com.jalledor.mall.basebusiness.http.RequestHelper;
import com.jalledor.mall.baseui.component.widget.XTitleBar;
import com.jalledor.mall.baseui.ui.BaseActivity;
import com.jalledor.mall.biz.api.collect.param.DesignsActionRichParam;
import com.jalledor.mall.biz.api.collect.response.DesignsActionResponse;
import com.jalledor.mall.biz.api.designs.entity.DesignsDetailEntity;
import com.jalledor.mall.biz.api.designs.entity.VIewBigEntity;
import com.jalledor.mall.biz.api.designs.param.DesignDetailParam;
import com.jalledor.mall.biz.api.designs.param.ViewBigRichParam;
import com.jalledor.mall.biz.api.designs.response.DesignDetailResponse;
import com.jalledor.mall.biz.api.designs.response.ViewBigResponse;
import com.jalledor.mall.fittingroom.DialogListener;
import com.jalledor.mall.fittingroom.view.SelectModelsBottomDialog;
import com.jalledor.mall.order.SelectCarBottomDialog;

/**
 * 花型详情：图片、名称、工作室、买断/授权价格；收藏、加入购物车、选择试衣模特、查看大图
 */
public class DesignDetailActivity extends BaseActivity implements View.OnClickListener {

    private XTitleBar mTitleBar;
    private SimpleDraweeView designImage;
    private TextView viewBig, name, studio, minePrice, downloadPrice, model;
    private TextView fav, fitting, addCart;

    private String designId;
    /**
     * Null until the detail reply arrives; the favourite toggle then updates it in place.
     */
    private DesignsDetailEntity detailEntity;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_design_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Null when the extra is missing; the value is passed unchanged to every request.
        designId = getIntent().getStringExtra("design_id");
    }

    @Override
    protected void initializeView() {
        mTitleBar = (XTitleBar) findViewById(R.id.mTitleBar);
        mTitleBar.setTitle("花型详情");
        designImage = (SimpleDraweeView) findViewById(R.id.design_image);
        viewBig = (TextView) findViewById(R.id.design_view_big);
        name = (TextView) findViewById(R.id.design_name);
        studio = (TextView) findViewById(R.id.design_studio);
        minePrice = (TextView) findViewById(R.id.design_mine);
        downloadPrice = (TextView) findViewById(R.id.design_download);
        model = (TextView) findViewById(R.id.design_model);
        fav = (TextView) findViewById(R.id.design_fav);
        fitting = (TextView) findViewById(R.id.design_fitting);
        addCart = (TextView) findViewById(R.id.design_add_cart);
    }

    /**
     * No listeners are set here; they are attached in showDetail, after detailEntity is stored.
     */
    @Override
    protected void initializeListener() {

    }

    @Override
    protected void initializeData() {
        getDetail();
    }

    private void getDetail() {
        // The empty message shows a bare spinner; each callback below dismisses it before doing
        // anything else.
        showProgressDialog("");
        RequestHelper.getLiteHttp().executeAsync(new DesignDetailParam(designId).setHttpListener(new HttpListener<DesignDetailResponse>() {
            @Override
            public void onSuccess(DesignDetailResponse detailResponse, Response<DesignDetailResponse> response) {
                super.onSuccess(detailResponse, response);
                dismissProgressDialog();
                // A success flag with null data also counts as failure, so showDetail never
                // receives null.
                if (detailResponse.isResponseSuccess() && detailResponse.getData() != null) {
                    showDetail(detailResponse.getData());
                } else {
                    // 没有这个花型：提示后关闭
                    showToast(detailResponse.getReturnMsg());
                    // The screen closes right after the toast because it has nothing to show.
                    finish();
                }
            }

            @Override
            public void onFailure(HttpException e, Response<DesignDetailResponse> response) {
                super.onFailure(e, response);
                dismissProgressDialog();
                showToast(getString(R.string.network_not_stable));
                // A network failure also closes the screen; there is no retry.
                finish();
            }
        }));
    }

    /**
     * 显示详情；按钮在详情到达后才可用
     */
    private void showDetail(DesignsDetailEntity entity) {
        detailEntity = entity;
        if (!TextUtils.isEmpty(entity.getImageSquare())) {
            FrescoLoader.getInstance().loadImageFromWeb(designImage, entity.getImageSquare(), null);
        }
        // Example: name "Rose" and id 12 show as "Rose (#12)".
        name.setText(entity.getName() + " (#" + entity.getId() + ")");
        studio.setText("@" + entity.getDesigner_org());
        // When a price type is not allowed, the label says so instead of showing a price.
        minePrice.setText(entity.isMineAllow() ? "买断：¥" + entity.getMine() : "买断：不可买断");
        downloadPrice.setText(entity.isDownloadAllow() ? "授权：¥" + entity.getDownload() : "授权：不可授权");
        fav.setText(entity.isIsFav() ? "已收藏" : "收藏");
        // Attached last, so a tap cannot reach onClick before detailEntity is stored.
        viewBig.setOnClickListener(this);
        fav.setOnClickListener(this);
        fitting.setOnClickListener(this);
        addCart.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Uses the screen's shared throttle, so a tap within 500 ms of the previous tap on any of
        // the four buttons is ignored.
        if (isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.design_view_big:
                viewBigImage();
                break;
            case R.id.design_fav:
                actionFav();
                break;
            case R.id.design_fitting:
                // A new dialog is created on each tap; its choice comes back through the listener
                // to showModel.
                SelectModelsBottomDialog modelsDialog = new SelectModelsBottomDialog();
                modelsDialog.setDialogListener(new DialogListener() {
                    @Override
                    public void getSelectModel(String selectModel) {
                        showModel(selectModel);
                    }
                });
                modelsDialog.show(getSupportFragmentManager(), "select_models");
                break;
            case R.id.design_add_cart:
                SelectCarBottomDialog carDialog = new SelectCarBottomDialog();
                // Passes both prices and the design id, taken from the loaded detail.
                carDialog.setPayInfo(detailEntity.getMine(), detailEntity.getDownload(), designId);
                carDialog.show(getSupportFragmentManager(), "select_car");
                break;
        }
    }

    /**
     * 显示选中的试衣模特，名称取自详情里的模特分组
     */
    private void showModel(String selectModel) {
        // Falls back to the raw model value when no group lists it.
        String modelName = selectModel;
        if (detailEntity.getModels() != null) {
            for (DesignsDetailEntity.ModelsBeanX group : detailEntity.getModels()) {
                if (group.getModels() == null) {
                    continue;
                }
                for (DesignsDetailEntity.ModelsBeanX.ModelsBean bean : group.getModels()) {
                    // selectModel must be non-null. The loop does not stop at a match, so when
                    // several entries match, the last one wins. Example: value "m3" in group
                    // "Women" with name "Ann" gives "Women Ann".
                    if (selectModel.equals(bean.getModel())) {
                        modelName = group.getCategory() + " " + bean.getName();
                    }
                }
            }
        }
        model.setText("试衣模特：" + modelName);
        model.setVisibility(View.VISIBLE);
    }

    /**
     * 收藏或取消收藏
     */
    private void actionFav() {
        showProgressDialog("");
        // "0" removes the favourite and "1" adds it; which one is sent depends on the current
        // state.
        final String action = detailEntity.isIsFav() ? "0" : "1";
        RequestHelper.getLiteHttp().executeAsync(new DesignsActionRichParam(designId, action).setHttpListener(new HttpListener<DesignsActionResponse>() {
            @Override
            public void onSuccess(DesignsActionResponse actionResponse, Response<DesignsActionResponse> response) {
                super.onSuccess(actionResponse, response);
                dismissProgressDialog();
                if (actionResponse.isResponseSuccess()) {
                    // The new state is taken from the action that was sent, not from the reply,
                    // and is applied only after the server confirms.
                    detailEntity.setIsFav("1".equals(action));
                    fav.setText(detailEntity.isIsFav() ? "已收藏" : "收藏");
                    showToast(detailEntity.isIsFav() ? "收藏成功" : "已取消收藏");
                } else {
                    showToast(actionResponse.getReturnMsg());
                }
            }

            @Override
            public void onFailure(HttpException e, Response<DesignsActionResponse> response) {
                super.onFailure(e, response);
                dismissProgressDialog();
                // The favourite state and its label stay unchanged when the request fails.
                showToast(getString(R.string.network_not_stable));
            }
        }));
    }

    /**
     * 查看大图：每次查看由服务端计数，还有次数时打开大图
     */
    private void viewBigImage() {
        showProgressDialog("");
        RequestHelper.getLiteHttp().executeAsync(new ViewBigRichParam(designId).setHttpListener(new HttpListener<ViewBigResponse>() {
            @Override
            public void onSuccess(ViewBigResponse viewBigResponse, Response<ViewBigResponse> response) {
                super.onSuccess(viewBigResponse, response);
                dismissProgressDialog();
                VIewBigEntity entity = viewBigResponse.getData();
                // Opens the viewer only when the image list is non-empty, using its first entry;
                // in every other case the server message is shown.
                if (viewBigResponse.isResponseSuccess() && entity != null
                        && entity.getImageLarge() != null && !entity.getImageLarge().isEmpty()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("big_image_url", entity.getImageLarge().get(0));
                    // Passing false keeps this screen open under the viewer.
                    gotoActivity(BigPhotoActivity.class, false, bundle);
                } else {
                    showToast(viewBigResponse.getReturnMsg());
                }
            }

            @Override
            public void onFailure(HttpException e, Response<ViewBigResponse> response) {
                super.onFailure(e, response);
                dismissProgressDialog();
                showToast(getString(R.string.network_not_stable));
            }
        }));
    }
}
