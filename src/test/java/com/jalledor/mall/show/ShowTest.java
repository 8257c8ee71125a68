/*
 * Robolectric tests for the shows tab of MallActivity. openShowsTab sets the shared main and pager
 * fields and waits until the pager holds all 12 shows. currentShow names the page on screen by
 * tapping its image and reading the picture URL handed to BigPhotoActivity. A filter run calls
 * sift, which opens ShowSiftActivity and keeps the request intent in siftRequest. It then calls
 * confirm or receiveResult, which uses that intent to hand the result back to main. So
 * openShowsTab must come first, and sift must come before any result is handed back.
 */
package com.jalledor.mall.show;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.jalledor.mall.MallActivity;
import com.jalledor.mall.MallTesting;
import com.jalledor.mall.R;
import com.jalledor.mall.baseui.component.jazzy.JazzyViewPager;
import com.jalledor.mall.design.BigPhotoActivity;
import com.jalledor.mall.server.MallServer;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.net.URI;

public class ShowTest extends MallTesting {

    private MallActivity main;
    private ViewPager pager;
    private Intent siftRequest;

    private void openShowsTab() {
        main = Robolectric.setupActivity(MallActivity.class);
        main.findViewById(R.id.tab_show).performClick();
        // Runs the work the tab click posted to the main looper, so the pager's fragment exists
        // before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        pager = (ViewPager) main.findViewById(R.id.fragment_jazz_viewPager);
        // Twelve is the unfiltered count; resetting the filter later comes back to the same
        // number.
        waitUntil(() -> pager.getAdapter().getCount() == 12);
    }

    /** The show on the current page, as the big picture its tap opens. */
    private String currentShow() {
        // JazzyViewPager maps the current item index to the page view for that position.
        View page = ((JazzyViewPager) pager).findViewFromObject(pager.getCurrentItem());
        page.findViewById(R.id.image).performClick();
        Intent big = shadowOf(main).getNextStartedActivity();
        assertEquals(BigPhotoActivity.class.getName(), big.getComponent().getClassName());
        // Strips the server's base URL so the assertions compare relative paths such as
        // img/shows/1.jpg.
        return big.getStringExtra("big_image_url").replace(server.url(), "");
    }

    /** Opens the filter screen from the tab's right button. */
    private ShowSiftActivity sift() {
        main.findViewById(R.id.lay_right).performClick();
        // Peeks rather than gets, so the started intent is still queued when next() is called.
        siftRequest = shadowOf(main).peekNextStartedActivityForResult().intent;
        return next(main, ShowSiftActivity.class);
    }

    private void confirm(ShowSiftActivity sift, int expectedCount) {
        sift.findViewById(R.id.mDefineBtn).performClick();
        assertTrue(sift.isFinishing());
        // The sift screen answers with result code 1, not Activity.RESULT_OK.
        assertEquals(1, shadowOf(sift).getResultCode());
        // Robolectric does not deliver activity results by itself; this feeds the sift result to
        // main under the same request intent it started with.
        shadowOf(main).receiveResult(siftRequest, 1, shadowOf(sift).getResultIntent());
        waitUntil(() -> pager.getAdapter().getCount() == expectedCount);
    }

    /** Taps row, picks value in the list it opens (BrandActivity or TypeActivity) and hands it back. */
    private void choose(ShowSiftActivity sift, int row, Class<? extends Activity> cls, String value) {
        sift.findViewById(row).performClick();
        Intent request = shadowOf(sift).peekNextStartedActivityForResult().intent;
        Activity list = next(sift, cls);
        ListView items = (ListView) list.findViewById(R.id.mChooseList);
        // Linear search of the list for the wanted label; the position found is also passed as the
        // item id.
        int position = 0;
        while (!value.equals(items.getItemAtPosition(position))) {
            position++;
        }
        items.performItemClick(items.getAdapter().getView(position, null, items), position, position);
        assertEquals(1, shadowOf(list).getResultCode());
        // Hands the list's result back to the sift screen, which then shows the chosen value in
        // its row.
        shadowOf(sift).receiveResult(request, 1, shadowOf(list).getResultIntent());
    }

    @Test
    public void w1_theShowsPagerShowsEveryShow() {
        openShowsTab();
        assertEquals("秀场", text(main, R.id.tv_title));
        assertEquals("img/shows/1.jpg", currentShow());
        // Pages are 0-based and files 1-based, so item 4 shows img/shows/5.jpg. The false turns
        // off smooth scrolling so one idle settles the pager.
        pager.setCurrentItem(4, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("img/shows/5.jpg", currentShow());
    }

    @Test
    public void w3_filterBySeasonPersonCityBrandAndTypeThenReset() {
        openShowsTab();
        ShowSiftActivity sift = sift();
        sift.findViewById(R.id.season_three).performClick();
        sift.findViewById(R.id.person_women).performClick();
        sift.findViewById(R.id.city_milan).performClick();
        choose(sift, R.id.lay_brand, BrandActivity.class, "Nord Atelier");
        choose(sift, R.id.lay_type, TypeActivity.class, "度假系列");
        assertEquals("Nord Atelier", text(sift, R.id.tv_brand));
        assertEquals("度假系列", text(sift, R.id.tv_type));
        // Third season, women, Milan, Nord Atelier and 度假系列 together leave a single show, which is
        // img/shows/11.jpg.
        confirm(sift, 1);
        assertEquals(View.VISIBLE, pager.getVisibility());
        assertEquals("img/shows/11.jpg", currentShow());

        // The filter screen opens with the filters applied; reset clears them all.
        sift = sift();
        assertTrue(sift.findViewById(R.id.season_three).isSelected());
        assertEquals("Nord Atelier", text(sift, R.id.tv_brand));
        // The title bar's right text is the reset control: season goes back to all and brand to
        // 全部.
        sift.findViewById(R.id.title_bar_right_text).performClick();
        assertTrue(sift.findViewById(R.id.season_all).isSelected());
        assertEquals("全部", text(sift, R.id.tv_brand));
        confirm(sift, 12);
    }

    @Test
    public void w3_aFilterThatMatchesNothingHidesThePager() {
        openShowsTab();
        ShowSiftActivity sift = sift();
        sift.findViewById(R.id.season_one).performClick();
        sift.findViewById(R.id.person_man).performClick();
        confirm(sift, 0);
        // With no matches the pager becomes INVISIBLE, not GONE.
        waitUntil(() -> pager.getVisibility() == View.INVISIBLE);
    }

    @Test
    public void w3_aFilterThatFailsLeavesTheShowsToPageThrough() {
        openShowsTab();
        ShowSiftActivity sift = sift();
        sift.findViewById(R.id.season_three).performClick();
        // The port is kept so the restarted server answers at the same URL that currentShow
        // strips.
        int port = URI.create(server.url()).getPort();
        // With the server stopped, the filter request fails and the app shows its network toast.
        server.stop();
        try {
            // confirm is not used here, because it would wait for a count that a failed request
            // never sets.
            sift.findViewById(R.id.mDefineBtn).performClick();
            shadowOf(main).receiveResult(siftRequest, 1, shadowOf(sift).getResultIntent());
            waitUntil(() -> "网络不稳定，请稍后重试".equals(latestToast()));
        } finally {
            // Restarting in finally keeps the server up for the rest of this test and for later
            // tests, even when the toast never appears.
            server = MallServer.start(port);
        }
        // The 12 shows from before the filter are still there: page 1 shows img/shows/2.jpg.
        pager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("img/shows/2.jpg", currentShow());
    }
}
