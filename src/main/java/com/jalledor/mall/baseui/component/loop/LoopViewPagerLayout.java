/*
 * Builds its own ViewPager and dot row in code, links the pager's page changes to the dots, and
 * fills both in setLoopData. A main-looper Handler drives the automatic moves: startLoop posts
 * loopRunnable, which moves one page and posts itself again until stopLoop. The adapter maps each
 * of its many positions back onto a banner by modulo, and selectIndicator applies the same modulo
 * to the dot count, which equals the banner count. bannerInfos is shared by the runnable, the
 * adapter and the click callbacks.
 */
package com.jalledor.mall.baseui.component.loop;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.jalledor.mall.baseui.component.jazzy.Util;
import com.jalledor.mall.baseui.component.loop.listener.OnBannerItemClickListener;
import com.jalledor.mall.baseui.component.loop.listener.OnLoadImageViewListener;
import com.jalledor.mall.baseui.component.loop.modle.BannerInfo;
import com.jalledor.mall.baseui.component.loop.modle.IndicatorLocation;
import com.jalledor.mall.baseui.component.loop.modle.LoopStyle;
import com.jalledor.mall.baseui.component.loop.utils.L;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * Banner carousel: a pager of images that moves on by itself every loop_ms (each slide takes
 * loop_duration), wraps round after the last banner, and shows a row of dots for the current one.
 * The settings are made first, then initializeData builds the pager, then the image loader, the
 * click listener and the banners are given.
 */
public class LoopViewPagerLayout extends RelativeLayout {

    /**
     * With more than one banner the pager holds this many rounds, starting in the middle, so it can
     * be moved on (or swiped back) for a long time without reaching an end.
     */
    private static final int LOOP_ROUNDS = 200;

    /**
     * The delay between moves and the length of one slide, in milliseconds; loop_duration only
     * takes effect when initializeData builds the pager.
     */
    private int loop_ms = 4000;
    private int loop_duration = 800;
    private IndicatorLocation indicatorLocation = IndicatorLocation.Center;
    /**
     * Drawable resource ids for the dots; left at 0, a dot gets no background.
     */
    private int normalBackground;
    private int selectedBackground;

    private ViewPager loopViewPager;
    private LinearLayout indicatorLayout;
    private OnLoadImageViewListener onLoadImageViewListener;
    private OnBannerItemClickListener onBannerItemClickListener;
    private ArrayList<BannerInfo> bannerInfos = new ArrayList<>();

    /**
     * Bound to the main looper, so the runnable touches views on the main thread whichever thread
     * calls startLoop.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable loopRunnable = new Runnable() {
        @Override
        public void run() {
            // With one banner or none nothing moves, yet the runnable keeps posting itself until
            // stopLoop.
            if (loopViewPager != null && bannerInfos.size() > 1) {
                // Moving to the next position instead of wrapping to 0 lets the last banner slide
                // forward into the first one.
                loopViewPager.setCurrentItem(loopViewPager.getCurrentItem() + 1, true);
            }
            // Each post reads loop_ms afresh, so a new delay applies from the next cycle.
            handler.postDelayed(this, loop_ms);
        }
    };

    public LoopViewPagerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoop_ms(int loop_ms) {
        this.loop_ms = loop_ms;
    }

    public void setLoop_duration(int loop_duration) {
        this.loop_duration = loop_duration;
    }

    /**
     * Empty, the only style, slides the pages with no added page effect.
     */
    public void setLoop_style(LoopStyle loop_style) {
    }

    public void setIndicatorLocation(IndicatorLocation indicatorLocation) {
        this.indicatorLocation = indicatorLocation;
    }

    public void setNormalBackground(int normalBackground) {
        this.normalBackground = normalBackground;
    }

    public void setSelectedBackground(int selectedBackground) {
        this.selectedBackground = selectedBackground;
    }

    public void setOnLoadImageViewListener(OnLoadImageViewListener onLoadImageViewListener) {
        this.onLoadImageViewListener = onLoadImageViewListener;
    }

    public void setOnBannerItemClickListener(OnBannerItemClickListener onBannerItemClickListener) {
        this.onBannerItemClickListener = onBannerItemClickListener;
    }

