/*
 * Shows fashion shows in a zoom-in pager and lets the user narrow them with filters. On setup,
 * setUpData loads the unfiltered list; the header's right button opens ShowSiftActivity with the
 * current filters under request code 5. The host BaseActivity sends that screen's result back
 * through onActivityResultCallback, which reads a JSON "value" extra and calls getShow with its
 * five filters. Both loads run asynchronously through LiteHttp, fill the shared showEntities list
 * and then notify the ShowsAdapter; a failed request shows a toast.
 */
package com.jalledor.mall.show;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.litesuits.http.LiteHttp;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.jalledor.mall.R;
import com.jalledor.mall.basebusiness.http.RequestHelper;
import com.jalledor.mall.basebusiness.utils.common.utils.JsonUtil;
import com.jalledor.mall.baseui.component.jazzy.JazzyViewPager;
import com.jalledor.mall.baseui.ui.BaseActivity;
import com.jalledor.mall.baseui.ui.BaseFragment;
import com.jalledor.mall.baseui.ui.ITabFragment;
import com.jalledor.mall.biz.api.show.entity.ShowEntity;
import com.jalledor.mall.biz.api.show.param.ShowRichParam;
import com.jalledor.mall.biz.api.show.param.ShowsRichParam;
import com.jalledor.mall.biz.api.show.response.ShowResponse;
import com.jalledor.mall.show.adapter.ShowsAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ShowFragment extends BaseFragment implements ITabFragment, View.OnClickListener, BaseActivity.OnActivityResultCallback {

    private TextView tvTitle;
    private LinearLayout layRight;
    private JazzyViewPager viewPager;
    private List<ShowEntity> showEntities = new ArrayList<>();
    private ShowsAdapter showsAdapter;
    /**
     * The last filter set sent by getShow; it stays null until a first filtered load and is passed
     * back to the sift screen so it opens with those choices.
     */
    private String season;
    private String person;
    private String city;
    private String brand;
    private String type;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shows;
    }

    @Override
    public void setUpView(View view) {
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        layRight = (LinearLayout) view.findViewById(R.id.lay_right);
        tvTitle.setText(getString(R.string.home_tab_show));
        layRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("season", season);
                bundle.putString("person", person);
                bundle.putString("city", city);
                bundle.putString("brand", brand);
                bundle.putString("type", type);
                // Request code 5 is what onActivityResultCallback checks for when the result comes
                // back.
                gotoActivityForReslt(ShowSiftActivity.class, bundle, 5);
            }
        });
        viewPager = (JazzyViewPager) view.findViewById(R.id.fragment_jazz_viewPager);
        viewPager.setTransitionEffect(JazzyViewPager.TransitionEffect.ZoomIn);
        // The requests change showEntities and then notify this adapter, which is how new shows
        // reach the pager.
        showsAdapter = new ShowsAdapter(getActivity(), viewPager, showEntities);
        viewPager.setAdapter(showsAdapter);
        // The callback is registered only under a BaseActivity; in any other host a sift result
        // never reaches this fragment.
        if (getActivity() instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) getActivity();
            baseActivity.setOnActivityResultCallback(this);
        }
    }

    /**
     * 获取秀场列表
     */
    private void getShows(String season, String person, String city, String brand, String type) {
        // Unlike getShow, this empties the list before the request is sent, and the adapter hears
        // of it only after a successful response.
        showEntities.clear();
        LiteHttp liteHttp = RequestHelper.getLiteHttp();
        ShowsRichParam param = new ShowsRichParam(season, person, city, brand, type);
        HttpListener httpListener = new HttpListener<ShowResponse>() {
            @Override
            public void onSuccess(ShowResponse showResponse, Response<ShowResponse> response) {
                super.onSuccess(showResponse, response);
                // A response that is unsuccessful or has no data changes nothing on screen.
                if (showResponse.isResponseSuccess() && showResponse.getData() != null) {
                    List<ShowEntity> entity = showResponse.getData();
                    if (entity != null && !entity.isEmpty()) {
                        showEntities.addAll(entity);
                    }
                    showsAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(HttpException e, Response<ShowResponse> response) {
                super.onFailure(e, response);
                showToast("网络不稳定，请稍后重试");
            }
        };
        liteHttp.executeAsync(param.setHttpListener(httpListener));
    }

    /**
     * 按筛选条件获取秀场
     */
    private void getShow(String season, String person, String city, String brand, String type) {
        // The filters are stored at once, before the response, so the sift screen gets them back
        // even if this request fails.
        this.season = season;
        this.person = person;
        this.city = city;
        this.brand = brand;
        this.type = type;
        LiteHttp liteHttp = RequestHelper.getLiteHttp();
        ShowRichParam param = new ShowRichParam(season, person, city, brand, type);
        HttpListener httpListener = new HttpListener<ShowResponse>() {
            @Override
            public void onSuccess(ShowResponse showResponse, Response<ShowResponse> response) {
                super.onSuccess(showResponse, response);
                if (showResponse.isResponseSuccess() && showResponse.getData() != null) {
                    // The old shows go only when new ones arrive, so a failed request leaves the
                    // list and the pager as they were.
                    showEntities.clear();
                    List<ShowEntity> entity = showResponse.getData();
                    if (entity != null && !entity.isEmpty()) {
                        // An empty filtered result hides the pager rather than showing an empty
                        // one; the next non-empty result shows it again.
                        viewPager.setVisibility(View.VISIBLE);
                        showEntities.addAll(entity);
                    } else {
                        viewPager.setVisibility(View.INVISIBLE);
                    }
                    showsAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(HttpException e, Response<ShowResponse> response) {
                super.onFailure(e, response);
                showToast("网络不稳定，请稍后重试");
            }
        };
        liteHttp.executeAsync(param.setHttpListener(httpListener));
    }

    @Override
    public void setUpData() {
        // Empty strings for all five filters ask for the unfiltered list; the filter fields are
        // left unset.
        getShows("", "", "", "", "");
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public BaseFragment getFragment() {
        return this;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onActivityResultCallback(int requestCode, int resultCode, Intent data) {
        // Only a code-5 request that finishes with result code 1 starts a filtered load; anything
        // else, including a cancel, is ignored.
        if (requestCode == 5 && resultCode == 1) {
            // The five filters arrive as one JSON string in the "value" extra and are read out by
            // key in the order getShow takes them.
            JSONObject jsonObj = JsonUtil.convertJsonObj(data.getStringExtra("value"));
            getShow(JsonUtil.getStr(jsonObj, "season"), JsonUtil.getStr(jsonObj, "person"), JsonUtil.getStr(jsonObj, "city"), JsonUtil.getStr(jsonObj, "brand"), JsonUtil.getStr(jsonObj, "type"));
        }
    }
}
