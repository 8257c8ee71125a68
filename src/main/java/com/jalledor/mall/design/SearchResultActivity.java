/*
 * Shows design search results in a two-column grid that pages with pull-to-refresh and load-more.
 * The source comes from the launching intent: category, home, photo or text. getDesignList picks a
 * request by searchSource. Its three fetch methods share pageNum, isLoadDataEnd and the adapter,
 * and each requests page pageNum + 1 and advances pageNum only on a non-empty reply. A photo
 * search compresses and Base64-encodes the image on a worker thread, then hands the result to a
 * main-thread Handler, which sends the request. A result from the filter screen rebuilds the
 * search key, switches the source to "home" and restarts paging.
 */
package com.jalledor.mall.design;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.apkfuns.logutils.LogUtils;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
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
import com.jalledor.mall.basebusiness.utils.Base64ImgHelper;
import com.jalledor.mall.basebusiness.utils.ImageCompressUtil;
import com.jalledor.mall.basebusiness.utils.file.RamDataGrobal;
import com.jalledor.mall.baseui.component.widget.EmptyView;
import com.jalledor.mall.baseui.ui.BaseActivity;
import com.jalledor.mall.biz.api.GlobalCacheDataUtil;
import com.jalledor.mall.biz.api.designs.entity.DesignsEntity;
import com.jalledor.mall.biz.api.designs.param.DesignImageSearchParam;
import com.jalledor.mall.biz.api.designs.param.DesignKeySearchParam;
import com.jalledor.mall.biz.api.designs.param.DesignListParam;
import com.jalledor.mall.biz.api.designs.response.DesignsResponse;
import com.jalledor.mall.design.adapter.DesignsAdapter;
import com.jalledor.mall.design.entity.ImageInfoEntity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.List;

/**
 * 搜索结果页面
 */
public class SearchResultActivity extends BaseActivity {
    private ImageView mBackIv;
    private RelativeLayout mSearchResultKeyLl;
    private SimpleDraweeView mSearchIconSdv;
    private TextView mSearchKeyTv;
    private SimpleDraweeView mSearchImageSdv;
    private ImageView mSearchCameraIv;
    private TextView mSearchKeyHintTv;
    private LinearLayout mSearchSelectLl;
    private LRecyclerView mRecyclerView;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * Count of pages already received, not the page being shown. Each request asks for pageNum +
     * 1, so 0 means the next reply is page 1 and replaces the list.
     */
    private int pageNum = 0;
    /**
     * Page size sent with every request and passed to refreshComplete when each reply ends.
     */
    private int pageSize = 10;
    /**
     * Set to true once a successful reply carries an empty list. After that, load-more only marks
     * the list as having no more items and sends no request, until a refresh or a new filter.
     */
    private boolean isLoadDataEnd = false;
    /**
     * Dash-joined key sent by fetchDesignByFilterSearch, built from a category selection or from
     * the filter screen's result.
     */
    private String currentSearchKey;
    private DesignsAdapter designsAdapter;                      //数据适配器
    private EmptyView emptyView;
    /**
     * Holds the photo path from the intent at first; the Handler later replaces it with an entity
     * that also carries the encoded image.
     */
    private ImageInfoEntity infoEntity;
    /**
     * Fixed prefix of the header hint; the hint is always this followed by endtip or by the "all"
     * word.
     */
    private String tip = "搜索结果属于";
    /**
     * Variable tail of the header hint, rebuilt by setUpView and by onActivityResult.
     */
    private String endtip = "";
    private String filterKey;

