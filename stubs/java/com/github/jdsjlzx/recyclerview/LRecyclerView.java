// Stand-in for LRecyclerView's LRecyclerView (jdsjlzx/LRecyclerView), written from its callers.
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;

/**
 * A RecyclerView for an {@link LRecyclerViewAdapter}, with pull to refresh and load more.
 * <ul>
 * <li>Pulling down at the top past the header's height and letting go, or calling refresh(),
 * shows the refreshing header and calls the OnRefreshListener; refreshComplete ends it.</li>
 * <li>Coming to rest with the last item in view calls the OnLoadMoreListener, with the footer
 * showing the loading hint; refreshComplete ends it, setNoMore(true) shows the no-more hint and
 * stops further calls until setNoMore(false) or a new refresh.</li>
 * <li>setOnNetWorkErrorListener shows the network-error hint in the footer; tapping it shows the
 * loading hint and calls reload().</li>
 * <li>With an empty view set, the empty view shows and the list hides while the inner adapter has
 * no items, and the other way round.</li>
 * </ul>
 * The header and footer are built in code and added to the adapter's rows by setAdapter.
 */
public class LRecyclerView extends RecyclerView {
    private static final float DRAG_RATE = 2.0f;

    private boolean mPullRefreshEnabled = true;
    private boolean mLoadMoreEnabled = true;
    private boolean mRefreshing;
    private boolean mLoadingData;
    private boolean mNoMore;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private LScrollListener mLScrollListener;
    private RefreshHeader mRefreshHeader;
    private LoadingFooter mLoadMoreFooter;
    private View mEmptyView;
    private LRecyclerViewAdapter mWrapAdapter;
    private float mLastY = -1;
    private int mScrolledXDistance;
    private int mScrolledYDistance;
    /** 1 while the content last moved up, -1 while it last moved down, 0 before any scroll. */
    private int mScrollDirection;

