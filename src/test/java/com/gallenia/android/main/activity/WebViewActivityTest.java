/*
 * Checks that a banner tab on the home tab opens WebViewActivity with the tab's title and page.
 * The tap only records an Intent, so the test builds the next activity from that Intent itself and
 * then reads its action bar title and the URL its WebView last loaded.
 */
package com.gallenia.android.main.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gallenia.android.AppTestRunner;
import com.gallenia.android.AppTestSupport;
import com.gallenia.android.main.fragment.MainHomeFragment;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(AppTestRunner.class)
public class WebViewActivityTest {

    private static View tab(RecyclerView tabs, String text) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            // Matches a row by any text inside it; rows are searched among laid-out children only,
            // so an off-screen row reads as null.
            if (AppTestSupport.texts(tabs.getChildAt(i)).contains(text)) return tabs.getChildAt(i);
        }
        return null;
    }

    @Test
    public void bannerTabOpensItsPage() {
        String base = AppTestSupport.server().url();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home tab is the first fragment of the activity's manager after setup.
        MainHomeFragment home = (MainHomeFragment) main.getSupportFragmentManager().getFragments().get(0);
        RecyclerView tabs = home.getMViewBinding().recyclerViewBannerTab;
        // Banner tabs arrive with the app config, so the test waits for the row to be laid out
        // before tapping it.
        AppTestSupport.waitFor(() -> tab(tabs, "新手指南") != null);

        tab(tabs, "新手指南").performClick();
        // Robolectric does not launch the started activity; the recorded Intent carries the title
        // and URL onward.
        Intent intent = shadowOf(main).getNextStartedActivity();
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals("新手指南", page.getSupportActionBar().getTitle().toString());
        // The page address is the server's base URL plus a path, so the check holds whatever port
        // the server took.
        assertEquals(base + "page/guide", shadowOf(page.getMViewBinding().webView).getLastLoadedUrl());
    }
}