    /**
     * Builds the pager and the dot row with the settings made so far.
     */
    public void initializeData(Activity activity) {
        // Each call adds a new pager and dot row; resetInitializeData removes the old ones first
        // so they do not pile up.
        loopViewPager = new ViewPager(activity);
        // The slide length is fixed into this pager's scroller here, so a later setLoop_duration
        // does not change it.
        setScrollDuration(loopViewPager, loop_duration);
        addView(loopViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        indicatorLayout = new LinearLayout(activity);
        indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        switch (indicatorLocation) {
            case Left:
                params.addRule(ALIGN_PARENT_LEFT);
                break;
            case Right:
                params.addRule(ALIGN_PARENT_RIGHT);
                break;
            default:
                params.addRule(CENTER_HORIZONTAL);
                break;
        }
        // An 8 dp margin keeps the dot row off the banner's edges.
        int margin = Util.dpToPx(getResources(), 8);
        params.setMargins(margin, margin, margin, margin);
        addView(indicatorLayout, params);

        // The dots follow every page change, whether swiped or automatic.
        loopViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectIndicator(position);
            }
        });
    }

    /**
     * Drops the pager and builds it again, so banners of another count start afresh.
     */
    public void resetInitializeData(Activity activity) {
        // removeAllViews also removes any other view added to this layout.
        removeAllViews();
        initializeData(activity);
    }

    public void setLoopData(ArrayList<BannerInfo> data) {
        // A null list counts as empty; the given list is kept by reference, not copied.
        bannerInfos = data != null ? data : new ArrayList<BannerInfo>();
        // Requires initializeData to have run, since indicatorLayout and loopViewPager are created
        // there.
        indicatorLayout.removeAllViews();
        // One 8 dp square dot per banner, 3 dp apart; selectIndicator sets their backgrounds.
        for (int i = 0; i < bannerInfos.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Util.dpToPx(getResources(), 8), Util.dpToPx(getResources(), 8));
            params.setMargins(Util.dpToPx(getResources(), 3), 0, Util.dpToPx(getResources(), 3), 0);
            indicatorLayout.addView(dot, params);
        }
        // A new adapter makes the pager drop the old banners' pages. setOnLoadImageViewListener
        // must already have been called, because instantiateItem uses that listener for every
        // page.
        loopViewPager.setAdapter(new LoopPagerAdapter());
        // Starting in the middle round at a multiple of the banner count shows the first banner
        // and leaves room to swipe back. Example: 3 banners give 600 pages, starting at 300, which
        // is banner 0.
        int start = bannerInfos.size() > 1 ? bannerInfos.size() * (LOOP_ROUNDS / 2) : 0;
        loopViewPager.setCurrentItem(start, false);
        // The dots are set directly here instead of waiting for a page change.
        selectIndicator(start);
    }

    /**
     * Removes the banners and their dots.
     */
    public void resetView() {
        // A new empty list, so the list given to setLoopData is left untouched and the runnable
        // stops moving pages.
        bannerInfos = new ArrayList<>();
        if (loopViewPager != null) {
            // The null checks let this run before initializeData.
            loopViewPager.setAdapter(null);
        }
        if (indicatorLayout != null) {
            indicatorLayout.removeAllViews();
        }
    }

    public void startLoop() {
        // Removing first leaves one pending runnable, so calling startLoop twice does not double
        // the pace.
        handler.removeCallbacks(loopRunnable);
        handler.postDelayed(loopRunnable, loop_ms);
    }

    public void stopLoop() {
        handler.removeCallbacks(loopRunnable);
    }

    private void selectIndicator(int position) {
        int count = indicatorLayout.getChildCount();
        // With no dots there is nothing to mark, and the modulo below would divide by zero.
        if (count == 0) {
            return;
        }
        // Example: position 301 with 3 dots marks dot 1.
        int current = position % count;
        for (int i = 0; i < count; i++) {
            indicatorLayout.getChildAt(i).setBackgroundResource(i == current ? selectedBackground : normalBackground);
        }
    }

    /**
     * ViewPager keeps its slide scroller private; a scroller of the wanted duration is put in its
     * place. Without it the pager slides at its own speed.
     */
    private static void setScrollDuration(ViewPager viewPager, final int duration) {
        try {
            Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
            interpolatorField.setAccessible(true);
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            // The pager's own interpolator is reused so only the duration changes; startScroll
            // ignores the duration the pager asks for and uses the given one.
            Scroller scroller = new Scroller(viewPager.getContext(), (Interpolator) interpolatorField.get(null)) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int ignored) {
                    super.startScroll(startX, startY, dx, dy, duration);
                }
            };
            scrollerField.set(viewPager, scroller);
        } catch (Exception e) {
            // Any failure is logged and swallowed, so the banner is still built.
            L.e("LoopViewPagerLayout", e);
        }
    }

    private class LoopPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // One banner or none is not repeated, so a single banner cannot be swiped round.
            return bannerInfos.size() > 1 ? bannerInfos.size() * LOOP_ROUNDS : bannerInfos.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Every round maps back onto the same banner; with no banners getCount is 0, so this
            // division by the size is never reached.
            final int index = position % bannerInfos.size();
            ImageView imageView = onLoadImageViewListener.createImageView(getContext());
            onLoadImageViewListener.onLoadImageView(imageView, bannerInfos.get(index).url);
            // A tap reports the banner's index in bannerInfos together with the whole list, so the
            // listener can read that banner's data.
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onBannerItemClickListener != null) {
                        onBannerItemClickListener.onBannerClick(index, bannerInfos);
                    }
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
