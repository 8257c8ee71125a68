/*
 * Lets the user pick up to MAX_COUNT images from the device's external storage, either from all
 * images or from one folder, or take a new photo with the camera. initView reads the starting
 * selection and the limit from the launching intent, and initializeData then builds the thumbnail
 * loader and starts initGallery. initGallery queries MediaStore on a worker thread, groups
 * decodable images by folder and posts the arrays to the handler, which builds the grid and the
 * folder list on the main thread. Selection is kept in selectlist, selectCount and the
 * index-aligned imagelistState, and addImage and the preview result keep these in step. Confirm
 * returns selectlist to the caller, while back returns the snapshot taken at start.
 */
package com.jalledor.mall.baseui.component.gallery;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.apkfuns.logutils.LogUtils;
import com.bradeno.imagefetcher.BaseUtils;
import com.bradeno.imagefetcher.IOUtils;
import com.bradeno.imagefetcher.ImageUtil;
import com.jalledor.mall.R;
import com.jalledor.mall.baseui.component.dialog.IosDialog;
import com.jalledor.mall.baseui.component.gallery.adapter.GalleryAdapter;
import com.jalledor.mall.baseui.component.gallery.adapter.GalleryDialogAdapter;
import com.jalledor.mall.baseui.component.gallery.component.ImageSelectorPictureLoader;
import com.jalledor.mall.baseui.ui.BaseActivity;
import com.jalledor.mall.baseui.utils.UiUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

/**
 * The result intent always carries the chosen paths under "list", and in single-pick mode also
 * under "selectPath".
 */
public class ImageSelector extends BaseActivity {
    public static final int SHOW_PROGRESS = 4;
    public static final int HIDE_PROGRESS = 5;
    /**
     * Only SHOW_LOADING and HIDE_LOADING, of these four codes, have a case in the handler below.
     */
    public static final int SHOW_LOADING = 6;
    public static final int HIDE_LOADING = 7;
    public static final String TAG_MaxPhotoCount = "TAG_MaxPhotoCount";
    private static final int PHOTO_PREVIEW = 0x4500;
    /**
     * Overwritten from the TAG_MaxPhotoCount extra in initView. Because the field is static, a
     * value read in one launch stays in effect for later instances whose intent omits that extra.
     */
    public static int MAX_COUNT = 6;
    private static final int INIT_BY_NULL_PHOTO = 1;
    private static final int UPDATE_POPUP = 0;
    private static final int IO_ERROR = 3;
    private static final int PHOTO_TAKEPHOTO = 0x4400;
    private GridView grid;
    private View btn_preview;
    /**
     * Filled on the worker thread in initGallery, copied into the "all" array of the posted
     * message, and then emptied by clearData.
     */
    private ArrayList<String> allpics = new ArrayList<String>();
    /**
     * Maps folder paths to their items.
     */
    private LinkedHashMap<String, ListItem> folders = new LinkedHashMap<String,
            ListItem>();
    /**
     * Holds folders whose lower-cased path contains "dcim/". They are kept apart from folders so
     * they are listed right after the all-images entry.
     */
    private LinkedHashMap<String, ListItem> dcim_folders = new LinkedHashMap<String,
            ListItem>();
    /**
     * foldersArray, firstPics and countArray are parallel and always the same length. Index 0 is
     * the all-images entry, and the folder list's positions index straight into them.
     */
    private String[] foldersArray;
    private String[] firstPics;
    private Integer[] countArray;
    /**
     * The full list of paths with a known image extension, newest first, shown when the all-images
     * entry is chosen.
     */
    private String[] all;
    /**
     * imagelist holds the paths the grid shows now, and imagelistState holds the selected flag for
     * each index of it.
     */
    public String[] imagelist;
    public boolean[] imagelistState;
    private TextView confirm;
    /**
     * Starts as the caller's "list" extra, so the caller must supply it: without it this is null
     * and the size() call in initView throws. Replaced by the preview screen's list on return.
     */
    private ArrayList<String> selectlist = new ArrayList<String>();
    private ArrayList<String> currentSelect = new ArrayList<String>();
    /**
     * True while the grid shows all images. In that mode grid position 0 is the camera cell, so
     * image i sits at grid position i + 1.
     */
    private boolean isAll;
    private View back;
    private TextView selectGallery;
    private RelativeLayout galleryListLayout;
    /**
     * imagePath of take photo
     */
    private File mCurrentPhotoFile;
    private ListView list;
    private GalleryDialogAdapter dialogAdapter;
    private Dialog dialog;
    /**
     * Built when the activity is constructed. doTakePhoto creates the directory if needed and
     * writes new photos into it.
     */
    private final File PHOTO_DIR = new File(Environment
            .getExternalStorageDirectory()
            + "/DCIM/Camera");
    /**
     * Counter compared against MAX_COUNT in addImage. It is reset from selectlist.size() whenever
     * the preview screen returns a new list.
     */
    public int selectCount = 0;
    private GalleryAdapter gridAdapter;
    private ImageSelectorPictureLoader imageSelectorPictureLoader;
    /**
     * Snapshot of the starting selection, returned by doBack so that leaving without confirming
     * restores it. A photo taken with the camera is appended before leaving.
     */
    private ArrayList<String> oldselect = new ArrayList<String>();

