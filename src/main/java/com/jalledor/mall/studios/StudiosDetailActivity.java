/*
 * Shows one studio, passed in as a serialized StudioEntity extra, as a header with avatar, name,
 * badges and a follow button above a two-column grid of that studio's designs. init stores the
 * entity, initializeView builds the header and list and starts the first load through refresh, and
 * initializeData asks the server whether the studio is already followed. Designs arrive page by
 * page through asynchronous LiteHttp requests whose callbacks update the shared pageNum and
 * isLoadDataEnd. isfollowed carries the follow state between the check request and the follow
 * toggle. The header and every request read studioEntity, so it has to be set before they run.
 */
package com.jalledor.mall.studios;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.jdsjlzx.ItemDecoration.GridItemDecoration;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.bradeno.imageloader.main.FrescoLoader;
import com.jalledor.mall.R;
import com.jalledor.mall.basebusiness.http.RequestHelper;
import com.jalledor.mall.basebusiness.utils.ActivityHelper;
import com.jalledor.mall.baseui.component.widget.XTitleBar;
import com.jalledor.mall.baseui.ui.BaseActivity;
import com.jalledor.mall.baseui.utils.XDensityUtils;
import com.jalledor.mall.biz.api.collect.entity.CheckFollowedEntity;
import com.jalledor.mall.biz.api.collect.param.CheckStudiosFollowedRichParam;
import com.jalledor.mall.biz.api.collect.param.StudiosActionRichParam;
import com.jalledor.mall.biz.api.collect.response.CheckFollowedResponse;
import com.jalledor.mall.biz.api.collect.response.StusiosCollectResponse;
import com.jalledor.mall.biz.api.designs.entity.DesignsEntity;
import com.jalledor.mall.biz.api.designs.param.StudioDesignListParam;
import com.jalledor.mall.biz.api.designs.response.DesignsResponse;
import com.jalledor.mall.biz.api.home.entity.StudioEntity;
import com.jalledor.mall.design.DesignDetailActivity;
import com.jalledor.mall.design.adapter.DesignsAdapter;

import java.util.List;

public class StudiosDetailActivity extends BaseActivity {

    private XTitleBar mTitleBar;
    private LRecyclerView mRecyclerView;
    /**
     * Badge and label views inside the header; initHeadView assigns them, and they are null until
     * it runs.
     */
    TextView rid, company, recommend, vertified;
    SimpleDraweeView image;
    LinearLayout swipeContent;
    RelativeLayout studioFavRl;
    TextView studioFavTv;

