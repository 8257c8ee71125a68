/*
 * Robolectric tests of photo search and of the ImageSelector picker. photos writes real JPEG files
 * under the shadow external storage and registers MediaStoreRows, so the picker's media query
 * returns exactly those paths. picker and scanned open the picker and wait until the grid shows
 * the expected number of cells, where position 0 is the camera cell and the photos follow it. pick
 * drives a host's photo button through the picker and feeds its result back, after which
 * showsResults checks that the SearchResultActivity list fills. cell moves the shadow clock ahead
 * before each tap so the fast-click guard lets it through.
 */
package com.jalledor.mall.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.bradeno.imagefetcher.ImageCache;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.jalledor.mall.MallActivity;
import com.jalledor.mall.MallTesting;
import com.jalledor.mall.R;
import com.jalledor.mall.basebusiness.utils.ImageCompressUtil;
import com.jalledor.mall.baseui.component.gallery.ImageSelector;
import com.jalledor.mall.baseui.component.gallery.MessageDetailPhotoActivity;
import com.jalledor.mall.design.KeyWordSearchActivity;
import com.jalledor.mall.design.SearchResultActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;
import java.util.function.Supplier;

import javax.imageio.ImageIO;

public class PhotoTest extends MallTesting {

    /** The device's media store: answers every query with the rows the test put in. */
    public static class MediaStoreRows extends ContentProvider {
        /**
         * Static, so the provider instance Robolectric creates reads whatever the latest photos
         * call set. Each query builds a fresh cursor from the supplier.
         */
        static Supplier<Cursor> rows;

        @Override public boolean onCreate() { return true; }
        /**
         * Ignores the uri, projection, selection and sort order, so every query returns the same
         * rows.
         */
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return rows.get(); }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /** Writes JPEGs, newest first (for names ending in ".empty.jpg" an empty file), into a folder and lists them in the media store. */
    static String[] photos(String folder, String... names) throws Exception {
        // Storage must be reported mounted, because with MEDIA_REMOVED the picker shows the
        // SD-card dialog instead of scanning.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File dir = new File(Environment.getExternalStorageDirectory(), folder);
        dir.mkdirs();
        String[] paths = new String[names.length];
        for (int i = 0; i < names.length; i++) {
            File f = new File(dir, names[i]);
            if (names[i].endsWith(".empty.jpg")) {
                // A zero-byte file, which the picker leaves out of the grid.
                new FileOutputStream(f).close();
            } else {
                // A plain 40x30 image, just enough to decode.
                ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", f);
            }
            // Modification times fall by 1 s per index, so names[0] is the newest. With two names,
            // the first gets 1500000000000 and the second 1499999999000.
            f.setLastModified(1500000000000L - i * 1000L);
            paths[i] = f.getAbsolutePath();
        }
        // The supplier captures paths, so later queries still list a file even after it has been
        // deleted.
        MediaStoreRows.rows = () -> {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            for (String path : paths) {
                cursor.addRow(new Object[]{path});
            }
            return cursor;
        };
        // Registering under MediaStore.AUTHORITY sends the app's media queries to MediaStoreRows.
        Robolectric.setupContentProvider(MediaStoreRows.class, MediaStore.AUTHORITY);
        return paths;
    }

    /** Opens the picker as the home tab and the keyword screen do, and waits for the scan. */
    static ImageSelector picker(int max, int cells) {
        // The extras are an empty "list" and the limit max, which the confirm label shows; 2 gives
        // "(0/2)".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageSelector.class)
                .putStringArrayListExtra("list", new ArrayList<String>())
                .putExtra(ImageSelector.TAG_MaxPhotoCount, max);
        return scanned(Robolectric.buildActivity(ImageSelector.class, intent).setup().get(), cells);
    }

