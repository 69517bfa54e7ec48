/*
 * Robolectric test that a refused token in the main activity clears the stored token, shows a
 * toast and posts one cart refresh event. CartEvents counts the cart refresh events it receives
 * from the default EventBus.
 */
package com.lanvevio.baseui.activity;

import static org.junit.Assert.assertEquals;

import com.gallenia.android.AppTestRunner;
import com.gallenia.android.AppTestSupport;
import com.gallenia.android.main.activity.MainActivity;
import com.lanvevio.baseui.constans.MMKVUiManager;
import com.lanvevio.baseui.event.CartRefreshEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class BaseUIActivityTest {

    public static class CartEvents {
        int count;

        @Subscribe
        public void on(CartRefreshEvent event) {
            count++;
        }
    }

    @Test
    public void refusedTokenIsClearedAndCartRefreshPosted() {
        AppTestSupport.server();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The start-up user fetch is back (no user kept).
        AppTestSupport.waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        CartEvents events = new CartEvents();
        EventBus.getDefault().register(events);
        try {
            MMKVUiManager.INSTANCE.setToken("stale-token");
            // Code 200403 from the server is what triggers the clearing, the toast and the cart
            // event.
            activity.getMViewModel().srat_monitoring("1");
            AppTestSupport.waitFor(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("", MMKVUiManager.INSTANCE.getToken());
            assertEquals(1, events.count);
        } finally {
            // The default bus is shared across tests, so the subscriber is unregistered even when
            // an assertion fails.
            EventBus.getDefault().unregister(events);
        }
    }
}
