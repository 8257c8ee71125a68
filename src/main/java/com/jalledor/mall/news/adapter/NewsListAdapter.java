/*
 * Binds NewsEntity rows to news_list_item: every bind restyles the image's Fresco hierarchy to
 * center-crop, with one shared default drawable as both placeholder and failure image. It then
 * loads the cover from the web through FrescoLoader, or clears the image, and sets the title.
 */
package com.jalledor.mall.news.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.bradeno.imageloader.main.FrescoLoader;
import com.jalledor.mall.R;
import com.jalledor.mall.basebusiness.utils.ActivityHelper;
import com.jalledor.mall.baseui.adapter.ListBaseAdapter;
import com.jalledor.mall.baseui.adapter.SuperViewHolder;
import com.jalledor.mall.biz.api.news.entity.NewsEntity;

/**
 * 新闻列表适配器
 */

public class NewsListAdapter extends ListBaseAdapter<NewsEntity> {

	/**
	 * Holds only the hierarchy of the most recently bound row; it is reassigned on every bind and
	 * read nowhere else in this class.
	 */
	private GenericDraweeHierarchy avHierarchy;


	public NewsListAdapter(Context context) {
		super(context);
	}

	@Override
	public int getLayoutId() {
		return R.layout.news_list_item;
	}

	@Override
	public void onBindItemHolder(SuperViewHolder holder, int position) {
		SimpleDraweeView mPatternSdv = holder.getView(R.id.image);
		// Scaling and default images are reapplied on every bind, so a recycled row always starts
		// from the same look whatever the previous item set.
		avHierarchy = mPatternSdv.getHierarchy();
		avHierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
		avHierarchy.setFailureImage(ContextCompat.getDrawable(ActivityHelper.getContext(), R.drawable.bg_vertical_defualt_image),
				ScalingUtils.ScaleType.CENTER_CROP);
		avHierarchy.setPlaceholderImage(ContextCompat.getDrawable(ActivityHelper.getContext(), R.drawable.bg_vertical_defualt_image),
				ScalingUtils.ScaleType.CENTER_CROP);
		TextView title = holder.getView(R.id.title);
		NewsEntity newsEntity = mDataList.get(position);
		// With no cover URL no load starts, and the view is cleared to the placeholder.
		if (newsEntity != null&& !TextUtils.isEmpty(newsEntity.getCoverimage())) {
			// The third argument is passed as null, so no extra load options or listener are
			// supplied.
			FrescoLoader.getInstance().loadImageFromWeb(mPatternSdv, newsEntity.getCoverimage(), null);
		} else {
			mPatternSdv.setImageURI((Uri) null);
		}
		title.setText(newsEntity.getTitle());
	}
}