    private final AdapterDataObserver mDataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            checkEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkEmpty();
        }
    };

    public LRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mRefreshHeader = new RefreshHeader(context);
        mLoadMoreFooter = new LoadingFooter(context);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (mWrapAdapter != null) {
            mWrapAdapter.unregisterAdapterDataObserver(mDataObserver);
        }
        mWrapAdapter = null;
        if (adapter instanceof LRecyclerViewAdapter) {
            mWrapAdapter = (LRecyclerViewAdapter) adapter;
            mWrapAdapter.setRefreshHeader(mRefreshHeader);
            if (mLoadMoreEnabled && !mWrapAdapter.hasFooterView(mLoadMoreFooter)) {
                mWrapAdapter.addFooterView(mLoadMoreFooter);
            }
            mWrapAdapter.registerAdapterDataObserver(mDataObserver);
        }
        mScrolledXDistance = 0;
        mScrolledYDistance = 0;
        super.setAdapter(adapter);
        checkEmpty();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.mLoadMoreListener = listener;
    }

    public void setLScrollListener(LScrollListener listener) {
        this.mLScrollListener = listener;
    }

    public void setOnNetWorkErrorListener(OnNetWorkErrorListener listener) {
        mLoadingData = false;
        mLoadMoreFooter.setNetWorkErrorListener(listener);
        mLoadMoreFooter.setState(LoadingFooter.STATE_NETWORK_ERROR);
    }

    public void setEmptyView(View emptyView) {
        this.mEmptyView = emptyView;
        checkEmpty();
    }

    public void setPullRefreshEnabled(boolean enabled) {
        this.mPullRefreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        this.mLoadMoreEnabled = enabled;
        if (mWrapAdapter == null) {
            return;
        }
        if (enabled && !mWrapAdapter.hasFooterView(mLoadMoreFooter)) {
            mWrapAdapter.addFooterView(mLoadMoreFooter);
        } else if (!enabled) {
            mWrapAdapter.removeFooterView(mLoadMoreFooter);
        }
    }

    /** The arguments are colour resource ids. */
    public void setHeaderViewColor(int indicatorColor, int hintColor, int backgroundColor) {
        mRefreshHeader.setViewColor(color(indicatorColor), color(hintColor), color(backgroundColor));
    }

    /** The arguments are colour resource ids. */
    public void setFooterViewColor(int indicatorColor, int hintColor, int backgroundColor) {
        mLoadMoreFooter.setViewColor(color(indicatorColor), color(hintColor), color(backgroundColor));
    }

    public void setFooterViewHint(String loading, String noMore, String noNetWork) {
        mLoadMoreFooter.setHint(loading, noMore, noNetWork);
    }

    /**
     * Shows the refreshing header and calls the OnRefreshListener, as a finished pull would. Does
     * nothing while a refresh runs, with pull to refresh off or with no listener.
     */
    public void refresh() {
        if (mRefreshing || !mPullRefreshEnabled || mRefreshListener == null) {
            return;
        }
        mRefreshHeader.setState(RefreshHeader.STATE_REFRESHING);
        mRefreshHeader.setVisibleHeight(mRefreshHeader.getContentHeight());
        startRefresh();
    }

    /**
     * Ends the running refresh (the header closes) or the running load (the footer hint goes).
     * The page size is not needed here.
     */
    public void refreshComplete(int pageSize) {
        // This stub ignores pageSize. In the library, a refresh that leaves the inner adapter with
        // fewer items than pageSize also hides the load-more footer.
        if (mRefreshing) {
            mRefreshing = false;
            mRefreshHeader.refreshComplete();
        } else if (mLoadingData) {
            mLoadingData = false;
            mLoadMoreFooter.setState(LoadingFooter.STATE_NORMAL);
        }
    }

    public void setNoMore(boolean noMore) {
        mLoadingData = false;
        mNoMore = noMore;
        mLoadMoreFooter.setState(noMore ? LoadingFooter.STATE_NO_MORE : LoadingFooter.STATE_NORMAL);
    }

    private void startRefresh() {
        mRefreshing = true;
        mLoadingData = false;
        mNoMore = false;
        mLoadMoreFooter.setState(LoadingFooter.STATE_NORMAL);
        mRefreshListener.onRefresh();
    }

    private int color(int colorResId) {
        return ContextCompat.getColor(getContext(), colorResId);
    }

    private void checkEmpty() {
        if (mEmptyView == null || mWrapAdapter == null) {
            return;
        }
        boolean empty = mWrapAdapter.getInnerAdapter().getItemCount() == 0;
        mEmptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    /** The refresh header is the first row, so it is attached only while the list is at its top. */
    private boolean isOnTop() {
        return mRefreshHeader.getParent() != null;
    }

    private boolean canPull() {
        return mPullRefreshEnabled && mRefreshListener != null && !mRefreshing && isOnTop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                if (canPull()) {
                    mRefreshHeader.onMove(deltaY / DRAG_RATE);
                    if (mRefreshHeader.getVisibleHeight() > 0) {
                        return false;
                    }
                }
                break;
            default:
                mLastY = -1;
                if (canPull() && mRefreshHeader.releaseAction()) {
                    startRefresh();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        mScrolledXDistance = Math.max(0, mScrolledXDistance + dx);
        mScrolledYDistance = Math.max(0, mScrolledYDistance + dy);
        if (mLScrollListener == null) {
            return;
        }
        if (dy > 0 && mScrollDirection != 1) {
            mScrollDirection = 1;
            mLScrollListener.onScrollUp();
        } else if (dy < 0 && mScrollDirection != -1) {
            mScrollDirection = -1;
            mLScrollListener.onScrollDown();
        }
        mLScrollListener.onScrolled(mScrolledXDistance, mScrolledYDistance);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (mLScrollListener != null) {
            mLScrollListener.onScrollStateChanged(state);
        }
        if (state != SCROLL_STATE_IDLE || mLoadMoreListener == null || !mLoadMoreEnabled
                || mRefreshing || mLoadingData || mNoMore) {
            return;
        }
        LayoutManager layoutManager = getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager) || layoutManager.getItemCount() == 0) {
            return;
        }
        // The footers come after the last item; the idle load-more footer has no height, so it is
        // never counted as in view.
        int footers = mWrapAdapter != null ? mWrapAdapter.getFooterViewsCount() : 0;
        int lastVisible = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        if (lastVisible >= layoutManager.getItemCount() - 1 - footers) {
            mLoadingData = true;
            mLoadMoreFooter.setState(LoadingFooter.STATE_LOADING);
            mLoadMoreListener.onLoadMore();
        }
    }

    /**
     * Scroll callbacks: onScrollUp when the content starts moving up (towards the end),
     * onScrollDown when it starts moving back, onScrolled with the distances scrolled from the top.
     */
    public interface LScrollListener {
        void onScrollUp();

        void onScrollDown();

        void onScrolled(int distanceX, int distanceY);

        void onScrollStateChanged(int state);
    }

    private static int dp(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /** A vertical row holding a centred line: a small spinner and a hint beside it. */
    private static class StatusRow extends LinearLayout {
        final LinearLayout mContent;
        final ProgressBar mProgressBar;
        final TextView mHintTv;

        StatusRow(Context context) {
            super(context);
            setOrientation(VERTICAL);
            mContent = new LinearLayout(context);
            mContent.setOrientation(HORIZONTAL);
            mContent.setGravity(Gravity.CENTER);
            mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
            mContent.addView(mProgressBar, new LinearLayout.LayoutParams(dp(context, 20), dp(context, 20)));
            mHintTv = new TextView(context);
            mHintTv.setPadding(dp(context, 8), 0, 0, 0);
            mContent.addView(mHintTv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        void setViewColor(int indicatorColor, int hintColor, int backgroundColor) {
            mProgressBar.setIndeterminateTintList(ColorStateList.valueOf(indicatorColor));
            mHintTv.setTextColor(hintColor);
            setBackgroundColor(backgroundColor);
        }
    }

    /**
     * The pull-to-refresh row: its height is how far the list has been pulled, its content (a
     * spinner and a hint) sits at its bottom.
     */
    private static class RefreshHeader extends StatusRow {
        static final int STATE_NORMAL = 0;
        static final int STATE_RELEASE_TO_REFRESH = 1;
        static final int STATE_REFRESHING = 2;

        private final int mContentHeight;
        private int mState = STATE_NORMAL;

        RefreshHeader(Context context) {
            super(context);
            setGravity(Gravity.BOTTOM);
            mContentHeight = dp(context, 50);
            mContent.setVisibility(INVISIBLE);
            mProgressBar.setVisibility(GONE);
            mHintTv.setText("下拉刷新");
            addView(mContent, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mContentHeight));
            setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        }

        int getContentHeight() {
            return mContentHeight;
        }

        int getVisibleHeight() {
            return getLayoutParams().height;
        }

        void setVisibleHeight(int height) {
            ViewGroup.LayoutParams lp = getLayoutParams();
            lp.height = Math.max(0, height);
            setLayoutParams(lp);
            // Closed, the header shows nothing.
            mContent.setVisibility(lp.height > 0 ? VISIBLE : INVISIBLE);
        }

        void setState(int state) {
            mState = state;
            mProgressBar.setVisibility(state == STATE_REFRESHING ? VISIBLE : GONE);
            if (state == STATE_REFRESHING) {
                mHintTv.setText("正在刷新...");
            } else if (state == STATE_RELEASE_TO_REFRESH) {
                mHintTv.setText("释放立即刷新");
            } else {
                mHintTv.setText("下拉刷新");
            }
        }

        void onMove(float delta) {
            if (getVisibleHeight() > 0 || delta > 0) {
                setVisibleHeight((int) delta + getVisibleHeight());
                if (mState != STATE_REFRESHING) {
                    setState(getVisibleHeight() > mContentHeight ? STATE_RELEASE_TO_REFRESH : STATE_NORMAL);
                }
            }
        }

        /** On letting go: true when pulled far enough to refresh; the header then stays open. */
        boolean releaseAction() {
            boolean refresh = mState == STATE_RELEASE_TO_REFRESH && getVisibleHeight() > mContentHeight;
            if (refresh) {
                setState(STATE_REFRESHING);
            }
            setVisibleHeight(mState == STATE_REFRESHING ? mContentHeight : 0);
            return refresh;
        }

        void refreshComplete() {
            setState(STATE_NORMAL);
            setVisibleHeight(0);
        }
    }

    /**
     * The load-more row: empty while idle, a spinner and the loading hint while loading, the
     * no-more hint, or the network-error hint that reloads when tapped.
     */
    private static class LoadingFooter extends StatusRow {
        static final int STATE_NORMAL = 0;
        static final int STATE_LOADING = 1;
        static final int STATE_NO_MORE = 2;
        static final int STATE_NETWORK_ERROR = 3;

        private String mLoadingHint = "正在加载...";
        private String mNoMoreHint = "已经全部加载完毕";
        private String mNoNetWorkHint = "网络不给力啊，点击再试一次吧";
        private int mState = STATE_NORMAL;
        private OnNetWorkErrorListener mNetWorkErrorListener;

        LoadingFooter(Context context) {
            super(context);
            mContent.setMinimumHeight(dp(context, 50));
            addView(mContent, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mState == STATE_NETWORK_ERROR && mNetWorkErrorListener != null) {
                        setState(STATE_LOADING);
                        mNetWorkErrorListener.reload();
                    }
                }
            });
            setState(STATE_NORMAL);
        }

        void setHint(String loading, String noMore, String noNetWork) {
            mLoadingHint = loading;
            mNoMoreHint = noMore;
            mNoNetWorkHint = noNetWork;
            setState(mState);
        }

        void setNetWorkErrorListener(OnNetWorkErrorListener listener) {
            mNetWorkErrorListener = listener;
        }

        void setState(int state) {
            mState = state;
            mContent.setVisibility(state == STATE_NORMAL ? GONE : VISIBLE);
            mProgressBar.setVisibility(state == STATE_LOADING ? VISIBLE : GONE);
            if (state == STATE_LOADING) {
                mHintTv.setText(mLoadingHint);
            } else if (state == STATE_NO_MORE) {
                mHintTv.setText(mNoMoreHint);
            } else if (state == STATE_NETWORK_ERROR) {
                mHintTv.setText(mNoNetWorkHint);
            } else {
                mHintTv.setText("");
            }
        }
    }
}