    static ImageSelector scanned(ImageSelector picker, int cells) {
        GridView grid = (GridView) picker.findViewById(R.id.pic_grid);
        // All three checks are needed. The adapter must exist, it must hold the expected count
        // after the scan, and the grid must have laid out that many children before cell can read
        // them.
        waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == cells && grid.getChildCount() == cells);
        return picker;
    }

    /** Opens the picker with the host's photo search button, ticks the first photo and confirms. */
    static void pick(Activity host, int button, int cells, Runnable beforeResult) {
        host.findViewById(button).performClick();
        // peek leaves the started intent queued, and this intent is kept so the result below can
        // be matched to its request.
        Intent request = shadowOf(host).peekNextStartedActivityForResult().intent;
        ImageSelector picker = scanned(next(host, ImageSelector.class), cells);
        // Position 1 is the first photo, because position 0 is the camera cell. Its btn_preview
        // view ticks the photo.
        cell(picker, 1).findViewById(R.id.btn_preview).performClick();
        picker.findViewById(R.id.confirm_btn).performClick();
        // Runs after confirming but before the host gets the result, for example to delete the
        // chosen file.
        beforeResult.run();
        shadowOf(host).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    static void showsResults(Activity from) {
        SearchResultActivity result = next(from, SearchResultActivity.class);
        // The result screen must show the searched image.
        assertEquals(View.VISIBLE, result.findViewById(R.id.mSearchImageSdv).getVisibility());
        LRecyclerView list = (LRecyclerView) result.findViewById(R.id.mSearchResultRecyclerView);
        waitUntil(() -> count(list) > 0);
    }

    /** Taps go through UiUtil.isFastClick, whose last tap time outlives a test while the clock restarts. */
    private static long clock;

    static View cell(Activity a, int position) {
        // Sets the clock to 1000 ms past the later of the last tap and now, then advances to it. A
        // last value of 5000 with an uptime of 3000 gives 6000, an advance of 3000 ms.
        clock = Math.max(clock, SystemClock.uptimeMillis()) + 1000;
        ShadowSystemClock.advanceBy(Duration.ofMillis(clock - SystemClock.uptimeMillis()));
        return ((GridView) a.findViewById(R.id.pic_grid)).getChildAt(position);
    }

    static void tapCell(Activity a, int position) {
        GridView grid = (GridView) a.findViewById(R.id.pic_grid);
        // performItemClick reaches the grid's item listener, which clicking the cell's inner
        // button does not.
        grid.performItemClick(cell(a, position), position, position);
    }

    static String text(View a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String dialogMessage() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Null when no dialog was shown or it has no dialog_message view.
        TextView message = d == null ? null : (TextView) d.findViewById(R.id.dialog_message);
        return message == null ? null : message.getText().toString();
    }

    @Test
    public void s3_photoSearchFromKeywordScreen() throws Exception {
        photos("DCIM/Camera", "s3.jpg");
        KeyWordSearchActivity key = Robolectric.setupActivity(KeyWordSearchActivity.class);
        // Two cells: the camera cell and the one photo. The empty Runnable leaves the file in
        // place.
        pick(key, R.id.to_photo_search_ll, 2, () -> { });
        // The keyword screen finishes itself once a photo has been chosen.
        assertTrue(key.isFinishing());
        showsResults(key);
    }

    @Test
    public void s3_photoResultsPageOn() throws Exception {
        // An orange photo matches eleven designs: a full first page and one more.
        String[] p = photos("DCIM/Camera", "orange.jpg");
        BufferedImage orange = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        Graphics g = orange.getGraphics();
        g.setColor(new Color(0xf57c00));
        g.fillRect(0, 0, 40, 30);
        // Overwrites the image written by photos with the solid colour, keeping its path and its
        // media store row.
        ImageIO.write(orange, "jpg", new File(p[0]));
        KeyWordSearchActivity key = Robolectric.setupActivity(KeyWordSearchActivity.class);
        pick(key, R.id.to_photo_search_ll, 2, () -> { });
        SearchResultActivity result = next(key, SearchResultActivity.class);
        LRecyclerView list = (LRecyclerView) result.findViewById(R.id.mSearchResultRecyclerView);
        // The first page holds 10 results. Scrolling to the end and reporting idle then loads the
        // eleventh.
        waitUntil(() -> count(list) == 10);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        settle();
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        waitUntil(() -> count(list) == 11);
    }

    @Test
    public void s3_photoSearchFromHomeTab() throws Exception {
        photos("DCIM/Camera", "home.jpg");
        login("13800000001", "123456");
        MallActivity home = Robolectric.setupActivity(MallActivity.class);
        // The camera icon is tapped only after the home toolbar has become visible.
        waitUntil(() -> home.findViewById(R.id.mHomeToolbar).getVisibility() == View.VISIBLE);
        pick(home, R.id.mHomeCameraIv, 2, () -> { });
        showsResults(home);
    }

    @Test
    public void s3_photoOver2MbSearches() throws Throwable {
        // a camera-sized photo; here the decoder reports no image type, so no smaller copy is made
        String[] p = photos("DCIM/Camera", "big.jpg");
        BufferedImage photo = new BufferedImage(2400, 1800, BufferedImage.TYPE_INT_RGB);
        // With a fixed seed the image is the same on every run, and random pixels compress poorly,
        // so the JPEG passes the size limit checked below.
        Random noise = new Random(7);
        for (int y = 0; y < 1800; y++) {
            for (int x = 0; x < 2400; x++) {
                photo.setRGB(x, y, noise.nextInt());
            }
        }
        ImageIO.write(photo, "jpg", new File(p[0]));
        assertTrue(new File(p[0]).length() > ImageCompressUtil.COMPRESS_SAMPLE_BITMAP_LIMIT);
        KeyWordSearchActivity key = Robolectric.setupActivity(KeyWordSearchActivity.class);
        pick(key, R.id.to_photo_search_ll, 2, () -> { });
        showsResults(key);
        // doCompress hands back the original path, so no smaller copy was written.
        assertEquals(p[0], ImageCompressUtil.doCompress(p[0]));
    }

    @Test
    public void s3_cancelledPickerOrMissingFileDoNothing() throws Exception {
        String[] p = photos("DCIM/Camera", "gone.jpg");
        KeyWordSearchActivity key = Robolectric.setupActivity(KeyWordSearchActivity.class);
        key.findViewById(R.id.to_photo_search_ll).performClick();
        Intent request = shadowOf(key).peekNextStartedActivityForResult().intent;
        ImageSelector picker = scanned(next(key, ImageSelector.class), 2);
        // The picker's back button closes it, and its result is handed to the host.
        picker.findViewById(R.id.back_gallery).performClick();
        shadowOf(key).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // On the second pass the chosen file is deleted before the host receives the result.
        pick(key, R.id.to_photo_search_ll, 2, () -> new File(p[0]).delete());
        // Neither the cancelled picker nor the missing file may finish the keyword screen or start
        // a search.
        assertFalse(key.isFinishing());
        assertNull(shadowOf(key).getNextStartedActivity());
    }

    @Test
    public void i1_switchFolderTickPhotoAndConfirm() throws Exception {
        String[] p = photos("DCIM/Tick", "i1a.jpg", "i1b.jpg");
        // Three cells: the camera cell and the two photos.
        ImageSelector picker = picker(2, 3);
        assertEquals("确定(0/2)", text(picker, R.id.confirm_btn));
        picker.findViewById(R.id.btn_select_gallery).performClick();
        ListView folders = (ListView) picker.findViewById(R.id.listview);
        // The folder list shows two entries, and entry 1 must be the Tick folder holding both
        // photos.
        waitUntil(() -> folders.getChildCount() == 2);
        assertEquals("Tick", text(folders.getChildAt(1), R.id.folder_name));
        assertEquals("2", text(folders.getChildAt(1), R.id.folder_count));
        folders.performItemClick(folders.getChildAt(1), 1, 0);
        assertEquals("Tick", text(picker, R.id.btn_select_gallery));
        GridView grid = (GridView) picker.findViewById(R.id.pic_grid);
        // Inside the folder the grid has two children, one per photo, with no camera cell.
        waitUntil(() -> grid.getChildCount() == 2);
        // Child 1 here is the second photo, p[1], which the result below must contain.
        cell(picker, 1).findViewById(R.id.btn_preview).performClick();
        assertEquals("确定(1/2)", text(picker, R.id.confirm_btn));
        picker.findViewById(R.id.confirm_btn).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(Arrays.asList(p[1]), shadowOf(picker).getResultIntent().getStringArrayListExtra("list"));
    }

    @Test
    public void i1_previewAndConfirm() throws Exception {
        String[] p = photos("DCIM/Camera", "pva.jpg", "pvb.jpg");
        ImageSelector picker = picker(1, 3);
        // With the camera cell first, cell 2 is the second photo, p[1]. Tapping the cell opens the
        // preview instead of ticking it.
        tapCell(picker, 2);
        Intent request = shadowOf(picker).peekNextStartedActivityForResult().intent;
        MessageDetailPhotoActivity preview = next(picker, MessageDetailPhotoActivity.class);
        assertEquals("2/2", text(preview, R.id.preview_title));
        preview.findViewById(R.id.preview_select).performClick();
        assertEquals("确定(1/1)", text(preview, R.id.preview_confirm));
        preview.findViewById(R.id.preview_confirm).performClick();
        // Returns the preview's result to the picker, which then finishes with the selection made
        // in the preview.
        shadowOf(picker).receiveResult(request, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        assertTrue(picker.isFinishing());
        Intent data = shadowOf(picker).getResultIntent();
        assertEquals(p[1], data.getStringExtra("selectPath"));
        assertEquals(Arrays.asList(p[1]), data.getStringArrayListExtra("list"));
    }

    @Test
    public void i2_takePhoto() throws Exception {
        photos("DCIM/Camera", "cam.jpg");
        ImageSelector picker = picker(1, 2);
        tapCell(picker, 0);
        // get rather than peek, so the camera intent is consumed.
        Intent camera = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        File shot = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // Writes the image at the path the picker passed as EXTRA_OUTPUT. RESULT_OK is then
        // returned with no data, as a camera app does when it writes to that output.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", shot);
        shadowOf(picker).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals(Arrays.asList(shot.getAbsolutePath()), shadowOf(picker).getResultIntent().getStringArrayListExtra("list"));
        // After a capture the picker broadcasts a media scan request, and the first broadcast must
        // be it.
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
    }

    @Test
    public void i1_overTheMaxNothingChosenAndUnreadableFile() throws Exception {
        // the unreadable file is left out of the grid: the camera cell and two photos
        photos("Pictures", "m1.jpg", "m2.empty.jpg", "m3.jpg");
        ImageSelector picker = picker(1, 3);
        cell(picker, 1).findViewById(R.id.btn_preview).performClick();
        // Ticking a second photo over the limit of 1 shows the limit dialog and leaves the count
        // at 1/1.
        cell(picker, 2).findViewById(R.id.btn_preview).performClick();
        assertEquals("最多只能选择1张照片哦！", dialogMessage());
        assertEquals("确定(1/1)", text(picker, R.id.confirm_btn));
        // Tapping the ticked photo again unticks it, so confirming returns an empty selectPath and
        // an empty list.
        cell(picker, 1).findViewById(R.id.btn_preview).performClick();
        picker.findViewById(R.id.confirm_btn).performClick();
        Intent data = shadowOf(picker).getResultIntent();
        assertEquals("", data.getStringExtra("selectPath"));
        assertTrue(data.getStringArrayListExtra("list").isEmpty());
    }

    @Test
    public void i1_upperCaseExtensionInAllImages() throws Exception {
        String[] p = photos("DCIM/Camera", "UPPER.JPG");
        ImageSelector picker = picker(1, 2);
        cell(picker, 1).findViewById(R.id.btn_preview).performClick();
        picker.findViewById(R.id.confirm_btn).performClick();
        // The picker must list and return a photo whose extension is upper case.
        assertEquals(p[0], shadowOf(picker).getResultIntent().getStringExtra("selectPath"));
    }

    @Test
    public void i1_thumbnailCacheWritesToDiskAndDropsCutDownloads() {
        // the picker's cache class, built with the disk half only
        ImageCache cache = new ImageCache.Builder(RuntimeEnvironment.getApplication()).enableMemoryCache(false).build();
        cache.initDiskCache();
        assertTrue(cache.saveBitmapToCache("a.jpg", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)));
        // Yields 100 bytes of value 1 and then throws, like a download cut off partway.
        InputStream cut = new InputStream() {
            int left = 100;
            @Override public int read() throws IOException {
                if (left-- <= 0) throw new IOException("connection reset");
                return 1;
            }
        };
        // The cut stream makes the save return false. The same key can still be saved afterwards
        // from a complete 100-byte stream.
        assertFalse(cache.saveStreamToCache("b.jpg", cut));
        assertTrue(cache.saveStreamToCache("b.jpg", new ByteArrayInputStream(new byte[100])));
    }

    @Test
    public void i1_noSdCardAndMediaStoreFailure() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageSelector.class)
                .putStringArrayListExtra("list", new ArrayList<String>());
        Robolectric.buildActivity(ImageSelector.class, intent).setup();
        // With storage removed, the SD-card dialog is already showing after setup, so no wait is
        // needed.
        assertEquals("请检查SD卡，然后重试。", dialogMessage());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // getCount throws, so reading the media store fails. The read-failure dialog appears
        // later, hence waitUntil.
        MediaStoreRows.rows = () -> new MatrixCursor(new String[]{MediaStore.Images.Media.DATA}) {
            @Override
            public int getCount() {
                throw new IllegalStateException("media store failed");
            }
        };
        // Registers the provider again for the second picker.
        Robolectric.setupContentProvider(MediaStoreRows.class, MediaStore.AUTHORITY);
        Robolectric.buildActivity(ImageSelector.class, intent).setup();
        waitUntil(() -> "相册读取失败".equals(dialogMessage()));
    }
}
