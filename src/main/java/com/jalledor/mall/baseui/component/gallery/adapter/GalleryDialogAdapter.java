/*
 * Fills a folder list for the picture chooser from three parallel arrays indexed by position:
 * folder paths, a cover picture path and a picture count. Each row shows the last path segment of
 * the folder, the count, and a cover thumbnail loaded through the sliding queue of
 * ImageSelectorPictureLoader. Rows are recycled, and their child views are fetched through
 * CommonViewHolder.
 */
package com.jalledor.mall.baseui.component.gallery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalledor.mall.R;
import com.jalledor.mall.baseui.component.gallery.component.GridImageView;
import com.jalledor.mall.baseui.component.gallery.component.ImageSelectorPictureLoader;
import com.jalledor.mall.baseui.component.gallery.utils.CommonViewHolder;

public class GalleryDialogAdapter extends BaseAdapter {
	
	/**
	 * All three arrays must hold one entry per folder; getCount uses this one's length.
	 */
	private String foldersArray[];
	private String firstPics[];
	private Integer countArray[];
	private Context context;
	private LayoutInflater mLayoutInflater;
	
	ImageSelectorPictureLoader imageSelectorPictureLoader;
	
	public GalleryDialogAdapter(Context context, String foldersArray[], String firstPics[],
			Integer countArray[], ImageSelectorPictureLoader imageSelectorPictureLoader) {
		
		this.context = context;
		mLayoutInflater = LayoutInflater.from(context);
		this.foldersArray = foldersArray;
		this.firstPics = firstPics;
		this.countArray = countArray;
		this.imageSelectorPictureLoader = imageSelectorPictureLoader;
	}

	@Override
	public int getCount() {
		return foldersArray.length;
	}

	@Override
	public String getItem(int position) {
		return foldersArray[position];
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated against the parent with attachToRoot false, so the row's layout parameters
			// from the XML are kept.
			convertView = mLayoutInflater.inflate(R.layout.imageselect_item_gallery_dialog, parent, false);
			
		}
		GridImageView firstPic = CommonViewHolder.get(convertView,R.id.first_pic);
		final TextView foldername = CommonViewHolder.get(convertView,R.id.folder_name);
		final TextView foldercount = CommonViewHolder.get(convertView,R.id.folder_count);
		
		// The cover is bounded to a square whose side is the list row height resource, converted
		// to whole pixels.
		int width = context.getResources().getDimensionPixelSize(R.dimen.slidingmenu_list_height);
		firstPic.setViewBounds(width, width);
		firstPic.setScaleType(0);
		// Loads through the sliding task set, so this cover load is paused and resumed by
		// cancelActiveSlidingTasks and resumeSlidingTasks.
		imageSelectorPictureLoader.loadPictureForSliding(firstPics[position], firstPic, false, false);
		
		foldername.setText(getPath(position));
		foldercount.setText(countArray[position]+"");
		
		return convertView;
	}
	
	/**
	 * Returns the text after the last slash: "/storage/DCIM/Camera" gives "Camera", a path without
	 * a slash is returned whole, and a path ending in a slash gives an empty string.
	 */
	private String getPath(int position){
		String content = foldersArray[position];
		 int index = content.lastIndexOf("/");
		 return content.substring(index+1);
	}

}
