/*
 * Profile tab screen. setUpView binds the title bar, the pull-scroll header and the menu rows,
 * registering this fragment as the click listener of each row. setUpData then sets the membership
 * badge and user id from GlobalCacheDataUtil, so it depends on setUpView having bound those views
 * first. onClick drops rapid repeat taps and maps each row's view id to the activity it opens.
 */
package com.jalledor.mall.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.apkfuns.logutils.LogUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jalledor.mall.R;
import com.jalledor.mall.baseui.component.widget.PullScrollView;
import com.jalledor.mall.baseui.component.widget.XTableView;
import com.jalledor.mall.baseui.component.widget.XTitleBar;
import com.jalledor.mall.baseui.ui.BaseFragment;
import com.jalledor.mall.baseui.ui.ITabFragment;
import com.jalledor.mall.biz.api.GlobalCacheDataUtil;
import com.jalledor.mall.mine.collect.DesignsCollectActivity;
import com.jalledor.mall.mine.collect.StudiosCollectActivity;
import com.jalledor.mall.mine.feedback.FeedBackActivity;
import com.jalledor.mall.mine.myaccout.MyAccountActivity;
import com.jalledor.mall.mine.myaccout.VIPPrivilegeActivity;
import com.jalledor.mall.mine.recommend.RecommendActivity;
import com.jalledor.mall.mine.setting.SettingActivity;
import com.jalledor.mall.order.MyOrderActivity;

/**
 * 我
 */
public class MineFragment extends BaseFragment implements ITabFragment, View.OnClickListener {

    private XTitleBar mMineTitleBar;
    private PullScrollView mProfileScrollView;
    private GenericDraweeHierarchy avHierarchy;
    private XTableView myAccountView;
    private XTableView myAttentionView;
    private XTableView myOrderView;
    private XTableView myCollect;
    private XTableView myRecommenView;
    private RelativeLayout mHeadBackgroundIv;
    private XTableView vipPrivilegeView;
    private TextView mCompanyPartyTv;
    private XTableView feedbackView;
    private XTableView settingView;
    private SimpleDraweeView mCompanyLogoIv;
    private ImageView userImage;
    private TextView userID;
    private TextView svip;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void setUpView(View view) {
        mMineTitleBar = (XTitleBar) view.findViewById(R.id.mMineTitleBar);
        mMineTitleBar.setTitle(getString(R.string.home_tab_mine));
        mMineTitleBar.setBackBtnVisible(false);
        userID=(TextView)view.findViewById(R.id.userID);
        mProfileScrollView = (PullScrollView) view.findViewById(R.id.mProfileScrollView);
        myAccountView = (XTableView) view.findViewById(R.id.myAccount);
        myOrderView = (XTableView) view.findViewById(R.id.myOrders);
        myRecommenView = (XTableView) view.findViewById(R.id.myRecommend);
        myCollect = (XTableView) view.findViewById(R.id.myCollect);
        myAttentionView = (XTableView) view.findViewById(R.id.myAttention);
        vipPrivilegeView = (XTableView) view.findViewById(R.id.vipPrivilege);
        feedbackView = (XTableView) view.findViewById(R.id.feedback);
        settingView = (XTableView) view.findViewById(R.id.set);
        userImage=(ImageView) view.findViewById(R.id.userImage);

        mHeadBackgroundIv = (RelativeLayout) view.findViewById(R.id.mHeadBackgroundIv);
        svip=(TextView)view.findViewById(R.id.svip);
        // The head background layout becomes the scroll view's header, and the turn callback below
        // only writes a log line without changing any state.
        mProfileScrollView.setHeader(mHeadBackgroundIv);
        mProfileScrollView.setOnTurnListener(new PullScrollView.OnTurnListener() {
            @Override
            public void onTurn() {
                LogUtils.e("onTurn .....");
            }
        });
        myAccountView.setOnClickListener(this);
        myOrderView.setOnClickListener(this);
        myRecommenView.setOnClickListener(this);
        myCollect.setOnClickListener(this);
        myAttentionView.setOnClickListener(this);
        vipPrivilegeView.setOnClickListener(this);
        feedbackView.setOnClickListener(this);
        settingView.setOnClickListener(this);
    }

    @Override
    public void setUpData() {
        // Super VIP is tested before VIP, so a user for whom both checks hold gets the "SVIP"
        // badge; a user with neither has the badge removed from the layout with GONE.
        if(GlobalCacheDataUtil.isSuperVip()){
            svip.setText("SVIP");
            svip.setVisibility(View.VISIBLE);
        }else if(GlobalCacheDataUtil.isVip()){
            svip.setText("VIP");
            svip.setVisibility(View.VISIBLE);
        }else{
            svip.setVisibility(View.GONE);
        }
        // Concatenating with an empty string makes the argument a String, so the CharSequence
        // overload of setText is used; a bare int would instead be read as a string resource id.
        userID.setText(""+GlobalCacheDataUtil.getUserID());
    }

    @Override
    public BaseFragment getFragment() {
        // Returns itself so tab handling code can treat this object as a BaseFragment.
        return this;
    }

    @Override
    public void onClick(View v) {
        // When the base class's isFastClick returns true, the tap is ignored before any navigation
        // happens.
        if (isFastClick()) return;
        // Each case matches one row registered in setUpView, and an id without a case does
        // nothing. The myCollect row opens DesignsCollectActivity, while myAttention opens
        // StudiosCollectActivity.
        switch (v.getId()) {
            case R.id.myAccount:
                gotoActivity(MyAccountActivity.class);
                break;
            case R.id.myOrders:
                gotoActivity(MyOrderActivity.class);
                break;
            case R.id.myRecommend:
                gotoActivity(RecommendActivity.class);
                break;
            case R.id.myCollect:
                gotoActivity(DesignsCollectActivity.class);
                break;
            case R.id.myAttention:
                gotoActivity(StudiosCollectActivity.class);
                break;
            case R.id.vipPrivilege:
                gotoActivity(VIPPrivilegeActivity.class);
                break;
            case R.id.feedback:
                gotoActivity(FeedBackActivity.class);
                break;
            case R.id.set:
                gotoActivity(SettingActivity.class);
                break;
        }
    }
}