    @Override
    protected int getLayoutId() {
        return R.layout.imageselect_activity_gallery;
    }

    @Override
    protected void initializeView() {
        initView();
    }

    @Override
    protected void initializeListener() {

    }

    @Override
    protected void initializeData() {
        initPictureLoader();
        initGallery();
    }


    protected void initView() {
        grid = (GridView) findViewById(R.id.pic_grid);
        back = findViewById(R.id.back_gallery);
        btn_preview = findViewById(R.id.btn_preview);
        btn_preview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click that UiUtil.isFastClick flags is ignored. Otherwise the preview opens on
                // the first selected image, with selectlist as both the photo list and the
                // selection.
                if (UiUtil.isFastClick()) {
                } else if (selectlist.size() > 0) {
                    previewImage(0, selectlist);
                }

            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doBack();
            }
        });
        selectGallery = (TextView) findViewById(R.id.btn_select_gallery);
        selectGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionAlertDialog();
            }
        });
        list = (ListView) findViewById(R.id.listview);
        galleryListLayout = (RelativeLayout) findViewById(R.id
                .layout_listview_gallery);
        galleryListLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // The TAG_MaxPhotoCount extra is read only when present, so without it MAX_COUNT keeps its
        // current static value.
        selectlist = getIntent().getStringArrayListExtra("list");
        /** 取出已知的最大选中项 */
        if (getIntent().hasExtra(TAG_MaxPhotoCount)) {
            MAX_COUNT = getIntent().getIntExtra(TAG_MaxPhotoCount, 1);
        }
        selectCount = selectlist.size();
        // Taken before any change, so doBack can hand back exactly what the caller passed in.
        oldselect.addAll(selectlist);
        confirm = (TextView) findViewById(R.id.confirm_btn);
        confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                close(selectlist);
            }
        });
        // Shows the count before any images load, e.g. 2 of 6 for a two-item starting list.
        showCurrentCount();
    }

    private void showCurrentCount() {
        // Fills the format resource with the current selection size and the limit.
        confirm.setText(getString(R.string.btn_confirm_select, selectlist
                .size(), MAX_COUNT));
    }

    /**
     * Does nothing once onDestroy has cleared the loader. Otherwise it stops pending grid
     * thumbnail work and returns the paths. With MAX_COUNT 1 and paths ["/a.jpg"], "selectPath" is
     * "/a.jpg", and it is "" when paths is null or empty.
     */
    private void close(ArrayList<String> paths) {
        if (imageSelectorPictureLoader != null) {
            imageSelectorPictureLoader.cancelActiveGridTasks();
            Intent i = new Intent();
            if (MAX_COUNT == 1) {
                if (paths != null && paths.size() > 0) {
                    i.putExtra("selectPath", paths.get(0));
                } else {
                    i.putExtra("selectPath", "");
                }
            }
            i.putStringArrayListExtra("list", paths);
            setResult(RESULT_OK, i);
            finish();
        }
    }


    /**
     * path is the first decodable image met for the folder. Because the query sorts by date
     * modified, newest first, it is that folder's newest image, and count is the number of
     * decodable files met for it.
     */
    private class ListItem {
        /**
         * The path to the image to use as the preview.
         */
        public String path = "";

        /**
         * The number of images in the folder.
         */
        public int count;
    }

    // init grid data
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            showCurrentCount();
            switch (msg.what) {
                case UPDATE_POPUP:
                    updatePopUp(msg.obj);
                    break;
                case INIT_BY_NULL_PHOTO:
                    initEmpty();
                    break;
                case IO_ERROR:
                    dismissProgressDialog();
                    // Sent when the scan throws after the cursor was obtained. It hides the
                    // loading dialog and shows a read-failure dialog.
                    showDialogCancelPublish("相册读取失败");
                    break;
                case SHOW_LOADING:
                    showProgressDialog("正在加载");
                    break;
                case HIDE_LOADING:
                    dismissProgressDialog();
                    break;
                default:
                    break;
            }
        }

        ;
    };

    /**
     * Unpacks the map built at the end of initGallery, using the same four keys. It switches the
     * grid to all-images mode, hides the loading dialog and builds the folder-list adapter. Until
     * then dialogAdapter is null.
     */
    private void updatePopUp(Object obj) {
        if (obj != null) {
            HashMap<String, Object> data = (HashMap<String, Object>) obj;

            foldersArray = (String[]) data.get("folders_array");
            firstPics = (String[]) data.get("first_pics");
            countArray = (Integer[]) data.get("count");
            all = (String[]) data.get("all");
            isAll = true;
            imagelist = all;
            imagelistState = new boolean[all.length];
            updateGrid(isAll);
            handler.sendEmptyMessage(HIDE_LOADING);
            dialogAdapter = new GalleryDialogAdapter(ImageSelector.this,
                    foldersArray, firstPics, countArray, imageSelectorPictureLoader);
        }

    }

    /**
     * 初始化没有图片时候的页面
     */
    private void initEmpty() {
        // 初始化变量
        foldersArray = new String[0];
        firstPics = new String[0];
        countArray = new Integer[0];
        all = new String[0];
        isAll = true;
        imagelist = all;
        imagelistState = new boolean[all.length];
        updateGrid(isAll);
        handler.sendEmptyMessage(HIDE_LOADING);
        dialogAdapter = new GalleryDialogAdapter(ImageSelector.this,
                foldersArray, firstPics, countArray, imageSelectorPictureLoader);
    }

    /**
     * 统一适配
     *
     * @param isAll
     */
    private void updateGrid(boolean isAll) {
        // The flags are rebuilt from selectlist every time the shown list changes, so a selection
        // made in one folder still shows as selected in another that holds the same path.
        imagelistState = new boolean[imagelist.length];
        initSelectstate();
        gridAdapter = new GalleryAdapter(ImageSelector.this, grid, imagelist,
                imagelistState, imageSelectorPictureLoader, isAll) {
            @Override
            public boolean isMaxLimit() {
                // The limit is checked against selectlist, while addImage checks selectCount. The
                // two are kept in step by addImage and by the preview result.
                return (selectlist.size() >= MAX_COUNT);
            }

            @Override
            public void addImage(String path, boolean delete) {
                ImageSelector.this.addImage(path, delete);
            }
        };
        grid.setAdapter(gridAdapter);
        // Inside this listener isAll is the method's parameter, not the field. In all-images mode,
        // grid position 3 previews index 2 of imagelist, and position 0 opens the camera. In
        // folder mode the positions map one to one.
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {

                if (UiUtil.isFastClick()) {
                } else if (isAll) {
                    if (position == 0) {
                        doTakePhoto();
                    } else {
                        previewImage(position - 1, toArrayList(imagelist));
                    }
                } else {
                    previewImage(position, toArrayList(imagelist));
                }
            }
        });
    }

    /**
     * Copies into a new ArrayList, so the list put into the preview intent does not share storage
     * with imagelist.
     */
    private ArrayList toArrayList(String[] strs) {
        ArrayList<String> list = new ArrayList<String>(strs.length);
        list.addAll(Arrays.asList(strs));
        return list;
    }

    /**
     * Thumbnail size steps with screen width: 480 px or less gives 70, 1440 px or more gives 150,
     * and anything between, for example 1080 px, gives 100.
     */
    private void initPictureLoader() {
        int w;
        int widthpixels = getResources().getDisplayMetrics().widthPixels;
        if (widthpixels <= 480) {
            w = 70;
        } else if (widthpixels >= 1440) {
            w = 150;
        } else {
            w = 100;
        }

        imageSelectorPictureLoader = new ImageSelectorPictureLoader(
                ImageSelector.this, w, handler);

        // 设置加载图片时的bitmap对象
        Bitmap loadingBitmap = null;
        BitmapFactory.Options option = new BitmapFactory.Options();
        // inScaled false keeps the placeholder at the resource's own pixel size. If decoding
        // fails, the error is only printed and the loader receives a null placeholder.
        option.inScaled = false;
        try {
            loadingBitmap = BitmapFactory.decodeResource(getResources(),
                    R.drawable.imageselect_bg_gray, option);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        imageSelectorPictureLoader.setLoadingBitmap(loadingBitmap);
    }


    /**
     * Called through the grid adapter's callback. Adding is refused with a dialog once selectCount
     * reaches MAX_COUNT, e.g. at 6 of 6 nothing changes. Removing decrements selectCount without
     * checking that the path was selected.
     */
    public void addImage(String path, boolean delete) {
        if (delete) {
            selectlist.remove(path);
            // 已选列表中符合条件
            if (currentSelect.size() > 0) {
                currentSelect.remove(path);
            }
            selectCount--;
        } else {
            if (selectCount >= MAX_COUNT) {
                showDialogCancelPublish("最多只能选择" + MAX_COUNT + "张照片哦！");
                return;
            }
            selectlist.add(path);
            currentSelect.add(path);
            selectCount++;
        }
        showCurrentCount();
        // Only after the lists change does the label and the single grid flag update, so the view
        // never shows a state the lists don't hold.
        updateImageSelectState(path, delete);
    }

    /**
     * there for solve problems about selectstate when
     * previewactivity return some message
     *
     * @param path
     * @param delete
     */
    private void updateImageSelectState(String path, boolean delete) {
        // Only the first index whose path matches is updated. If the path is not in the shown
        // list, nothing is flagged, but the adapter is still refreshed.
        int i = 0;
        for (; i < imagelist.length; i++) {
            if (path.equals(imagelist[i])) {
                imagelistState[i] = !delete;
                break;
            }
        }
        gridAdapter.setImagestate(imagelistState);
        gridAdapter.notifyDataSetChanged();
    }

    /**
     * Recomputes every flag from scratch, because the preview screen can add or remove any number
     * of paths. The cost is the number of shown images times the number selected.
     */
    private void updateImage() {
        if (imagelist != null) {
            for (int i = 0; i < imagelist.length; i++) {
                boolean selected = false;
                for (String select : selectlist) {
                    if (select.equals(imagelist[i])) {
                        selected = true;
                        break;
                    }
                }
                imagelistState[i] = selected;
            }
            gridAdapter.setImagestate(imagelistState);
            gridAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Only sets flags to true, so it relies on updateGrid having just allocated a fresh all-false
     * array.
     */
    private void initSelectstate() {
        for (String select : selectlist) {
            for (int i = 0; i < imagelist.length; i++) {
                if (select.equals(imagelist[i])) {
                    imagelistState[i] = true;
                    break;
                }
            }
        }
    }

    private void fillGrid(String path) {
        isAll = false;
        // Reads the folder straight from the file system through getContentFolder, not from the
        // MediaStore scan, so the grid may not match the folder's count in the list.
        imagelist = getContentFolder(path).toArray(new String[0]);
        updateGrid(false);
    }

    /**
     * Returns at once after showing a dialog if external storage isn't mounted. Otherwise the scan
     * runs on a new thread and its only output is a message to the handler.
     */
    @SuppressWarnings("WrongThread")
    private synchronized void initGallery() {
        if (!Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            showDialogCancelPublish("请检查SD卡，然后重试。");
        } else {
            handler.sendEmptyMessage(SHOW_LOADING);
            new Thread(new Runnable() {
                public void run() {
                    // Query for all images on the external storage.
                    Cursor c = null;
                    String[] projects = new String[]{MediaStore.Images.Media.DATA};
                    boolean queryError = false;
                    try {
                        c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                projects, null, null, MediaStore.Images.Media.DATE_MODIFIED + " desc");
                    } catch (Exception e) {
                        e.printStackTrace();
                        queryError = true;
                    }
                    // If the first query throws, the thread waits 3 seconds and tries once more.
                    // If that also throws, the thread ends without posting any message.
                    if (queryError) {
                        try {
                            Thread.sleep(3000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        try {
                            c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                    projects, null, null, MediaStore.Images.Media.DATE_MODIFIED + " desc");
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                    }
                    // A null cursor is treated like an empty result, so the grid is built empty.
                    if (c != null) {
                        try {
                            updateLoading(61);
                            // No rows at all: close the cursor, post INIT_BY_NULL_PHOTO and clear
                            // the shared collections so a later scan starts empty.
                            if (c.getCount() <= 0) {
                                if (c != null && !c.isClosed()) {
                                    updateLoading(88);
                                    c.close();
                                }
                                handler.sendEmptyMessage(INIT_BY_NULL_PHOTO);
                                updateLoading(89);
                                clearData();
                                return;
                            }
                            String dcim_folder_path = IOUtils.getDownloadPath();
                            long start_time = System.currentTimeMillis() - 2 * 30 *
                                    DateUtils.DAY_IN_MILLIS;
                            ListItem dcim_all_ListItem = null;
                            while (c.moveToNext()) {
                                try {
                                    String path = c.getString(0);
                                    if (!TextUtils.isEmpty(path)) {
                                        String path_lower_case = path.toLowerCase(Locale.ENGLISH);
                                        // A path stored without its leading slash gains one, e.g.
                                        // "mnt/sdcard/a.jpg" becomes "/mnt/sdcard/a.jpg". The
                                        // lower-cased copy is only used for suffix checks, so it
                                        // is left as it was.
                                        if (!path_lower_case.startsWith("/mnt") && path_lower_case.startsWith
                                                ("mnt")) {
                                            path = "/" + path;
                                        }
                                        String folder_path = getFolderPath(path);
                                        // A path with no slash has no folder and is skipped
                                        // entirely.
                                        if (folder_path == null) {
                                            continue;
                                        }
                                        File file = new File(path);
                                        // Rows whose file is missing or empty are skipped before
                                        // any decoding.
                                        if (file != null && file.exists() && file.length() > 0) {
                                            try {
                                                BitmapFactory.Options op = new BitmapFactory
                                                        .Options();
                                                // inJustDecodeBounds reads only the header into
                                                // outWidth and outHeight without allocating pixels.
                                                // A positive width and height is what counts as
                                                // decodable here.
                                                op.inJustDecodeBounds = true;
                                                BitmapFactory.decodeFile(file.getAbsolutePath
                                                        (), op);

                                                if (op.outWidth > 0 && op.outHeight > 0) {
                                                    // Only these extensions, in any case, go into the
                                                    // all-images list. Folder counts and the "all" count
                                                    // below still include every decodable file, whatever
                                                    // its extension, so a count can be larger than the
                                                    // number of images shown.
                                                    if (path_lower_case.endsWith(".png") || path_lower_case.endsWith(".jpg") || path_lower_case
                                                            .endsWith(".gif") || path_lower_case.endsWith(".bmp") || path_lower_case
                                                            .endsWith(".jpeg") ||
                                                            path_lower_case.endsWith(".mpo")) {
                                                        allpics.add(path);
                                                    }
                                                    // Counts every decodable file for the all-images
                                                    // entry. Its path stays the first one seen, which is
                                                    // the newest.
                                                    if (dcim_all_ListItem != null) {
                                                        dcim_all_ListItem.count++;
                                                    } else {
                                                        dcim_all_ListItem = new ListItem();
                                                        dcim_all_ListItem.path = path;
                                                        dcim_all_ListItem.count++;
                                                    }
                                                    String folderPathLowCase = folder_path.toLowerCase
                                                            (Locale.ENGLISH);
                                                    // Folder grouping: "/storage/emulated/0/DCIM/Camera"
                                                    // lower-cases to ".../dcim/camera" and goes into
                                                    // dcim_folders, while "/storage/emulated/0/DCIM"
                                                    // itself has no trailing slash and goes into
                                                    // folders.
                                                    if (folderPathLowCase.contains("dcim/")) {
                                                        if (dcim_folders.containsKey(folder_path)) {
                                                            ListItem item = dcim_folders.get
                                                                    (folder_path);
                                                            item.count++;
                                                        } else {
                                                            ListItem item = new ListItem();
                                                            item.path = path;
                                                            item.count++;
                                                            dcim_folders.put(folder_path, item);
                                                        }
                                                    } else {
                                                        if (folders.containsKey(folder_path)) {
                                                            ListItem item = folders.get(folder_path);
                                                            item.count++;
                                                        } else {
                                                            ListItem item = new ListItem();
                                                            item.path = path;
                                                            item.count++;
                                                            folders.put(folder_path, item);
                                                        }
                                                    }
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    updateLoading(75);
                                    e.printStackTrace();
                                }
                            }
                            if (c != null && !c.isClosed()) {
                                updateLoading(76);
                                c.close();
                            }
                            // the first entry holds all images, then DCIM folders, then the other folders
                            String[] foldersArray = new String[dcim_folders.size()
                                    + 1 + folders.size()];
                            String[] firstPics = new String[dcim_folders.size() + 1 + folders.size()];
                            Integer[] countArray = new Integer[dcim_folders.size() + 1 + folders.size()];
                            updateLoading(80);
                            foldersArray[0] = "所有图片";
                            // If no file was decodable, the all-images entry gets a count of 0 and
                            // no preview image.
                            if (dcim_all_ListItem != null) {
                                countArray[0] = dcim_all_ListItem.count;
                                firstPics[0] = dcim_all_ListItem.path;
                            } else {
                                countArray[0] = 0;
                                firstPics[0] = null;
                            }

                            int i = 1;
                            for (String folderDirectionPath : dcim_folders
                                    .keySet()) {
                                foldersArray[i] = folderDirectionPath;
                                ListItem item = dcim_folders
                                        .get(folderDirectionPath);
                                countArray[i] = item.count;
                                firstPics[i] = item.path;
                                i++;
                                updateLoading(84);
                            }
                            for (String folderDirectionPath : folders.keySet()) {
                                foldersArray[i] = folderDirectionPath;
                                ListItem item = folders.get(folderDirectionPath);
                                countArray[i] = item.count;
                                firstPics[i] = item.path;
                                i++;
                            }

                            HashMap<String, Object> data = new HashMap<String, Object>();
                            data.put("folders_array", foldersArray);
                            data.put("first_pics", firstPics);
                            data.put("count", countArray);
                            // allpics is copied into an array before clearData runs, so emptying
                            // the list and maps afterwards does not change the posted data.
                            data.put("all", allpics.toArray(new String[0]));
                            updateLoading(87);
                            Message msg = Message.obtain();
                            msg.what = UPDATE_POPUP;
                            msg.obj = data;
                            handler.sendMessage(msg);
                            clearData();
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (c != null && !c.isClosed()) {
                                c.close();
                            }
                            handler.sendEmptyMessage(IO_ERROR);
                            clearData();
                        }
                    } else {
                        handler.sendEmptyMessage(INIT_BY_NULL_PHOTO);
                        updateLoading(90);
                        clearData();
                    }

                }

                ;

            }).start();
        }
    }

    private void updateLoading(int i) {
    }

    /**
     * 预览界面
     */
    public void previewImage(int position, ArrayList<String> photoList) {
        Intent intent = new Intent(ImageSelector.this,
                MessageDetailPhotoActivity.class);

        intent.putExtra("index", position);
        intent.putExtra("maxSelectCount", MAX_COUNT);
        intent.putExtra("isEditAble", true);
        intent.putStringArrayListExtra("photolist", photoList);
        intent.putStringArrayListExtra("selectList", selectlist);
        startActivityForResult(intent, PHOTO_PREVIEW);
    }

    /**
     * Returns an empty list when storage isn't mounted, the path is null or empty, or the path is
     * not a directory. Only names with the listed extensions are kept. For the download path each
     * file must also pass ImageUtil.isBitmapFromFile.
     */
    public List<String> getContentFolder(String folder_path) {
        List<String> list = new ArrayList<String>();
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            if (null != folder_path && !folder_path.equals("")) {
                boolean need_check_legal = false;
                if (folder_path.equals(IOUtils.getDownloadPath())) {
                    need_check_legal = true;
                }
                ArrayList<File> file_list = new ArrayList<File>();
                File file = new File(folder_path);
                if (null != file && file.isDirectory()) {
                    File[] files = file.listFiles();
                    if (null != files) {
                        for (File f : files) {
                            String path = f.getAbsolutePath().toLowerCase(Locale.ENGLISH);
                            if (path.endsWith(".png") || path.endsWith(".jpg") || path.endsWith(".gif") || path.endsWith(".bmp") ||
                                    path.endsWith(".jpeg") ||
                                    path.endsWith(".mpo")) {
                                if (need_check_legal) {
                                    if (ImageUtil.isBitmapFromFile(f)) {
                                        file_list.add(f);
                                    }
                                } else {
                                    file_list.add(f);
                                }
                            }
                        }
                    }
                }
                // Sorts by last-modified time, newest first. Files with equal times compare as
                // equal.
                Comparator sort = new Comparator() {
                    public int compare(Object o1, Object o2) {
                        long time1 = ((File) o1).lastModified();
                        long time2 = ((File) o2).lastModified();

                        if (time1 == time2) {
                            return 0;
                        } else {
                            return time1 > time2 ? -1 : 1;
                        }
                    }
                };
                try {
                    // Collections.sort can throw IllegalArgumentException if the comparator seems
                    // inconsistent, for example when a file's time changes mid-sort. The exception
                    // is printed and the list keeps whatever order the sort had reached.
                    Collections.sort(file_list, sort);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
                for (File f : file_list) {
                    list.add(f.getAbsolutePath());
                }
            }
        }
        return list;
    }

    /**
     * "/a/b/c.jpg" gives "/a/b", "/x.jpg" gives "" because the slash is at index 0, and a string
     * without a slash gives null.
     */
    private String getFolderPath(String uri) {
        String folder = "";
        int path_last_index = uri.lastIndexOf("/");
        if (path_last_index < 0) {
            folder = null;
        } else {
            try {
                folder = uri.substring(0, path_last_index);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return folder;
    }

    /**
     * The worker thread and the final arrays share these three collections, so they are emptied
     * after every scan outcome that posts a message.
     */
    private void clearData() {
        folders.clear();
        dcim_folders.clear();
        allpics.clear();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this, close returns without setting a result or finishing.
        imageSelectorPictureLoader = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (galleryListLayout.getVisibility() == View.VISIBLE) {
                actionAlertDialog();
            } else {
                doBack();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Any picks or removals made on this screen are discarded. Only a photo just taken is added to
     * the original list.
     */
    private void doBack() {
        close(oldselect);
    }

    /**
     * Slides the panel up by its own height over 200 ms, hides it, and hands loader work back from
     * the folder list to the grid.
     */
    public void dismissList() {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
                0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, -1.0f);
        animation.setDuration(200);
        galleryListLayout.startAnimation(animation);
        galleryListLayout.setVisibility(View.GONE);
        imageSelectorPictureLoader.cancelActiveSlidingTasks();
        imageSelectorPictureLoader.resumeGridTasks();
    }

    /**
     * Toggles the folder panel. Opening it sets dialogAdapter again and slides the panel down from
     * above its own position.
     */
    protected void actionAlertDialog() {
        if (galleryListLayout.getVisibility() == View.VISIBLE) {
            dismissList();
        } else {
            // Grid thumbnail work is paused while the folder list is showing, and dismissList
            // later reverses this.
            imageSelectorPictureLoader.cancelActiveGridTasks();
            imageSelectorPictureLoader.resumeSlidingTasks();
            list.setAdapter(dialogAdapter);
            TranslateAnimation animation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
                    0f, Animation.RELATIVE_TO_SELF, -1.0f,
                    Animation.RELATIVE_TO_SELF, 0f);
            animation.setDuration(200);
            galleryListLayout.startAnimation(animation);
            galleryListLayout.setVisibility(View.VISIBLE);
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Position 0 restores the all-images list with its camera cell. Any other
                    // position opens foldersArray at that index and titles it with the last path
                    // segment, e.g. "/storage/0/DCIM/Camera" gives "Camera".
                    if (position == 0) {
                        imagelist = all;
                        updateGrid(true);
                        selectGallery.setText("所有图片");
                    } else {
                        String content = foldersArray[position];
                        fillGrid(content);
                        int lastIndex = content.lastIndexOf("/");
                        content = content.substring(lastIndex + 1);
                        selectGallery.setText(content);
                    }
                    dismissList();
                }
            });
        }

    }
    /**
     * 拍摄照片返回路径
     */
    private void doTakePhoto() {
        try {
            PHOTO_DIR.mkdirs();// 创建照片的存储目录
            mCurrentPhotoFile = new File(PHOTO_DIR, getPhotoFileName());// 给新照的照片文件命名

            Intent intent = getTakePickIntent(mCurrentPhotoFile);
            startActivityForResult(intent, PHOTO_TAKEPHOTO);
        } catch (ActivityNotFoundException e) {
            LogUtils.i("拍照出错");
        }
    }

    private String getPhotoFileName() {
        return "IMG_" + System.currentTimeMillis() + ".jpg";
    }

    /**
     * EXTRA_OUTPUT asks the camera app to write the full-size image to f instead of returning a
     * thumbnail. The file is passed as a file Uri.
     */
    public static Intent getTakePickIntent(File f) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(f));
        return intent;
    }

    /**
     * Only RESULT_OK is handled. A cancelled camera or preview leaves the state unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == PHOTO_TAKEPHOTO) {
                if (mCurrentPhotoFile != null) {
                    // The new photo is added to the gallery and appended to oldselect, and the
                    // screen closes at once with that list, even when the intent carried no image.
                    BaseUtils.saveImageToGalleryByTakePhoto(ImageSelector.this, mCurrentPhotoFile
                            .getAbsolutePath());
                    oldselect.add(mCurrentPhotoFile.getAbsolutePath());
                }
                doBack();
            } else if (requestCode == PHOTO_PREVIEW) {
                // The preview returns its list under "photolist". When it was confirmed, this
                // screen closes with that list. Otherwise the count, label and every grid flag are
                // recomputed from it.
                boolean isComfirm = data.getBooleanExtra("isComfirm", false);
                selectlist = data.getStringArrayListExtra("photolist");
                if (isComfirm) {
                    close(selectlist);
                } else {
                    selectCount = selectlist.size();
                    showCurrentCount();
                    updateImage();
                }
            }
        }
    }

    /**
     * A single-button alert whose button only dismisses it, used for the limit, storage and
     * read-failure messages.
     */
    private void showDialogCancelPublish(String content) {
        showAlertDialog("", content, "我知道了", new IosDialog.OnClickListener() {
            @Override
            public void onClick(IosDialog iosDialog, View popupView) {
                iosDialog.dismiss();
            }
        }, "", null);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mCurrentPhotoFile != null) {
            outState.putString("tempPath", mCurrentPhotoFile.getAbsolutePath());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the path only when no file is set yet, and skips a missing or empty saved
        // value.
        if (mCurrentPhotoFile == null) {
            String temppath = savedInstanceState.getString("tempPath");
            if (temppath != null && !"".equals(temppath)) {
                mCurrentPhotoFile = new File(temppath);
            }
        }
    }
}