    /**
     * Read from the intent extra "studioEntity"; when there is no intent it stays null, the header
     * keeps its placeholders and no follow click is attached.
     */
    private StudioEntity studioEntity;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_studios_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        if (getIntent() != null) {
            // The cast requires the extra to be a StudioEntity; a missing extra yields null.
            studioEntity = (StudioEntity) getIntent().getSerializableExtra("studioEntity");
        }
    }

    @Override
    protected void initializeView() {
        mTitleBar = (XTitleBar) findViewById(R.id.mTitleBar);
        mRecyclerView = (LRecyclerView) findViewById(R.id.mRecyclerView);
        mTitleBar.setTitle("工作室详情");
        // The adapter is wrapped in LRecyclerViewAdapter, which supplies the custom header, the
        // pull-to-refresh header and the load-more footer around the design items.
        designsAdapter = new DesignsAdapter(this);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(designsAdapter);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        // 添加分割线
        GridItemDecoration divider = new GridItemDecoration.Builder(ActivityHelper.getContext())
                .setHorizontal(R.dimen.dp_4)
                .setVertical(R.dimen.dp_4)
                .setColorResource(R.color.color_f1f1f1)
                .build();
        mRecyclerView.addItemDecoration(divider);
        mRecyclerView.setHasFixedSize(true);

        // initHeadView must run first because it assigns headView, which addHeaderView needs.
        initHeadView();
        mLRecyclerViewAdapter.addHeaderView(headView);
        mRecyclerView.setVisibility(View.VISIBLE);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setHeaderViewColor(R.color.colorAccent, R.color.grey, android.R.color.white);
        mRecyclerView.setFooterViewColor(R.color.colorAccent, R.color.grey, android.R.color.white);
        mRecyclerView.setFooterViewHint("正在加载更多数据", "已经全部加载完毕", "网络不给力啊，点击再试一次吧");
        mRecyclerView.setHasFixedSize(true);
        // A refresh restarts from the first page: pageNum 0 makes the next request ask for page 1,
        // the end flag is cleared, and the cleared adapter is refilled by setDataList.
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNum = 0;
                isLoadDataEnd = false;
                designsAdapter.clear();
                getDesignByStudio();
            }
        });

        // Each load-more either asks for the page after pageNum or, once an empty page has set
        // isLoadDataEnd, only marks the list as having no more data and sends no request.
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (!isLoadDataEnd) {
                    getDesignByStudio();
                } else {
                    mRecyclerView.setNoMore(true);
                }

            }
        });

        // Fires the refresh listener registered above, so the first page is requested here; that
        // listener must already be set for this to load anything.
        mRecyclerView.refresh();


        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Ignores taps that isFastClick rejects, so repeated taps do not open the detail
                // screen more than once.
                if (isFastClick()) {
                    return;
                }
                // The position is used as an index into the adapter's data list; the design id
                // goes to DesignDetailActivity as a string under the key "design_id".
                DesignsEntity designsEntity = designsAdapter.getDataList().get(position);
                Bundle b = new Bundle();
                b.putString("design_id", "" + designsEntity.getId());
                gotoActivity(DesignDetailActivity.class, false, b);
            }
        });
    }

    /**
     * Inflated without a parent by initHeadView and given to the wrapper adapter as its only
     * header.
     */
    private View headView;

    private void initHeadView() {
        headView = View.inflate(ActivityHelper.getContext(), R.layout.head_item_studio, null);
        swipeContent = (LinearLayout) headView.findViewById(R.id.swipe_content);
        image = (SimpleDraweeView) headView.findViewById(R.id.image);
        rid = (TextView) headView.findViewById(R.id.rid);
        company = (TextView) headView.findViewById(R.id.company);
        recommend = (TextView) headView.findViewById(R.id.recommend);
        vertified = (TextView) headView.findViewById(R.id.vertified);
        studioFavRl = (RelativeLayout) headView.findViewById(R.id.studio_fav_rl);
        studioFavTv = (TextView) headView.findViewById(R.id.studio_fav_tv);

        // The avatar is center-cropped, with the same drawable as placeholder and failure image; a
        // 4 px corner radius plus a 2 dp border and 2 dp padding frame it.
        GenericDraweeHierarchy avHierarchy = image.getHierarchy();
        avHierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        avHierarchy.setFailureImage(ContextCompat.getDrawable(ActivityHelper.getContext(),
                R.drawable.bg_image_square_loading_default_mark), ScalingUtils.ScaleType.CENTER_CROP);
        avHierarchy.setPlaceholderImage(ContextCompat.getDrawable(ActivityHelper.getContext(),
                R.drawable.bg_image_square_loading_default_mark), ScalingUtils.ScaleType.CENTER_CROP);
        RoundingParams roundingParams = RoundingParams.fromCornersRadius(4);
        roundingParams.setBorder(ActivityHelper.getColor(R.color.color_b4b4b4), XDensityUtils.dp2px(2));
        roundingParams.setPadding(XDensityUtils.dp2px(2));
        avHierarchy.setRoundingParams(roundingParams);
        if (studioEntity != null) {
            // The image is fetched only for a non-empty avatar URL; otherwise the placeholder
            // stays.
            if (!TextUtils.isEmpty(studioEntity.getAvatar())) {
                FrescoLoader.getInstance().loadImageFromWeb(image, studioEntity.getAvatar(), null);
            }
            // A missing org leaves the name empty.
            rid.setText(studioEntity.getOrg());
            // Each of the three badges is shown only when its flag is true and is removed from
            // layout (GONE) otherwise.
            if (studioEntity.isIs_companyvertified()) {
                company.setVisibility(View.VISIBLE);
            } else {
                company.setVisibility(View.GONE);
            }

            if (studioEntity.isIs_recommended()) {
                recommend.setVisibility(View.VISIBLE);
            } else {
                recommend.setVisibility(View.GONE);
            }
            if (studioEntity.isIs_walanvertified()) {
                vertified.setVisibility(View.VISIBLE);
            } else {
                vertified.setVisibility(View.GONE);
            }

            // The button starts with the not-followed label; checkFollowed may change it once the
            // server answers.
            studioFavTv.setText("关注工作室");
            studioFavRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionFollowed();
                }
            });
        }
    }

    /**
     * Count of pages loaded so far; the next request asks for pageNum + 1, and the count grows
     * only when a non-empty page arrives.
     */
    private int pageNum = 0;
    private int pageSize = 10;
    private DesignsAdapter designsAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * Set once the server returns an empty page; the refresh listener clears it.
     */
    private boolean isLoadDataEnd = false;


    private void getDesignByStudio() {

        // Example: after a refresh pageNum is 0, so page 1 of size 10 is requested. A non-empty
        // reply makes pageNum 1 and replaces the adapter data. The next load-more then requests
        // page 2, whose reply is appended and makes pageNum 2.
        RequestHelper.getLiteHttp().executeAsync(new StudioDesignListParam(pageNum + 1, pageSize, "" + studioEntity.getId()).setHttpListener(new HttpListener<DesignsResponse>() {
            @Override
            public void onSuccess(DesignsResponse designsResponse, Response<DesignsResponse> response) {
                super.onSuccess(designsResponse, response);

                if (designsResponse.isResponseSuccess()) {
                    if (designsResponse.getData() != null) {
                        List<DesignsEntity> entity = designsResponse.getData();
                        // An empty page leaves pageNum as it was and sets the end flag, so the
                        // next load-more stops at setNoMore instead of sending another request.
                        if (entity == null || entity.isEmpty()) {
                            isLoadDataEnd = true;
                        } else {
                            pageNum = pageNum + 1;
                            // pageNum 1 means this reply is the first page since a refresh, so it
                            // replaces the list; later pages are appended.
                            if (pageNum == 1) {
                                designsAdapter.setDataList(entity);
                            } else {
                                designsAdapter.addAll(entity);
                            }
                            mRecyclerView.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // A reply the server marks as unsuccessful ends paging by showing the no-more
                    // footer.
                    mRecyclerView.setNoMore(true);
                }
                // Called on every success path, so the refresh or load-more indicator stops
                // whatever the reply held.
                mRecyclerView.refreshComplete(pageSize);
            }

            @Override
            public void onFailure(HttpException e, Response<DesignsResponse> response) {
                super.onFailure(e, response);
                // On network failure the indicator is still stopped and a toast is shown; pageNum
                // is unchanged, so the next attempt asks for the same page.
                mRecyclerView.refreshComplete(pageSize);
                showToast("网络不稳定，请稍后重试");
            }
        }));
    }

    @Override
    protected void initializeListener() {

    }

    @Override
    protected void initializeData() {
        // Only the follow state is fetched here; the design list is loaded by the refresh started
        // in initializeView.
        checkFollowed();
    }

    /**
     * False until checkFollowed reports otherwise; actionFollowed reads it to choose the action
     * and flips it only after a successful reply.
     */
    private boolean isfollowed = false;

    private void checkFollowed() {

        RequestHelper.getLiteHttp().executeAsync(new CheckStudiosFollowedRichParam("" + studioEntity.getId()).setHttpListener(new HttpListener<CheckFollowedResponse>() {
            @Override
            public void onSuccess(CheckFollowedResponse checkFollowedResponse, Response<CheckFollowedResponse> response) {
                super.onSuccess(checkFollowedResponse, response);

                // An unsuccessful reply or missing data leaves both isfollowed and the button
                // label unchanged.
                if (checkFollowedResponse.isResponseSuccess()) {
                    if (checkFollowedResponse.getData() != null) {
                        CheckFollowedEntity checkFollowedEntity = checkFollowedResponse.getData();
                        if (checkFollowedEntity.isFollowed()) {
                            isfollowed = true;
                            studioFavTv.setText("已关注");
                        } else {
                            isfollowed = false;
                            studioFavTv.setText("关注工作室");
                        }
                    }
                }

            }

            @Override
            public void onFailure(HttpException e, Response<CheckFollowedResponse> response) {
                super.onFailure(e, response);
                mRecyclerView.refreshComplete(pageSize);
                showToast("网络不稳定，请稍后重试");
            }
        }));
    }


    /**
     * 关注或取消关注
     */
    private void actionFollowed() {
        // The progress dialog is dismissed in both the success and the failure callback.
        showProgressDialog("");
        String action = "";
        // The action string comes from the current state: "0" when already followed, "1"
        // otherwise.
        if (isfollowed) {
            action = "0";
        } else {
            action = "1";
        }
        RequestHelper.getLiteHttp().executeAsync(new StudiosActionRichParam("" + studioEntity.getId(), action).setHttpListener(new HttpListener<StusiosCollectResponse>() {
            @Override
            public void onSuccess(StusiosCollectResponse actionResponse, Response<StusiosCollectResponse> response) {
                super.onSuccess(actionResponse, response);
                dismissProgressDialog();

                if (actionResponse.isResponseSuccess()) {


                    // The state is flipped locally rather than fetched again, and the label below
                    // is set to match the new value.
                    isfollowed = !isfollowed;

                    if (isfollowed) {
                        studioFavTv.setText("已关注");
                    } else {
                        studioFavTv.setText("关注工作室");
                    }

                    showToast("成功");

                } else {
                    // On an unsuccessful reply isfollowed and the label stay as they were.
                    showToast("失败");
                }

            }

            @Override
            public void onFailure(HttpException e, Response<StusiosCollectResponse> response) {
                super.onFailure(e, response);
                dismissProgressDialog();
                showToast("网络不稳定，请稍后重试");
            }
        }));
    }
}
