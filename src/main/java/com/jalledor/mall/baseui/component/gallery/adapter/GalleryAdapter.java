/*
 * Backs a three-column photo grid in which each cell shows a thumbnail, loaded through
 * ImageSelectorPictureLoader, and a select toggle. The toggle state lives in a boolean array that
 * runs parallel to the picture paths. When isAll is set, an extra take-photo cell is put first at
 * position 0, so every picture index becomes position minus one. Subclasses decide what a
 * selection means through addImage and isMaxLimit, while the adapter flips the shared array itself
 * and redraws only the tapped icon. If the cell layout fails to inflate twice, every later cell is
 * a blank text view.
 */
package com.jalledor.mall.baseui.component.gallery.adapter;

import android.content.Context;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalledor.mall.R;
import com.jalledor.mall.baseui.component.gallery.component.GridImageView;
import com.jalledor.mall.baseui.component.gallery.component.ImageSelectorPictureLoader;

/**
 * 相册
 */
public abstract class GalleryAdapter extends BaseAdapter {

	private Context mCtx;

	/**
	 * Picture paths; mPicselect must be at least this long because both are indexed with the same
	 * picture index.
	 */
	private String[] mPics;
	/**
	 * Set after a second inflation failure and never cleared, so getView returns blank cells from
	 * then on.
	 */
	private boolean errorFlag = false;

	private ImageSelectorPictureLoader imageSelectorPictureLoader;

	/**
	 * Side length in pixels of each square cell, computed once in the constructor.
	 */
	private int grid_width;

	private boolean[] mPicselect;

	private boolean isAll;

	public GalleryAdapter(Context context, GridView grid, String[] myList,
			boolean[] picSelect,
			ImageSelectorPictureLoader imageSelectorPictureLoader, boolean isAll) {
		mCtx = context;

		mPics = myList;

		float space_width = context.getResources().getDimension(
				R.dimen.image_selector_gridview_horizontalSpacing);

		int screenWidth = mCtx.getResources().getDisplayMetrics().widthPixels;
		// Three columns share the screen width minus two horizontal gaps; for example, a width of
		// 1080 px and a spacing of 6 px give (1080 - 12) / 3 = 356 px.
		grid_width = (int) ((screenWidth - 2.0F * space_width) / 3.0F);
		this.imageSelectorPictureLoader = imageSelectorPictureLoader;

		this.isAll = isAll;
		this.mPicselect = picSelect;
	}

	@Override
	public int getCount() {
		// With isAll the take-photo cell adds one, so 10 pictures give 11 cells.
		return isAll ? mPics.length + 1 : mPics.length;
	}

