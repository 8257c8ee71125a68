/*
 * ImageView subclass that also carries an extra Bitmap, stored by setBackgroundBitmap and returned
 * by getBackgroundBitmap; its three constructors only pass through to ImageView.
 */
package com.bradeno.imagefetcher;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

public class FixedBackgroundImageView extends ImageView {

	/**
	 * Null until set; only the reference is kept.
	 */
	private Bitmap mBitmap;
	
	public FixedBackgroundImageView(Context context) {
		super(context);
	}
	
	public FixedBackgroundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public FixedBackgroundImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	/**
	 * 设置背景图.
	 * 
	 * @param bitmap
	 */
	public void setBackgroundBitmap(Bitmap bitmap)
	{
		mBitmap = bitmap;
	}
	
	/**
	 * 得到背景图.
	 * 
	 * @return 背景图
	 */
	public Bitmap getBackgroundBitmap()
	{
		return mBitmap;
	}
	
	
	
}
