/*
 * Builds the store home tab: a list whose two headers are an auto-scrolling banner and a ten-cell
 * category grid, and whose rows come from one home-information request. setUpView wires the views,
 * the scroll-based toolbar tint and the activity-result callback, and setUpData shows a progress
 * dialog and calls fetchHomeInfo. A successful response refills bannerInfos and mVisitables and
 * calls initRecyclerView, which builds a fresh adapter. A failed one shows a reload footer that
 * repeats the request. Every click handler requires a non-empty user key and otherwise starts
 * login; the camera icon picks one photo whose result starts a photo search.
 */
package com.jalledor.mall.store;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.apkfuns.logutils.LogUtils;
import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.jalledor.mall.R;
import com.jalledor.mall.basebusiness.config.ConstantValues;
import com.jalledor.mall.basebusiness.http.RequestHelper;
import com.jalledor.mall.basebusiness.utils.ActivityHelper;
import com.jalledor.mall.baseui.component.gallery.ImageSelector;
import com.jalledor.mall.baseui.component.loop.LoopViewPagerLayout;
import com.jalledor.mall.baseui.component.loop.listener.OnBannerItemClickListener;
import com.jalledor.mall.baseui.component.loop.loader.OnFrescoImageViewLoader;
import com.jalledor.mall.baseui.component.loop.modle.BannerInfo;
import com.jalledor.mall.baseui.component.loop.modle.IndicatorLocation;
import com.jalledor.mall.baseui.component.loop.modle.LoopStyle;
import com.jalledor.mall.baseui.ui.BaseActivity;
import com.jalledor.mall.baseui.ui.BaseFragment;
import com.jalledor.mall.baseui.ui.ITabFragment;
import com.jalledor.mall.biz.api.GlobalCacheDataUtil;
import com.jalledor.mall.biz.api.home.entity.HomeInformationEntity;
import com.jalledor.mall.biz.api.home.entity.StudioEntity;
import com.jalledor.mall.biz.api.home.param.HomeInformationParam;
import com.jalledor.mall.biz.api.home.response.HomeInformationResponse;
import com.jalledor.mall.design.DesignDetailActivity;
import com.jalledor.mall.design.DesignsSubjectListActivity;
import com.jalledor.mall.design.KeyWordSearchActivity;
import com.jalledor.mall.design.SearchResultActivity;
import com.jalledor.mall.design.entity.ImageInfoEntity;
import com.jalledor.mall.party.LoginActivity;
import com.jalledor.mall.store.adapter.HomeAdapter;
import com.jalledor.mall.store.entity.Category;
import com.jalledor.mall.store.entity.LatestDesigns;
import com.jalledor.mall.store.entity.RecommendStudios;
import com.jalledor.mall.store.entity.SubjectDesigns;
import com.jalledor.mall.store.entity.Visitable;
import com.jalledor.mall.store.type.ListTypeFactory;
import com.jalledor.mall.store.view.GridMenu;
import com.jalledor.mall.studios.StudiosDetailActivity;
import com.jalledor.mall.studios.StudiosListActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class StoreFragment extends BaseFragment implements ITabFragment, View.OnClickListener,
        BaseActivity.OnActivityResultCallback {
    private LRecyclerView mHomeRecyclerView;
    private HomeAdapter mHomeAdapter;
    /**
     * Its background tint follows the scroll distance in the scroll listener, and it is made
     * visible only after a successful response.
     */
    private RelativeLayout mHomeToolbar;
    private LoopViewPagerLayout mLoopViewPagerLayout;
    private ImageView mHomeKindIv;
    private LinearLayout mHomeTitleLl;
    private TextView mHomeStoreTitleTv;
    private ImageView mHomeCameraIv;
    /**
     * Data from the last successful response, null before one arrives. The row click handlers
     * index into its lists by position and return early while it is null.
     */
    private HomeInformationEntity homeInformationEntity;

    /**
     * Icons for the ten grid cells, paired by index with the order of gridMenus in initGridMenu
     * and with R.array.home_kind_item. initGridMenuAttr reads resId[i] for every cell, so this
     * array needs at least as many entries as there are cells.
     */
    int[] resId = {
            R.drawable.home_women_icon,
            R.drawable.home_man_icon,
            R.drawable.home_child_icon,
            R.drawable.home_swimsuit_icon,
            R.drawable.home_bedding_icon,
            R.drawable.home_curtain_icon,
            R.drawable.home_couch_icon,
            R.drawable.home_silk_icon,
            R.drawable.home_bags_icon,
            R.drawable.home_other_icon
    };

    /**
     * One list reused across loads: it is cleared and refilled on each successful response and
     * handed to the banner by setLoopData.
     */
    private ArrayList<BannerInfo> bannerInfos = new ArrayList<>();
    /**
     * Stays null until initRecyclerView first runs. onFailure checks it for null to decide whether
     * the empty list still has to be built.
     */
    private LRecyclerViewAdapter mLRecyclerViewAdapter;

    /**
     * Row models for HomeAdapter. refreshData rebuilds them in a fixed order on every successful
     * load.
     */
    private List<Visitable> mVisitables = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_store;
    }

    @Override
    public void setUpView(View view) {
        // onStart and onStop use mLoopViewPagerLayout, so initHomeBannerView must run here before
        // the fragment starts.
        mHomeRecyclerView = (LRecyclerView) view.findViewById(R.id.mHomeRecyclerView);
        mHomeToolbar = (RelativeLayout) view.findViewById(R.id.mHomeToolbar);
        mHomeKindIv = (ImageView) view.findViewById(R.id.mHomeKindIv);
        mHomeTitleLl = (LinearLayout) view.findViewById(R.id.mHomeTitleLl);
        mHomeStoreTitleTv = (TextView) view.findViewById(R.id.mHomeStoreTitleTv);
        mHomeCameraIv = (ImageView) view.findViewById(R.id.mHomeCameraIv);
        initHomeBannerView();
        mHomeCameraIv.setOnClickListener(this);
        mHomeKindIv.setOnClickListener(this);
        mHomeTitleLl.setOnClickListener(this);

        // Registering with the host activity is what routes the image-picker result to
        // onActivityResultCallback. If the host is not a BaseActivity, no result arrives and photo
        // search never starts.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).setOnActivityResultCallback(this);
        }


        mHomeRecyclerView.setLScrollListener(new LRecyclerView.LScrollListener() {
            @Override
            public void onScrollUp() {
            }

            @Override
            public void onScrollDown() {
            }

            @Override
            public void onScrolled(int distanceX, int distanceY) {
                // Three tint bands by the reported distance: below 50 it is fully transparent,
                // from 50 to 299 it uses transparent_30, and from 300 up it uses transparent_50.
                // For example, 120 falls in the middle band.
                if (distanceY < 50) {
                    mHomeToolbar.setBackgroundColor(ActivityHelper.getColor(R.color.color_transparent));
                } else if (distanceY < 300) {
                    mHomeToolbar.setBackgroundColor(ActivityHelper.getColor(R.color.transparent_30));
                } else {
                    mHomeToolbar.setBackgroundColor(ActivityHelper.getColor(R.color.transparent_50));
                }
            }

            @Override
            public void onScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void setUpData() {
        // The dialog is dismissed in both onSuccess and onFailure of the request, so every
        // finished request closes it.
        showProgressDialog("");
        fetchHomeInfo("");
    }

    @Override
    public void onClick(View view) {
        // The fast-click guard runs before the login check. A tap without a user key opens login
        // instead of the target, and the tap is not replayed after login.
        if (isFastClick()) {
            return;
        }
        if (!isLogin()) {
            jumpToLogin();
            return;
        }
        switch (view.getId()) {
            case R.id.mHomeKindIv:
                gotoActivity(CategoryActivity.class);
                break;
            case R.id.mHomeTitleLl:
                gotoActivity(KeyWordSearchActivity.class);
                break;
            case R.id.mHomeCameraIv:
                // The image picker is opened with an empty pre-selection and a limit of one photo.
                // The result returns through onActivityResultCallback under
                // REQUEST_CODE_IMAGE_SELECTOR.
                Bundle bundle = new Bundle();
                ArrayList<String> mSelectPath = new ArrayList<>();
                bundle.putStringArrayList("list", mSelectPath);
                bundle.putInt("TAG_MaxPhotoCount", 1);
                gotoActivityForReslt(ImageSelector.class, bundle, ConstantValues.REQUEST_CODE_IMAGE_SELECTOR);
                break;
        }
    }

    @Override
    public BaseFragment getFragment() {
        return this;
    }

    /**
     * Builds the banner header once. It is later added to each new list adapter in
     * initRecyclerView. Slides advance every 3000 ms with a 1000 ms transition.
     */
    private void initHomeBannerView() {
        // The activity's content view is passed only so layout params resolve; attachToRoot is
        // false, so the view stays detached until it becomes a list header. getActivity() must be
        // non-null here.
        mLoopViewPagerLayout = (LoopViewPagerLayout) LayoutInflater.from(ActivityHelper.getContext())
                .inflate(R.layout.layout_banner_header, (ViewGroup) getActivity().findViewById(android.R.id.content), false);
        mLoopViewPagerLayout.setLoop_ms(3000);
        mLoopViewPagerLayout.setLoop_duration(1000);
        mLoopViewPagerLayout.setLoop_style(LoopStyle.Empty);
        mLoopViewPagerLayout.setIndicatorLocation(IndicatorLocation.Center);
        mLoopViewPagerLayout.setNormalBackground(R.drawable.shape_dot_normal_background);
        mLoopViewPagerLayout.setSelectedBackground(R.drawable.shape_dot_selected_background);
        mLoopViewPagerLayout.initializeData(getActivity());
        mLoopViewPagerLayout.setOnLoadImageViewListener(new OnFrescoImageViewLoader());
        //banner的点击事件
        mLoopViewPagerLayout.setOnBannerItemClickListener(new OnBannerItemClickListener() {
            @Override
            public void onBannerClick(int index, ArrayList<BannerInfo> banner) {
                if (isFastClick()) {
                    return;
                }
                if (!isLogin()) {
                    jumpToLogin();
                    return;
                }
                Intent intent = new Intent(getActivity(), BannerInfoActivity.class);
                // fetchHomeInfo stores each BannersBean as the item's data. Data of any other type
                // builds the intent but never starts it.
                Object o = banner.get(index).data;
                if (o instanceof HomeInformationEntity.BannersBean) {
                    HomeInformationEntity.BannersBean bannersBean = (HomeInformationEntity.BannersBean) o;
                    intent.putExtra("title", bannersBean.getTitle());
                    intent.putExtra("url", bannersBean.getLink());
                    startActivity(intent);
                }
            }
        });

        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).setOnActivityResultCallback(this);
        }
    }

    private void fetchHomeInfo(String states) {
        // The request runs asynchronously. The fragment's state changes only inside these two
        // callbacks.
        RequestHelper.getLiteHttp().executeAsync(new HomeInformationParam().setHttpListener(new HttpListener<HomeInformationResponse>() {
            @Override
            public void onSuccess(HomeInformationResponse response, Response<HomeInformationResponse> origin) {
                super.onSuccess(response, origin);
                dismissProgressDialog();
                LogUtils.e(origin.getResult());
                // A reply that is not successful only shows the server message. The banner, rows
                // and toolbar visibility are left as they were.
                if (response.isResponseSuccess()) {
                    mHomeToolbar.setVisibility(View.VISIBLE);
                    // Null data with a success flag changes nothing on screen.
                    if (response.getData() != null) {
                        homeInformationEntity = response.getData();
                        if (homeInformationEntity.getBanners() != null && !homeInformationEntity.getBanners().isEmpty()) {
                            List<HomeInformationEntity.BannersBean> bannersBeanList = homeInformationEntity.getBanners();
                            // Clearing before refilling keeps repeated loads, such as a reload
                            // after a failure, from stacking duplicate slides.
                            if (bannerInfos != null && !bannerInfos.isEmpty()) {
                                bannerInfos.clear();
                            }
                            for (int i = 0; i < bannersBeanList.size(); i++) {
                                bannerInfos.add(new BannerInfo(bannersBeanList.get(i), bannersBeanList.get(i).getImage()));
                            }
                            // The pager is re-initialized before it gets the new list. The same
                            // list object is passed on every load.
                            mLoopViewPagerLayout.resetInitializeData(getActivity());
                            mLoopViewPagerLayout.setLoopData(bannerInfos);
                        } else {
                            // With no banners the pager is reset, but the rows below are still
                            // rebuilt from the same response.
                            mLoopViewPagerLayout.resetView();
                        }
                        refreshData(homeInformationEntity);
                    }
                } else {
                    showToast(response.getReturnMsg());
                }
            }

            @Override
            public void onFailure(HttpException e, Response<HomeInformationResponse> response) {
                super.onFailure(e, response);
                dismissProgressDialog();
                // The reload row is the list's footer. Before any successful load the list has no
                // adapter, so the empty list is built first and its footer put back.
                if (mLRecyclerViewAdapter == null) {
                    initRecyclerView();
                    mHomeRecyclerView.setLoadMoreEnabled(true);
                }
                // The listener is set on every failure. Each reload repeats the same request and,
                // if it fails again, ends back here.
                mHomeRecyclerView.setOnNetWorkErrorListener(new OnNetWorkErrorListener() {
                    @Override
                    public void reload() {
                        fetchHomeInfo("");
                    }
                });
                showToast(getString(R.string.network_not_stable));
            }
        }));
    }

    /**
     * Row order is a "主题花型" header, the subject collections, a "推荐工作室" header, the recommended
     * studios, then the latest designs. The Category rows carry 0 and 1, the same values
     * onCategoryItemClick branches on.
     */
    private void refreshData(HomeInformationEntity homeInformationEntity) {
        if (!mVisitables.isEmpty()) {
            mVisitables.clear();
        }
        mVisitables.add(new Category("主题花型", 0));
        mVisitables.add(new SubjectDesigns(homeInformationEntity.getLatest_collections()));
        mVisitables.add(new Category("推荐工作室", 1));
        mVisitables.add(new RecommendStudios(homeInformationEntity.getLatest_designers()));
        mVisitables.add(new LatestDesigns(homeInformationEntity.getLatest_designs()));
        initRecyclerView();
    }

    /**
     * A new HomeAdapter and wrapper are built on each call, so headers go onto a fresh wrapper
     * instead of piling up on the old one. It is called after each successful load and after the
     * first failed one.
     */
    private void initRecyclerView() {
        mHomeAdapter = new HomeAdapter(new ListTypeFactory().setHomeMutiTypeClickListener(new ListTypeFactory.HomeMutiTypeClickListener() {
            @Override
            public void onRandomItemClick(int position) {
                if (isFastClick()) {
                    return;
                }
                if (!isLogin()) {
                    jumpToLogin();
                } else {
                    if (homeInformationEntity == null) {
                        return;
                    }
                    // The position is used directly as an index into getLatest_designers(). A null
                    // list or an out-of-range position throws here.
                    HomeInformationEntity.LatestDesignersBean latestDesignersBean = homeInformationEntity.getLatest_designers().get(position);
                    if (latestDesignersBean != null) {
                        // Only the fields copied below reach StudiosDetailActivity through the
                        // serialized StudioEntity.
                        StudioEntity studioEntity = new StudioEntity();
                        studioEntity.setAvatar(latestDesignersBean.getAvatar());
                        studioEntity.setCoupons(latestDesignersBean.getCoupons());
                        studioEntity.setId(latestDesignersBean.getId());
                        studioEntity.setIs_alive_designer(latestDesignersBean.isIs_alive_designer());
                        studioEntity.setIs_companyvertified(latestDesignersBean.isIs_companyvertified());
                        studioEntity.setIs_contracted(latestDesignersBean.isIs_contracted());
                        studioEntity.setIs_handpainted(latestDesignersBean.isIs_handpainted());
                        studioEntity.setIs_hometextiles(latestDesignersBean.isIs_hometextiles());
                        studioEntity.setIs_noreview(latestDesignersBean.isIs_noreview());
                        studioEntity.setIs_walanvertified(latestDesignersBean.isIs_walanvertified());
                        studioEntity.setOrg(latestDesignersBean.getOrg());
                        studioEntity.setIs_recommended(latestDesignersBean.isIs_recommended());
                        studioEntity.setOrg_en_us(latestDesignersBean.getOrg_en_us());
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("studioEntity", studioEntity);
                        gotoActivity(StudiosDetailActivity.class, false, bundle);
                    }
                }
            }

            @Override
            public void onLatestDesignFooterClick() {
                // The footer opens the search with index 0 of the GlobalCacheDataUtil arrays. The
                // grid cells use indexes 1 to 10 through goSearchActivity.
                if (!isLogin()) {
                    jumpToLogin();
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("search_source", "home");
                bundle.putString("home_id", GlobalCacheDataUtil.applyId[0]);
                bundle.putString("home_title", GlobalCacheDataUtil.applyName[0]);
                gotoActivity(SearchResultActivity.class, false, bundle);
            }

            @Override
            public void onLatestItemClick(int position) {
                if (isFastClick()) {
                    return;
                }
                if (!isLogin()) {
                    jumpToLogin();
                    return;
                }
                if (homeInformationEntity == null) {
                    return;
                }
                // Same index rule as for studios: the position must match the order of
                // getLatest_designs().
                HomeInformationEntity.LatestDesignsBean latestDesignsBean = homeInformationEntity.getLatest_designs().get(position);
                if (latestDesignsBean != null) {
                    Bundle bundle = new Bundle();
                    // Appending "" turns the id into the string extra that DesignDetailActivity
                    // receives.
                    bundle.putString("design_id", latestDesignsBean.getId() + "");
                    gotoActivity(DesignDetailActivity.class, false, bundle);
                }
            }

            @Override
            public void onCategoryItemClick(int position) {
                if (!isLogin()) {
                    jumpToLogin();
                    return;
                }
                // Only 0 and 1 lead anywhere; any other position does nothing.
                if (position == 0) {
                    gotoActivity(SubjectDesignListActivity.class);
                } else if (position == 1) {
                    gotoActivity(StudiosListActivity.class);
                }
            }

            @Override
            public void onSubjectFirstItemClick(int position) {
                if (!isLogin()) {
                    jumpToLogin();
                    return;
                }
                if (homeInformationEntity == null) {
                    return;
                }

                HomeInformationEntity.LatestCollectionsBean latestCollectionsBean = homeInformationEntity.getLatest_collections().get(position);
                if (latestCollectionsBean != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("collection_id", latestCollectionsBean.getId() + "");
                    bundle.putString("collection_title", latestCollectionsBean.getTitle());
                    gotoActivity(DesignsSubjectListActivity.class, false, bundle);
                }
            }

            @Override
            public void onSubjectSecondItemClick(int position) {
                if (!isLogin()) {
                    jumpToLogin();
                    return;
                }
                if (homeInformationEntity == null) {
                    return;
                }

                HomeInformationEntity.LatestCollectionsBean latestCollectionsBean = homeInformationEntity.getLatest_collections().get(position);
                if (latestCollectionsBean != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("collection_id", latestCollectionsBean.getId() + "");
                    bundle.putString("collection_title", latestCollectionsBean.getTitle());
                    gotoActivity(DesignsSubjectListActivity.class, false, bundle);

                }
            }
        }), mVisitables);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mHomeAdapter);
        mHomeRecyclerView.setAdapter(mLRecyclerViewAdapter);
        // Pull-to-refresh is off, so the only way to refetch is the reload footer after a failure.
        mHomeRecyclerView.setPullRefreshEnabled(false);
        mHomeRecyclerView.setLoadMoreEnabled(true);
        mHomeRecyclerView.setHasFixedSize(true);
        mHomeRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The banner is added first and the grid second, so the banner sits above the grid.
        // initGridMenu needs the wrapper to exist already.
        mLRecyclerViewAdapter.addHeaderView(mLoopViewPagerLayout);
        initGridMenu();
        // The footer is removed after the build, so a successful list shows no load-more row.
        // onFailure turns load-more back on to restore it.
        mLRecyclerViewAdapter.removeFooterView();
    }

    @Override
    public void onActivityResultCallback(int requestCode, int resultCode, Intent data) {
        // Only a confirmed pick from the camera/gallery request is handled. Login results
        // (REQUEST_CODE_LOGIN_HOME) and cancellations are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == ConstantValues.REQUEST_CODE_IMAGE_SELECTOR) {
            // Null means the picker returned no path or the file is no longer on disk; in either
            // case nothing happens.
            String imagePath = getSelectImagePath(data);
            if (!TextUtils.isEmpty(imagePath)) {
                // Login is checked only after a photo has been picked. Without a user key, the
                // photo is dropped and login opens.
                if (!isLogin()) {
                    jumpToLogin();
                    return;
                }
                Bundle bundle = new Bundle();
                // The local file path goes into ImageInfoEntity with an empty first field, and
                // "photo" marks the search source.
                bundle.putSerializable("image_info", new ImageInfoEntity("", imagePath));
                bundle.putString("search_source", "photo");
                gotoActivity(SearchResultActivity.class, false, bundle);
            }
        }
    }

    /**
     * Returns the first path in the "list" extra only if that file exists, otherwise null. data
     * must be non-null, because hasExtra is called on it directly.
     */
    private String getSelectImagePath(Intent data) {
        if (data.hasExtra("list")) {
            List<String> photoList = data.getStringArrayListExtra("list");
            if (photoList.size() > 0) {
                String path = photoList.get(0);
                File images = new File(path);
                if (images.exists()) {
                    return path;
                }
            }
        }
        return null;
    }

    @Override
    public void onStart() {
        // The banner auto-scroll runs only between onStart and onStop, so it does not keep cycling
        // while the tab is hidden.
        mLoopViewPagerLayout.startLoop();
        super.onStart();
    }

    @Override
    public void onStop() {
        mLoopViewPagerLayout.stopLoop();
        super.onStop();
    }

    /**
     * Inflates the grid, gathers the ten cells in a fixed order, sets their icons and labels, and
     * gives them one shared listener. It is then added as the second list header, which needs
     * mLRecyclerViewAdapter to be set already.
     */
    private void initGridMenu() {
        View gridMenu = View.inflate(ActivityHelper.getContext(), R.layout.view_home_head_grid_menu, null);
        List<GridMenu> gridMenus = new ArrayList<>();
        GridMenu grid_wz = (GridMenu) gridMenu.findViewById(R.id.grid_wz);
        GridMenu grid_nz = (GridMenu) gridMenu.findViewById(R.id.grid_nz);
        GridMenu grid_tz = (GridMenu) gridMenu.findViewById(R.id.grid_tz);
        GridMenu grid_yz = (GridMenu) gridMenu.findViewById(R.id.grid_yz);
        GridMenu grid_cp = (GridMenu) gridMenu.findViewById(R.id.grid_cp);
        GridMenu grid_cl = (GridMenu) gridMenu.findViewById(R.id.grid_cl);
        GridMenu grid_sf = (GridMenu) gridMenu.findViewById(R.id.grid_sf);
        GridMenu grid_sj = (GridMenu) gridMenu.findViewById(R.id.grid_sj);
        GridMenu grid_xb = (GridMenu) gridMenu.findViewById(R.id.grid_xb);
        GridMenu grid_other = (GridMenu) gridMenu.findViewById(R.id.grid_other);
        // This order is the index order used by initGridMenuAttr for both resId and the label
        // array.
        gridMenus.add(grid_wz);
        gridMenus.add(grid_nz);
        gridMenus.add(grid_tz);
        gridMenus.add(grid_yz);
        gridMenus.add(grid_cp);
        gridMenus.add(grid_cl);
        gridMenus.add(grid_sf);
        gridMenus.add(grid_sj);
        gridMenus.add(grid_xb);
        gridMenus.add(grid_other);

        initGridMenuAttr(gridMenus);
        initOnCLick(gridMenus);

        mLRecyclerViewAdapter.addHeaderView(gridMenu);
    }

    private void initGridMenuAttr(List<GridMenu> gridMenus) {
        // The loop reads items[i] for every cell, so the array needs as many entries as there are
        // cells, or it throws ArrayIndexOutOfBoundsException.
        String[] items = ActivityHelper.getResources().getStringArray(R.array.home_kind_item);
        for (int i = 0; i < gridMenus.size(); i++) {
            GridMenu gridMenu = gridMenus.get(i);
            gridMenu.setAttr(resId[i], items[i]);
        }
    }

    /**
     * Maps each cell to an index from 1 to 10 in the GlobalCacheDataUtil arrays. For example,
     * grid_cp gives 5, which opens the search with applyId[5] and applyName[5].
     */
    View.OnClickListener onMenuClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (isFastClick()) {
                return;
            }
            if (!isLogin()) {
                jumpToLogin();
                return;
            }
            switch (v.getId()) {
                case R.id.grid_wz:
                    goSearchActivity(1);
                    break;
                case R.id.grid_nz:
                    goSearchActivity(2);
                    break;
                case R.id.grid_tz:
                    goSearchActivity(3);
                    break;
                case R.id.grid_yz:
                    goSearchActivity(4);
                    break;
                case R.id.grid_cp:
                    goSearchActivity(5);
                    break;
                case R.id.grid_cl:
                    goSearchActivity(6);
                    break;
                case R.id.grid_sf:
                    goSearchActivity(7);
                    break;
                case R.id.grid_sj:
                    goSearchActivity(8);
                    break;
                case R.id.grid_xb:
                    goSearchActivity(9);
                    break;
                case R.id.grid_other:
                    goSearchActivity(10);
                    break;
            }
        }
    };

    private void initOnCLick(List<GridMenu> gridMenus) {
        for (GridMenu gridMenu : gridMenus) {
            gridMenu.setOnClickListener(onMenuClick);
        }
    }

    /**
     * Both arrays must hold index+1 entries; index 10 needs eleven, counting the 0 used by the
     * footer.
     */
    private void goSearchActivity(int index) {
        Bundle bundle = new Bundle();
        bundle.putString("search_source", "home");
        bundle.putString("home_id", GlobalCacheDataUtil.applyId[index]);
        bundle.putString("home_title", GlobalCacheDataUtil.applyName[index]);
        gotoActivity(SearchResultActivity.class, false, bundle);
    }

    private boolean isLogin() {
        // Logged in means the cached user key is neither null nor empty.
        return !TextUtils.isEmpty(GlobalCacheDataUtil.getUserKey());
    }

    /**
     * Login is started for a result under REQUEST_CODE_LOGIN_HOME. This fragment does not act on
     * that result.
     */
    private void jumpToLogin() {
        gotoActivityForReslt(LoginActivity.class, null, ConstantValues.REQUEST_CODE_LOGIN_HOME);
    }
}