	@Override
	public Object getItem(int position) {
		// With isAll, position 0 is the take-photo cell (no picture) and later positions are
		// shifted back by one, as in getView.
		return isAll ? (position == 0 ? null : mPics[position - 1]) : mPics[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Only the reference is replaced; click listeners already created read the field when clicked,
	 * so they also act on the new array.
	 */
	public void setImagestate(boolean[] selectstate) {
		this.mPicselect = selectstate;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// Once inflation has failed for good, every cell is an empty TextView and holds no
		// ViewHolder.
		if (errorFlag) {
			TextView textView = new TextView(mCtx);
			textView.setText(" ");
			return textView;
		}
		ViewHolder viewHolder;
		// A new cell is inflated without a parent; if the first attempt fails, System.gc() is
		// requested and inflation is tried once more before the adapter gives up.
		if (convertView == null) {
			try {
				convertView = LayoutInflater.from(mCtx).inflate(
						R.layout.imageselect_item_photo_grid, null);
			} catch (InflateException e) {
				convertView = null;
				e.printStackTrace();
			}
			if (convertView == null) {
				System.gc();
				try {
					convertView = LayoutInflater.from(mCtx).inflate(
							R.layout.imageselect_item_photo_grid, null);
				} catch (InflateException e) {
					errorFlag = true;
					e.printStackTrace();
					TextView textView = new TextView(mCtx);
					textView.setText(" ");
					return textView;
				}
			}

			viewHolder = new ViewHolder();
			viewHolder.gridImg = (GridImageView) convertView
					.findViewById(R.id.grid_image);
			viewHolder.select = (ImageView) convertView
					.findViewById(R.id.btn_preview);
			viewHolder.takephoto = (RelativeLayout) convertView
					.findViewById(R.id.takephoto);
			// The same LayoutParams object is given to the thumbnail and the take-photo layer, so
			// both come out as grid_width squares.
			ViewGroup.LayoutParams params = viewHolder.gridImg.getLayoutParams();
			params.width = grid_width;
			params.height = grid_width;
			viewHolder.gridImg.setLayoutParams(params);
			viewHolder.takephoto.setLayoutParams(params);
			viewHolder.gridImg.setViewBounds(grid_width, grid_width);
			viewHolder.gridImg.setScaleType(0);

			convertView.setTag(viewHolder);
		} else {
			// A recycled cell keeps the holder tagged when it was created, so findViewById runs
			// only once per inflated view.
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// The take-photo cell hides the select icon and has no click handler of its own in this
		// adapter.
		if (position == 0 && isAll) {
			viewHolder.takephoto.setVisibility(View.VISIBLE);
			viewHolder.select.setVisibility(View.GONE);
		} else {
			viewHolder.select.setVisibility(View.VISIBLE);
			if (isAll) {
				if (mPicselect[position - 1]) {
					viewHolder.select
							.setImageResource(R.drawable.icon_selected);
				} else {
					viewHolder.select.setImageResource(R.drawable.icon_select);
				}

				final String uri = mPics[position - 1];

				viewHolder.takephoto.setVisibility(View.GONE);
				// The listener captures this position and uri; deselecting always succeeds, while
				// selecting is refused when isMaxLimit() is true, but addImage(uri, false) is
				// still called, so the subclass sees every attempt to add.
				viewHolder.select.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (mPicselect[position - 1]) {
							mPicselect[position - 1] = false;
							((ImageView) v)
									.setImageResource(R.drawable.icon_select);
							addImage(uri, true);
						} else {
							if (!isMaxLimit()) {
								mPicselect[position - 1] = true;
								((ImageView) v)
										.setImageResource(R.drawable.icon_selected);
							}
							addImage(uri, false);
						}
					}
				});

				// The path is stored as the view's tag so that
				// ImageSelectorPictureLoader.resumeGridTasks can tell whether a paused load still
				// matches this cell.
				viewHolder.gridImg.setTag(mPics[position - 1]);
				imageSelectorPictureLoader.loadPictureForGrid(uri,
						viewHolder.gridImg, false, false);
			} else {

				// Without isAll the position is the picture index itself, with no shift.
				if (mPicselect[position]) {
					viewHolder.select
							.setImageResource(R.drawable.icon_selected);
				} else {
					viewHolder.select.setImageResource(R.drawable.icon_select);
				}

				final String uri = mPics[position];
				viewHolder.takephoto.setVisibility(View.GONE);
				viewHolder.select.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (mPicselect[position]) {
							mPicselect[position] = false;
							((ImageView) v)
									.setImageResource(R.drawable.icon_select);
							addImage(uri, true);
						} else {
							if (!isMaxLimit()) {
								mPicselect[position] = true;
								((ImageView) v)
										.setImageResource(R.drawable.icon_selected);
							}
							addImage(uri, false);
						}
					}
				});

				viewHolder.gridImg.setTag(mPics[position]);
				imageSelectorPictureLoader.loadPictureForGrid(uri,
						viewHolder.gridImg, false, false);
			}

		}
		return convertView;
	}

	/**
	 * Caches the three child views of a cell that getView looks up once.
	 */
	public class ViewHolder {

		ImageView select;

		GridImageView gridImg;
		RelativeLayout takephoto;
	}

	/**
	 * remove is true when a picture is deselected and false when selecting is attempted.
	 */
	public abstract void addImage(String uri, boolean remove);

	/**
	 * Checked before a picture is marked as selected; true blocks the change.
	 */
	public abstract boolean isMaxLimit();

}
