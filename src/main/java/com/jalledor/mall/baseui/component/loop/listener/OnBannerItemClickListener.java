/*
 * Callback a banner invokes on tap, given the tapped index and the full list of banner entries.
 */
package com.jalledor.mall.baseui.component.loop.listener;

import com.jalledor.mall.baseui.component.loop.modle.BannerInfo;

import java.util.ArrayList;

public interface OnBannerItemClickListener {
    void onBannerClick(int position, ArrayList<BannerInfo> bannerInfoList);
}
