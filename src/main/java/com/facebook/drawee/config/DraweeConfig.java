/*
 * Process-wide holder for a placeholder drawable and a failure drawable in static fields. Both are
 * null until set, and every caller shares the same instances.
 */
package com.facebook.drawee.config;

import android.graphics.drawable.Drawable;

public class DraweeConfig {
	private static Drawable placeholderDrawable;
	private static Drawable failDrawable;

	public static Drawable getPlaceholderDrawable() {
		return placeholderDrawable;
	}

	public static void setPlaceholderDrawable(Drawable placeholderDrawable) {
		DraweeConfig.placeholderDrawable = placeholderDrawable;
	}

	public static Drawable getFailDrawable() {
		return failDrawable;
	}

	public static void setFailDrawable(Drawable failDrawable) {
		DraweeConfig.failDrawable = failDrawable;
	}

}
