/*
 * Robolectric tests of the launcher activity and the WeChat entry activity, run after
 * MallTesting's backend setup. The first test checks the bottom tab bar: five labelled tabs in
 * order, the store tab checked at start, and a click on the last tab checking the mine tab.
 */
package com.jalledor.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.jalledor.mall.baseui.MallApplication;
import com.jalledor.mall.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MallActivityTest extends MallTesting {

    @Test
    public void startsFromManifestWithFiveTabs() {
        // The application class named in the manifest is the one Robolectric created.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MallApplication);
        MallActivity activity = Robolectric.setupActivity(MallActivity.class);
        RadioGroup tabs = (RadioGroup) activity.findViewById(R.id.main_tabs);
        assertEquals(5, tabs.getChildCount());
        String[] titles = {"商城", "购物车", "秀场", "资讯", "我的"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((RadioButton) tabs.getChildAt(i)).getText().toString());
        }
        assertEquals(R.id.tab_store, tabs.getCheckedRadioButtonId());
        // performClick on a RadioButton checks it, which RadioGroup then reports as its checked
        // id.
        tabs.getChildAt(4).performClick();
        assertEquals(R.id.tab_mine, tabs.getCheckedRadioButtonId());
    }

    @Test
    public void x1_weChatEntryLaunchesFromManifest() throws PackageManager.NameNotFoundException {
        WXEntryActivity activity = Robolectric.setupActivity(WXEntryActivity.class);
        // Exported lets other packages start this activity; the flag is read from the merged
        // manifest.
        assertTrue(activity.getPackageManager().getActivityInfo(new ComponentName(activity, WXEntryActivity.class), 0).exported);
    }
}
