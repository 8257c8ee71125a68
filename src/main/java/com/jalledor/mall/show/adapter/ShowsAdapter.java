/*
 * Supplies one full-width image page per ShowEntity to a JazzyViewPager. instantiateItem inflates
 * a page and sizes it to the screen height minus a 186dp bottom area and the status bar. It loads
 * the entity's image through FrescoLoader and makes a tap open BigPhotoActivity with that image
 * URL. It also registers the page with the pager under its position so destroyItem can find it
 * again. notifyDataSetChanged stores the item count in mChildCount, and getItemPosition answers
 * POSITION_NONE that many times, so the pager drops its current pages and builds them again
 * instead of keeping stale ones.
 */
package com.jalledor.mall.show.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.bradeno.imageloader.main.FrescoLoader;
import com.jalledor.mall.R;
import com.jalledor.mall.basebusiness.utils.ActivityHelper;
import com.jalledor.mall.baseui.component.jazzy.JazzyViewPager;
import com.jalledor.mall.baseui.component.jazzy.OutlineContainer;
import com.jalledor.mall.baseui.utils.XDensityUtils;
import com.jalledor.mall.biz.api.show.entity.ShowEntity;
import com.jalledor.mall.design.BigPhotoActivity;

import java.util.List;

public class ShowsAdapter extends PagerAdapter {

    private JazzyViewPager viewPager;

    private List<ShowEntity> showEntities;

    private LayoutInflater mInflater;

    private Context context;

    /**
     * Reassigned on every instantiateItem call, so it only ever holds the hierarchy of the most
     * recently built page.
     */
    private GenericDraweeHierarchy avHierarchy;

    /**
     * Number of POSITION_NONE answers still owed after the last notifyDataSetChanged;
     * getItemPosition counts it down to zero.
     */
    int mChildCount;

    public ShowsAdapter(Context context, JazzyViewPager viewPager,
                        List<ShowEntity> showEntities) {
        this.context = context;
        this.viewPager = viewPager;
        this.showEntities = showEntities;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return showEntities.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // JazzyViewPager may wrap a page in an OutlineContainer, so the page object returned by
        // instantiateItem is then the container's first child, not the view itself.
        if (view instanceof OutlineContainer) {
            return ((OutlineContainer) view).getChildAt(0) == obj;
        } else {
            return view == obj;
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        // Inflated without a parent, so the layout root's own size attributes are not applied; the
        // heights below are set in code instead.
        View view = mInflater.inflate(R.layout.item_shows, null, false);
        SimpleDraweeView mPatternSdv = (SimpleDraweeView) view.findViewById(R.id.image);
        avHierarchy = mPatternSdv.getHierarchy();
        // Placeholder, failure image and loaded image all use CENTER_CROP, so the page is filled
        // whichever one is showing.
        avHierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        avHierarchy.setFailureImage(ContextCompat.getDrawable(ActivityHelper.getContext(),
                R.drawable.bg_vertical_defualt_image), ScalingUtils.ScaleType.CENTER_CROP);
        avHierarchy.setPlaceholderImage(ContextCompat.getDrawable(ActivityHelper.getContext(),
                R.drawable.bg_vertical_defualt_image), ScalingUtils.ScaleType.CENTER_CROP);
        int screenHeight = XDensityUtils.getScreenHeight();
        int bottomHeight = XDensityUtils.dp2px(186);
        int statusBarHeight = XDensityUtils.getStatusBarHeight();
        // Example: a 1920px screen, 186dp giving 558px at density 3, and a 72px status bar leave
        // 1920 - 558 - 72 = 1290px for the image.
        int scrollHeight = screenHeight - bottomHeight - statusBarHeight;
        mPatternSdv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                scrollHeight));
        LinearLayout.LayoutParams paramview = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                scrollHeight);
        view.setLayoutParams(paramview);

        if (null != showEntities) {
            final ShowEntity showEntity = showEntities.get(position);
            // When the URL is empty or the entity is null, no load is started and the placeholder
            // drawable stays visible.
            if (null != showEntity && !TextUtils.isEmpty(showEntity.getImage_showah())) {
                FrescoLoader.getInstance()
                        .loadImageFromWeb(mPatternSdv,showEntity.getImage_showah(), null);
            }

            // The listener is attached even for a null entity or empty URL; the same check inside
            // onClick then makes the tap do nothing.
            mPatternSdv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != showEntity && !TextUtils.isEmpty(showEntity.getImage_showah())) {
                        Intent intent = new Intent(context, BigPhotoActivity.class);
                        intent.putExtra("big_image_url", showEntity.getImage_showah());
                        context.startActivity(intent);
                    }
                }
            });
        }
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Records the view for this position; destroyItem relies on this mapping to find what to
        // remove.
        viewPager.setObjectForPosition(view, position);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object obj) {

        // Removes the view the pager recorded for the position rather than the passed object.
        container.removeView(viewPager.findViewFromObject(position));
    }

    @Override
    public void notifyDataSetChanged() {
        // Counted before calling super, because super triggers getItemPosition for each existing
        // page and those calls consume this count.
        mChildCount = getCount();
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // Example: with 5 items, notifyDataSetChanged sets the count to 5; the next five calls
        // return POSITION_NONE and a sixth falls through to the default answer.
        if (mChildCount > 0) {
            mChildCount--;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }
}
