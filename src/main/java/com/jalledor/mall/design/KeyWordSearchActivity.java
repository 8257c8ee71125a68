/*
 * Search screen. The user types a keyword, picks a photo, or taps an entry in their saved search
 * history. Each typed search is stored through LiteOrm with a timestamp, and every path opens
 * SearchResultActivity. Its extras say whether the search source is "text" or "photo", along with
 * the keyword or the image info. The history list is loaded once in initializeData and kept in
 * step with storage when an entry is deleted.
 */
package com.jalledor.mall.design;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.jalledor.mall.R;
import com.jalledor.mall.basebusiness.config.ConstantValues;
import com.jalledor.mall.basebusiness.utils.LiteOrmHelper;
import com.jalledor.mall.baseui.component.gallery.ImageSelector;
import com.jalledor.mall.baseui.component.widget.SearchEditText;
import com.jalledor.mall.baseui.ui.BaseActivity;
import com.jalledor.mall.design.adapter.SearchHistoryAdapter;
import com.jalledor.mall.design.entity.ImageInfoEntity;
import com.jalledor.mall.design.entity.SearchHistoryEntity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 关键字搜索
 */

public class KeyWordSearchActivity extends BaseActivity {
    private ImageView mBackIv;
    private SearchEditText mSearchEdt;
    private RelativeLayout mToPhotoSearchLl;
    private ImageView mSearchCameraIv;
    private TextView mSearchCameraTv;
    private LRecyclerView mSearchRecyclerView;
    private String searchKey;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private SearchHistoryAdapter searchHistoryAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_key_word;
    }

    @Override
    protected void initializeView() {

        mBackIv = (ImageView) findViewById(R.id.mBackIv);
        mSearchEdt = (SearchEditText) findViewById(R.id.mSearchEdt);
        mToPhotoSearchLl = (RelativeLayout) findViewById(R.id.to_photo_search_ll);
        mSearchCameraIv = (ImageView) findViewById(R.id.mSearchCameraIv);
        mSearchCameraTv = (TextView) findViewById(R.id.mSearchCameraTv);
        mSearchRecyclerView = (LRecyclerView) findViewById(R.id.mSearchRecyclerView);

    }

    @Override
    protected void initializeListener() {
        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Opens the image selector, whose result comes back through onActivityResult.
        mToPhotoSearchLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToImageSelector();
            }
        });
        mSearchEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView mTextView, int mAction, KeyEvent mKeyEvent) {
                // Only the keyboard's search action is handled; other editor actions fall through
                // to return false.
                if (mAction == EditorInfo.IME_ACTION_SEARCH) {
                    searchKey = mSearchEdt.getText().toString();
                    if (!TextUtils.isEmpty(searchKey)) {

                        // The query is saved before navigating, with the current time in
                        // milliseconds as a string, so it appears in the history next time.
                        LiteOrmHelper.getLiteOrm()
                                .save(new SearchHistoryEntity(searchKey, System.currentTimeMillis() + ""));

                        Bundle bundle = new Bundle();
                        bundle.putString("keyword", searchKey);
                        bundle.putString("search_source", "text");
                        gotoActivity(SearchResultActivity.class, true, bundle);
                    } else {
                        // An empty query shows a toast and does not navigate.
                        showToast(getString(R.string.search_key_empty));
                    }
                }
                // Returning false leaves the action unconsumed, so default editor handling still
                // runs.
                return false;
            }
        });
    }

    @Override
    protected void initializeData() {
        initHistory();
    }

    private void jumpToImageSelector() {
        Bundle bundle = new Bundle();
        // Starts with an empty selection and allows at most one photo.
        bundle.putStringArrayList("list", new ArrayList<String>());
        bundle.putInt("TAG_MaxPhotoCount", 1);
        gotoActivityForReslt(ImageSelector.class, bundle, ConstantValues.REQUEST_CODE_IMAGE_SELECTOR);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // REQUEST_CODE_IMAGE_SELECTOR must match the request code used in jumpToImageSelector.
        if (resultCode == RESULT_OK && requestCode == ConstantValues.REQUEST_CODE_IMAGE_SELECTOR) {
            // A null path, meaning no selection or a file that no longer exists, silently ends the
            // flow.
            String imageFile = getSelectImagePath(data);
            if (!TextUtils.isEmpty(imageFile)) {
                Bundle b = new Bundle();
                // The image is passed by local path only, with an empty first argument.
                ImageInfoEntity entity = new ImageInfoEntity("", imageFile);
                b.putSerializable("image_info", entity);
                b.putString("search_source", "photo");
                gotoActivity(SearchResultActivity.class, true, b);
            }
        }
    }


    /**
     * Returns the first path in the "list" extra only if that file exists on disk; otherwise
     * returns null.
     */
    private String getSelectImagePath(Intent data) {
        if (data.hasExtra("list")) {
            List<String> selectPhoto = data.getStringArrayListExtra("list");
            if (selectPhoto.size() > 0) {
                String setPhotoPath = selectPhoto.get(0);
                File file = new File(setPhotoPath);
                if (file.exists()) {
                    return setPhotoPath;
                }
            }
        }
        return null;
    }

    /**
     * 把一个文件转化为byte数组
     */
    public static byte[] readStream(String imagepath) throws Exception {
        // Copies the file in chunks of up to 1024 bytes until read returns -1. For example, a
        // 2500-byte file is read as 1024, 1024 and 452 bytes.
        FileInputStream fs = new FileInputStream(imagepath);
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = 0;
        while ((len = fs.read(buffer)) != -1) {
            outStream.write(buffer, 0, len);
        }
        outStream.close();
        fs.close();
        return outStream.toByteArray();
    }


    /////////////////////////////////////搜索历史记录//////////////////////////////////


    private void initHistory() {
        // Loads every saved history record; the same list object backs both the adapter and the
        // delete callback.
        List<SearchHistoryEntity> searchHistoryEntities = LiteOrmHelper.getLiteOrm()
                .query(SearchHistoryEntity.class);
        searchHistoryAdapter = new SearchHistoryAdapter(this);
        searchHistoryAdapter.setDataList(searchHistoryEntities);
        // The delete callback first checks that mPos is within the adapter's list. It then deletes
        // the record from storage and removes it from the adapter.
        searchHistoryAdapter.setOnDelListener(new SearchHistoryAdapter.onHistoryListener() {
            @Override
            public void onDel(int mPos) {
                showToast("删除:" + mPos);
                if (searchHistoryAdapter.getDataList().size() > mPos) {
                    LiteOrmHelper.getLiteOrm().delete(searchHistoryEntities.get(mPos));
                    searchHistoryAdapter.remove(mPos);
                }
            }
        });
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(searchHistoryAdapter);
        // Tapping a history entry reruns it as a text search with its saved key.
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View mView, int mPos) {
                SearchHistoryEntity entity = searchHistoryAdapter.getDataList().get(mPos);
                Bundle bundle = new Bundle();
                bundle.putString("keyword", entity.getSearchKey());
                bundle.putString("search_source", "text");
                gotoActivity(SearchResultActivity.class, true, bundle);
            }
        });
        mSearchRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mSearchRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mSearchRecyclerView.setPullRefreshEnabled(false);
        // Load-more is enabled here even though all records are loaded at once above.
        mSearchRecyclerView.setLoadMoreEnabled(true);
        mSearchRecyclerView.refresh();
    }


}
