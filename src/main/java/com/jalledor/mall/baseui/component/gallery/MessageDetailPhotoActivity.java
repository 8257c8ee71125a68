/*
 * initializeView reads the intent extras and finds the views, initializeListener wires the buttons
 * and page changes, and initializeData fills the pager and jumps to the start index. photoList and
 * selectList are shared by all of them. Every page change or tick goes through showState to redraw
 * the counter, the tick icon and the confirm label. Every exit goes through back, which returns
 * selectList as the result.
 */
package com.jalledor.mall.baseui.component.gallery;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalledor.mall.R;
import com.jalledor.mall.baseui.component.gallery.component.GridImageView;
import com.jalledor.mall.baseui.component.gallery.component.ImageSelectorPictureLoader;
import com.jalledor.mall.baseui.ui.BaseActivity;

import java.util.ArrayList;

/**
 * 图片预览：左右翻看 photolist，从 index 开始；可编辑时勾选/取消当前图片（最多 maxSelectCount 张）。
 * 返回 RESULT_OK，"photolist" 为勾选的图片，"isComfirm" 为是否点了确定（返回键为 false）。
 */
public class MessageDetailPhotoActivity extends BaseActivity {

    private ViewPager pager;
    private TextView title;
    private ImageView select;
    private TextView confirm;
    private ArrayList<String> photoList;
    private ArrayList<String> selectList;
    private int maxSelectCount;
    private boolean isEditAble;
    private ImageSelectorPictureLoader loader;

    @Override
    protected int getLayoutId() {
        return R.layout.imageselect_activity_preview;
    }

    @Override
    protected void initializeView() {
        pager = (ViewPager) findViewById(R.id.preview_pager);
        title = (TextView) findViewById(R.id.preview_title);
        select = (ImageView) findViewById(R.id.preview_select);
        confirm = (TextView) findViewById(R.id.preview_confirm);
        Intent intent = getIntent();
        // Missing extras become empty lists, so the pager, counter and result never meet null.
        photoList = intent.getStringArrayListExtra("photolist");
        if (photoList == null) {
            photoList = new ArrayList<String>();
        }
        selectList = intent.getStringArrayListExtra("selectList");
        if (selectList == null) {
            selectList = new ArrayList<String>();
        }
        maxSelectCount = intent.getIntExtra("maxSelectCount", ImageSelector.MAX_COUNT);
        isEditAble = intent.getBooleanExtra("isEditAble", false);
        // Without isEditAble the tick and confirm button stay hidden, so the screen is view-only
        // and only a back action leaves it.
        select.setVisibility(isEditAble ? View.VISIBLE : View.GONE);
        confirm.setVisibility(isEditAble ? View.VISIBLE : View.GONE);
        // The loader gets the screen width in pixels and a Handler bound to this thread's looper;
        // it is released in onDestroy.
        loader = new ImageSelectorPictureLoader(this, getResources().getDisplayMetrics().widthPixels, new Handler());
    }

    @Override
    protected void initializeListener() {
        // The on-screen back arrow leaves like the back key: unconfirmed, but still returning
        // whatever is ticked.
        findViewById(R.id.preview_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back(false);
            }
        });
        select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleCurrent();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing ticked: confirming takes the photo on show.
                if (selectList.isEmpty() && !photoList.isEmpty()) {
                    selectList.add(photoList.get(pager.getCurrentItem()));
                }
                back(true);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Each page change redraws the counter and the tick for the photo now shown.
                showState();
            }
        });
    }

    @Override
    protected void initializeData() {
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return photoList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                GridImageView image = new GridImageView(MessageDetailPhotoActivity.this);
                // Scale type 1 makes GridImageView fit the whole photo inside the page instead of
                // cropping it.
                image.setScaleType(1);
                container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                loader.loadPictureForSliding(photoList.get(position), image, false, false);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(getIntent().getIntExtra("index", 0));
        // showState is called directly, because moving to the page the pager is already on, such
        // as index 0, reports no page change.
        showState();
    }

    /**
     * Unticks the shown photo if it is ticked, otherwise ticks it unless the cap is reached, when
     * only a toast appears. Example: with maxSelectCount 9 and 9 ticked, tapping an unticked photo
     * only shows the toast; tapping a ticked one drops the count to 8.
     */
    private void toggleCurrent() {
        if (photoList.isEmpty()) {
            return;
        }
        String path = photoList.get(pager.getCurrentItem());
        // Paths are compared as strings, so a path that appears twice in photoList shares one
        // tick.
        if (selectList.contains(path)) {
            selectList.remove(path);
        } else if (selectList.size() >= maxSelectCount) {
            showToast("最多只能选择" + maxSelectCount + "张照片哦！");
        } else {
            selectList.add(path);
        }
        showState();
    }

    private void showState() {
        int current = pager.getCurrentItem();
        // With no photos the counter reads 0/0; otherwise the 0-based page becomes 1-based, e.g.
        // page 2 of 5 shows 3/5.
        title.setText((photoList.isEmpty() ? 0 : current + 1) + "/" + photoList.size());
        boolean selected = !photoList.isEmpty() && selectList.contains(photoList.get(current));
        select.setImageResource(selected ? R.drawable.icon_selected : R.drawable.icon_select);
        // The label string is formatted with the ticked count and the cap, e.g. 2 and 9.
        confirm.setText(getString(R.string.btn_confirm_select, selectList.size(), maxSelectCount));
    }

    private void back(boolean isComfirm) {
        Intent data = new Intent();
        data.putExtra("isComfirm", isComfirm);
        // Confirm and back both set RESULT_OK, so callers must read isComfirm to tell them apart.
        data.putStringArrayListExtra("photolist", selectList);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here, so the default handling does not finish the activity
        // without result data.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back(false);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The loader is released before the activity's own teardown.
        loader.preDestory();
        super.onDestroy();
    }
}