    private String cTabTitle; //TAB
    private String cTitle;  //二级分类
    /**
     * Tab index from the category screen; when above 0 it indexes GlobalCacheDataUtil.statusId to
     * prefix the key.
     */
    private int cindex;
    private String cid;
    private String searchSource; //搜索来源
    private String keyword;  //搜索关键词
    private String searchType; //搜索类型
    private String searchKey;
    /**
     * homeId is the filter key for the "home" source; onActivityResult overwrites it so later
     * pages keep using the chosen filters.
     */
    private String homeId, homeTitle;
    private LinearLayout notVipLl;
    private Button contactUsBtn;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_result;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            searchSource = intent.getStringExtra("search_source");
            // Reads only the extras that belong to the given source; fields for the other sources
            // stay null or 0.
            if ("category".equals(searchSource)) {
                cindex = intent.getIntExtra("category_select_index", 0);
                cTabTitle = intent.getStringExtra("category_select_tab_title");
                cid = intent.getStringExtra("category_select_id");
                cTitle = intent.getStringExtra("category_select_title");
            } else if ("home".equals(searchSource)) {
                homeId = intent.getStringExtra("home_id");
                homeTitle = intent.getStringExtra("home_title");
            } else if ("photo".equals(searchSource)) {
                infoEntity = (ImageInfoEntity) intent.getSerializableExtra("image_info");
            } else if ("text".equals(searchSource)) {
                keyword = intent.getStringExtra("keyword");
            } else {
                // An unknown or missing search_source closes the screen, since getDesignList would
                // have no request to send.
                finish();
            }
        }
    }

    @Override
    protected void initializeView() {
        mBackIv = (ImageView) findViewById(R.id.mBackIv);
        mSearchResultKeyLl = (RelativeLayout) findViewById(R.id.mSearchResultKeyLl);
        mSearchIconSdv = (SimpleDraweeView) findViewById(R.id.mSearchIconSdv);
        mSearchKeyTv = (TextView) findViewById(R.id.mSearchKeyTv);
        mSearchImageSdv = (SimpleDraweeView) findViewById(R.id.mSearchImageSdv);
        mSearchCameraIv = (ImageView) findViewById(R.id.mSearchCameraIv);
        mSearchKeyHintTv = (TextView) findViewById(R.id.mSearchKeyHintTv);
        mSearchSelectLl = (LinearLayout) findViewById(R.id.mSearchSelectLl);
        mRecyclerView = (LRecyclerView) findViewById(R.id.mSearchResultRecyclerView);
        notVipLl = (LinearLayout) findViewById(R.id.not_vip_ll);
        contactUsBtn = (Button) findViewById(R.id.contact_us_btn);

        // Sets centre-crop scaling before the image loads so the search icon fills its view.
        setHierarchy(mSearchIconSdv);
        FrescoLoader.getInstance().loadImageFromResource(mSearchIconSdv, R.drawable.ic_search_history_big, null);
        designsAdapter = new DesignsAdapter(this);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(designsAdapter);
        // Two columns per row; the decoration below adds 4dp gaps in both directions.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        mRecyclerView.setLayoutManager(layoutManager);
        GridItemDecoration divider = new GridItemDecoration.Builder(ActivityHelper.getContext())
                .setHorizontal(R.dimen.dp_4)
                .setVertical(R.dimen.dp_4)
                .setColorResource(R.color.color_f1f1f1)
                .build();
        mRecyclerView.addItemDecoration(divider);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setVisibility(View.VISIBLE);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        // setUpView reads the fields that init stored from the intent, so it fills the header only
        // after those are set.
        setUpView();
        //下拉刷新
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts from page 1: pageNum 0 makes the next success call
                // setDataList, and the end flag is cleared so load-more works again.
                pageNum = 0;
                isLoadDataEnd = false;
                designsAdapter.clear();
                getDesignList();
            }
        });
        //上拉加载
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Once a reply has come back empty, load-more sends no request and only tells the
                // list there is nothing more.
                if (!isLoadDataEnd) {
                    getDesignList();
                } else {
                    mRecyclerView.setNoMore(true);
                }
            }
        });
        // Starts the first load through the refresh path, so the opening page is fetched the same
        // way as a pull-down.
        mRecyclerView.refresh();
    }

    //设置顶部搜索信息
    private void setUpView() {
        // Builds endtip for the category source. Example: cindex 2 with a cid gives cTabTitle +
        // "、" + cTitle; cindex 0 with a cid gives cTitle alone; no cid gives the "all" word.
        if ("category".equals(searchSource)) {
            if (cindex > 0) {
                if (TextUtils.isEmpty(cid)) {
                    endtip = "全部";
                } else {
                    endtip = cTabTitle + "、" + cTitle;
                }
            } else {
                if (TextUtils.isEmpty(cid)) {
                    endtip = "全部";
                } else {
                    endtip = cTitle;
                }
            }
            mSearchKeyTv.setVisibility(View.VISIBLE);
        } else if ("home".equals(searchSource)) {
            endtip = homeTitle;
            mSearchKeyTv.setVisibility(View.VISIBLE);
        } else if ("photo".equals(searchSource)) {
            // A photo search shows the picked image in place of the keyword text, so the text is
            // emptied and hidden.
            setHierarchy(mSearchImageSdv);
            mSearchImageSdv.setVisibility(View.VISIBLE);
            mSearchKeyTv.setText("");
            mSearchKeyTv.setVisibility(View.GONE);
            FrescoLoader.getInstance().loadImageFromLocalFile(mSearchImageSdv, infoEntity.getImagePath(), null);
        } else if ("text".equals(searchSource)) {
            mSearchImageSdv.setVisibility(View.GONE);
            // A text search shows the typed keyword, and its hint always ends with the "all" word.
            mSearchKeyTv.setText(keyword);
            mSearchKeyTv.setVisibility(View.VISIBLE);
            endtip = "全部";
        } else {
            mSearchKeyTv.setVisibility(View.VISIBLE);
        }
        // With an unknown source endtip keeps its earlier value, which starts empty.
        mSearchKeyHintTv.setText(tip + endtip);
    }

    @Override
    protected void initializeListener() {
        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SearchResultActivity.this.finish();
            }
        });

        //设计方案item点击
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Looks the clicked position up in designsAdapter's own list and opens the detail
                // screen with the design id as a string under "design_id".
                DesignsEntity designsEntity = designsAdapter.getDataList().get(position);
                if (null != designsEntity) {
                    Bundle bundle = new Bundle();
                    bundle.putString("design_id", designsEntity.getId() + "");
                    gotoActivity(DesignDetailActivity.class, false, bundle);
                }
            }
        });

        //搜索
        mSearchResultKeyLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isFastClick guards against a double tap opening the keyword search screen twice.
                if (!isFastClick()) {
                    gotoActivity(KeyWordSearchActivity.class, true);
                }
            }
        });

        //筛选中心
        mSearchSelectLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 100 opens the filter screen; onActivityResult acts on any RESULT_OK
                // reply that has data, without checking this code.
                gotoActivityForReslt(FiltrationConditionActivity.class, null, 100);
            }
        });

        contactUsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // contactUs is the action of the panel that appears when a filter search returns
                // no items but the reply has filters.
                contactUs();
            }
        });
    }

    @Override
    protected void initializeData() {
    }

    /**
     * Chooses the request for the current source, and is used for both refresh and load-more;
     * pageNum decides which page is asked for.
     */
    private void getDesignList() {
        if ("category".equals(searchSource)) {
            if ("category".equals(searchSource)) {
                if (cindex > 0) {
                    if (TextUtils.isEmpty(cid)) {
                        currentSearchKey = "";
                    } else {
                        // Example: cindex 2 and cid "x" give statusId[2] + "-x"; with cindex 0 the
                        // key is just cid, and with no cid it is empty.
                        currentSearchKey = GlobalCacheDataUtil.statusId[cindex] + "-" + cid;
                    }
                } else {
                    if (TextUtils.isEmpty(cid)) {
                        currentSearchKey = "";
                    } else {
                        currentSearchKey = cid;
                    }
                }
            } else if ("home".equals(searchSource)) {
                currentSearchKey = homeId;
            } else {
                currentSearchKey = "";
            }
            fetchDesignByFilterSearch();
        } else if ("home".equals(searchSource)) {
            // After a filter-screen result the source is "home" and homeId holds the filter key,
            // so later pages repeat the same filters.
            currentSearchKey = homeId;
            fetchDesignByFilterSearch();
        } else if ("photo".equals(searchSource)) {
            // Each call, including each load-more, compresses and encodes the image again from its
            // path before the request is sent.
            imageSearch(infoEntity.getImagePath());
        } else if ("text".equals(searchSource)) {
            fetchDesignByKeySearch();
        }
    }

    private void fetchDesignByFilterSearch() {
        // Sends the key-based list request for page pageNum + 1 asynchronously; the listener below
        // updates paging and visibility from the reply.
        RequestHelper.getLiteHttp().executeAsync(new DesignListParam(pageNum + 1, pageSize, currentSearchKey).setHttpListener(new HttpListener<DesignsResponse>() {
            @Override
            public void onSuccess(DesignsResponse designsResponse, Response<DesignsResponse> response) {
                super.onSuccess(designsResponse, response);
                dismissProgressDialog();
                if (designsResponse.isResponseSuccess()) {
                    if (designsResponse.getData() != null) {
                        List<DesignsEntity> entity = designsResponse.getData();
                        if (entity != null && !entity.isEmpty()) {
                            // Example: after a refresh pageNum is 0, so a non-empty reply makes it
                            // 1 and replaces the list; the next reply makes it 2 and is appended.
                            pageNum = pageNum + 1;
                            if (pageNum == 1) {
                                designsAdapter.setDataList(entity);
                            } else {
                                designsAdapter.addAll(entity);
                            }
                            mRecyclerView.setVisibility(View.VISIBLE);
                            notVipLl.setVisibility(View.GONE);
                        } else {
                            // An empty page ends paging. If the reply also carries filters, the
                            // list is hidden and the contact panel is shown instead.
                            isLoadDataEnd = true;
                            if (!TextUtils.isEmpty(designsResponse.getFilters())) {
                                notVipLl.setVisibility(View.VISIBLE);
                                mRecyclerView.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                } else {
                    // A reply that is not a success stops further load-more without touching the
                    // list or pageNum.
                    mRecyclerView.setNoMore(true);
                }
                // Called on every success path, so the list leaves its refresh or load-more state
                // whatever the reply held.
                mRecyclerView.refreshComplete(pageSize);
            }

            @Override
            public void onFailure(HttpException e, Response<DesignsResponse> response) {
                super.onFailure(e, response);
                dismissProgressDialog();
                // The error path also ends the loading state; pageNum is unchanged, so the same
                // page is asked for on the next attempt.
                mRecyclerView.refreshComplete(pageSize);
                showToast("网络不稳定，请稍后重试");
            }
        }));
    }

    private void fetchDesignByKeySearch() {
        // Same paging rules as the filter search, but the query is the typed keyword, and an empty
        // page only sets the end flag.
        RequestHelper.getLiteHttp().executeAsync(new DesignKeySearchParam(pageNum + 1, pageSize, keyword).setHttpListener(new HttpListener<DesignsResponse>() {
            @Override
            public void onSuccess(DesignsResponse designsResponse, Response<DesignsResponse> response) {
                super.onSuccess(designsResponse, response);
                dismissProgressDialog();
                if (designsResponse.isResponseSuccess()) {
                    if (designsResponse.getData() != null) {
                        List<DesignsEntity> entity = designsResponse.getData();
                        if (entity != null && !entity.isEmpty()) {
                            pageNum = pageNum + 1;
                            if (pageNum == 1) {
                                designsAdapter.setDataList(entity);
                            } else {
                                designsAdapter.addAll(entity);
                            }
                            mRecyclerView.setVisibility(View.VISIBLE);
                            notVipLl.setVisibility(View.GONE);
                        } else {
                            isLoadDataEnd = true;
                        }
                    }
                } else {
                    mRecyclerView.setNoMore(true);
                }
                mRecyclerView.refreshComplete(pageSize);
            }

            @Override
            public void onFailure(HttpException e, Response<DesignsResponse> response) {
                super.onFailure(e, response);
                mRecyclerView.refreshComplete(pageSize);
                showToast("网络不稳定，请稍后重试");
            }
        }));
    }

    private void fetchDesignByImageSearch() {
        // Clears the key and keyword so the image search is the only active query.
        currentSearchKey = "";
        keyword = "";
        // Needs infoEntity to hold the encoded image, so it must be called only after the Handler
        // has stored the result of imageSearch.
        RequestHelper.getLiteHttp().executeAsync(new DesignImageSearchParam(infoEntity.getBase64Image(), pageNum + 1, pageSize).setHttpListener(new HttpListener<DesignsResponse>() {
            @Override
            public void onSuccess(DesignsResponse designsResponse, Response<DesignsResponse> response) {
                super.onSuccess(designsResponse, response);
                dismissProgressDialog();
                if (designsResponse.isResponseSuccess()) {
                    if (designsResponse.getData() != null) {
                        List<DesignsEntity> entity = designsResponse.getData();
                        if (entity != null && !entity.isEmpty()) {
                            pageNum = pageNum + 1;
                            if (pageNum == 1) {
                                designsAdapter.setDataList(entity);
                            } else {
                                designsAdapter.addAll(entity);
                            }
                            mRecyclerView.setVisibility(View.VISIBLE);
                            notVipLl.setVisibility(View.GONE);
                        } else {
                            isLoadDataEnd = true;
                        }
                    }
                } else {
                    mRecyclerView.setNoMore(true);
                }
                mRecyclerView.refreshComplete(pageSize);
            }

            @Override
            public void onFailure(HttpException e, Response<DesignsResponse> response) {
                super.onFailure(e, response);
                dismissProgressDialog();
                mRecyclerView.refreshComplete(pageSize);
            }
        }));
    }

    /**
     * Shows a progress dialog and does the compress, read and encode work on a new thread to keep
     * the main thread free; the result comes back through handler.
     */
    private void imageSearch(final String path) {
        showProgressDialog("");
        new Thread(new Runnable() {
            public void run() {
                try {
                    long time = System.currentTimeMillis();
                    // The compressed copy goes to the temp directory under the source file's name,
                    // so a later search of the same file reuses that path.
                    final String temCompressPath = new File(RamDataGrobal.getTmpDir(), new File(path).getName()).getAbsolutePath();
                    String searchImagePath = ImageCompressUtil.doCompressImage(path, temCompressPath);
                    String srcimg = Base64ImgHelper.encode(readStream(searchImagePath));
                    time = System.currentTimeMillis() - time;
                    LogUtils.e("time=" + time);
                    Message message = Message.obtain();
                    message.what = 1;
                    // Wraps the Base64 text as a JPEG data URI and keeps the original path, so a
                    // later page can compress again from the source file.
                    message.obj = new ImageInfoEntity("data:image/jpeg;base64," + srcimg, path);
                    handler.sendMessage(message);
                } catch (Exception e) {
                    // Any failure in compressing, reading or encoding sends what 0, which only
                    // closes the dialog and leaves the list as it was.
                    handler.sendEmptyMessage(0);
                }
            }
        }).start();
    }

    /**
     * Created while the activity is built on the main thread, so handleMessage runs there and may
     * touch views and shared paging state.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    dismissProgressDialog();
                    break;
                case 1:
                    // Fetches the page after pageNum with the encoded photo. A refresh has reset
                    // the paging and cleared the adapter before it got here; load-more appends.
                    infoEntity = (ImageInfoEntity) msg.obj;
                    searchType = "image";
                    searchKey = "";
                    searchSource = "photo";
                    endtip = "";
                    // The header shows the "all" word for photo searches, since there is no text
                    // key to name.
                    mSearchKeyHintTv.setText(tip + "全部");
                    fetchDesignByImageSearch();
                    break;
                default:
                    super.handleMessage(msg);
            }
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Applies the filter-screen result as a new "home" search. Any RESULT_OK with data resets
        // paging and the list before the new key is built.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            showProgressDialog("");
            currentSearchKey = "";
            searchSource = "home";
            endtip = "";
            // Restarts paging so the next reply is treated as the first page, and drops the old
            // list and its end state.
            pageNum = 0;
            isLoadDataEnd = false;
            // Clears any no-more state the list was left in, so load-more can run for the new
            // filters.
            mRecyclerView.setNoMore(false);
            designsAdapter.clear();
            mSearchKeyTv.setVisibility(View.VISIBLE);
            mSearchImageSdv.setVisibility(View.GONE);
            // Each filter arrives as an index into the matching GlobalCacheDataUtil id and name
            // arrays; 0, also the default when the extra is missing, means no choice.
            int filterCopyrightIndex = data.getIntExtra("filterCopyrightIndex", 0);
            int filterStatusIndex = data.getIntExtra("filterStatusIndex", 0);
            int filterApplyIndex = data.getIntExtra("filterApplyIndex", 0);
            int filterColorIndex = data.getIntExtra("filterColorIndex", 0);
            int filterContentIndex = data.getIntExtra("filterContentIndex", 0);
            int filterKindIndex = data.getIntExtra("filterKindIndex", 0);
            int filterReturnIndex = data.getIntExtra("filterReturnIndex", 0);
            String kindId = "";
            String copyrightId = "";
            String statusId = "";
            String applyId = "";
            String colorId = "";
            String contentId = "";
            String returnId = "";
            // This local tip holds the current filter's name and hides the field tip; the hint
            // below uses this.tip to reach the prefix.
            String tip = "";
            if (filterCopyrightIndex > 0) {
                copyrightId = GlobalCacheDataUtil.copyrightId[filterCopyrightIndex];
                currentSearchKey = copyrightId;
                endtip = GlobalCacheDataUtil.copyrightName[filterCopyrightIndex];
            }

            if (filterStatusIndex > 0) {
                statusId = GlobalCacheDataUtil.statusId[filterStatusIndex];
                tip = GlobalCacheDataUtil.statusName[filterStatusIndex];
                if (!TextUtils.isEmpty(currentSearchKey)) {
                    currentSearchKey = currentSearchKey + "-" + statusId;
                } else {
                    currentSearchKey = statusId;
                }

                if (!TextUtils.isEmpty(endtip)) {
                    endtip = endtip + "、" + tip;
                } else {
                    endtip = tip;
                }
            }
            if (filterApplyIndex > 0) {
                applyId = GlobalCacheDataUtil.applyId[filterApplyIndex];
                tip = GlobalCacheDataUtil.applyName[filterApplyIndex];
                if (!TextUtils.isEmpty(currentSearchKey)) {
                    currentSearchKey = currentSearchKey + "-" + applyId;
                } else {
                    currentSearchKey = applyId;
                }

                if (!TextUtils.isEmpty(endtip)) {
                    endtip = endtip + "、" + tip;
                } else {
                    endtip = tip;
                }
            }
            if (filterColorIndex > 0) {
                colorId = GlobalCacheDataUtil.colorId[filterColorIndex];
                tip = GlobalCacheDataUtil.colorName[filterColorIndex];
                if (!TextUtils.isEmpty(currentSearchKey)) {
                    currentSearchKey = currentSearchKey + "-" + colorId;
                } else {
                    currentSearchKey = colorId;
                }

                if (!TextUtils.isEmpty(endtip)) {
                    endtip = endtip + "、" + tip;
                } else {
                    endtip = tip;
                }
            }
            if (filterContentIndex > 0) {
                contentId = GlobalCacheDataUtil.contentId[filterContentIndex];
                tip = GlobalCacheDataUtil.contentName[filterContentIndex];
                if (!TextUtils.isEmpty(currentSearchKey)) {
                    currentSearchKey = currentSearchKey + "-" + contentId;
                } else {
                    currentSearchKey = contentId;
                }

                if (!TextUtils.isEmpty(endtip)) {
                    endtip = endtip + "、" + tip;
                } else {
                    endtip = tip;
                }
            }
            if (filterKindIndex > 0) {
                kindId = GlobalCacheDataUtil.categoryId[filterKindIndex];
                tip = GlobalCacheDataUtil.categoryName[filterKindIndex];
                if (!TextUtils.isEmpty(currentSearchKey)) {
                    currentSearchKey = currentSearchKey + "-" + kindId;
                } else {
                    currentSearchKey = kindId;
                }

                if (!TextUtils.isEmpty(endtip)) {
                    endtip = endtip + "、" + tip;
                } else {
                    endtip = tip;
                }
            }
            if (filterReturnIndex > 0) {
                returnId = GlobalCacheDataUtil.returnId[filterReturnIndex];
                tip = GlobalCacheDataUtil.returnName[filterReturnIndex];
                if (!TextUtils.isEmpty(currentSearchKey)) {
                    currentSearchKey = currentSearchKey + "-" + returnId;
                } else {
                    currentSearchKey = returnId;
                }

                if (!TextUtils.isEmpty(endtip)) {
                    endtip = endtip + "、" + tip;
                } else {
                    endtip = tip;
                }
            }
            // With no filter chosen the key stays empty and the hint falls back to the "all" word.
            if (TextUtils.isEmpty(currentSearchKey)) {
                mSearchKeyHintTv.setText(this.tip + "全部");
            } else {
                mSearchKeyHintTv.setText(this.tip + endtip);
            }
            // pageNum was reset to 0 above, so this asks for page 1 and its reply replaces the
            // list instead of appending. Later pages and refreshes go through getDesignList's "home"
            // branch, which reads homeId, so it now holds the filter key.
            homeId = currentSearchKey;
            fetchDesignByFilterSearch();
        }
    }

    /**
     * Sets centre-crop on the view's existing Fresco hierarchy so loaded images fill the view.
     */
    private void setHierarchy(SimpleDraweeView simpleDraweeView) {
        GenericDraweeHierarchy avHierarchy = simpleDraweeView.getHierarchy();
        avHierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
    }

    /*
       * 得到图片字节流
       * */
    public static byte[] readStream(String imagepath) throws Exception {
        // Reads the whole file in 1024-byte chunks until read returns -1 and returns the bytes
        // collected in memory.
        FileInputStream fs = new FileInputStream(imagepath);
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;
        while ((len = fs.read(buffer)) != -1) {
            outStream.write(buffer, 0, len);
        }
        outStream.close();
        fs.close();
        return outStream.toByteArray();
    }
}
