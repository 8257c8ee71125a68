package com.jalledor.mall;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalledor.mall.server.MallServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: starts the replacement backend and points the app at it, launches MallActivity from the manifest under Robolectric, lets the first page load
 * and prints the texts the screen shows. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class MallStart {

    @Test
    public void start() throws InterruptedException {
        MallServer server = MallServer.start();
        // Set before the activity starts, so its first requests already go to the local server.
        System.setProperty("mall.http", server.url());
        MallActivity activity = Robolectric.setupActivity(MallActivity.class);
        for (int i = 0; i < 40; i++) {
            // idleFor runs the main looper on a fake clock. The real sleep lets network replies
            // arrive. 40 rounds of 50 ms give about 2 s.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        System.out.println("== " + activity.getClass().getSimpleName() + " ==");
        print(activity.getWindow().getDecorView(), "");
        server.stop();
    }

    private static void print(View view, String indent) {
        // INVISIBLE and GONE views are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are not printed. Each nesting level adds one space of indent.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + " ");
            }
        }
    }
}
