/*
 * Robolectric tests of the order page: it shows a countdown to a goods item's start time, opens
 * the strategy detail screen and the store link, opens a reminder dialog and stops counting once
 * destroyed. open() starts the page through its companion start method and replays the captured
 * intent into a real activity, so a refused start returns null. drain() and next(), imported from
 * MainHomeFragmentTest, are used here to clear and then read the intents started since; a null
 * from next() stands for no start. The tests cover a store with a method picture, one without, an
 * empty id and an unknown id.
 */
package com.gallenia.android.shopping.activity;

import static com.gallenia.android.main.fragment.MainHomeFragmentTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.gallenia.android.AppTestRunner;
import com.gallenia.android.AppTestSupport;
import com.gallenia.android.databinding.ShoppingActivityOrderBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

@RunWith(AppTestRunner.class)
public class ShoppingOrderActivityTest {

    private static ShoppingOrderActivity open(String id) {
        AppTestSupport.server();
        // Pending started intents are cleared first, so that next() sees only the intent started
        // by this call.
        drain();
        ShoppingOrderActivity.Companion.start(RuntimeEnvironment.getApplication(), id);
        Intent intent = next();
        // A null intent means start refused to launch the page, as it does for an empty id.
        return intent == null ? null : Robolectric.buildActivity(ShoppingOrderActivity.class, intent).setup().get();
    }

    @Test
    public void orderPageCountsDownAndOpensStoreStrategyAndReminder() {
        String link = AppTestSupport.server().url() + "page/store_1";
        ShoppingActivityOrderBinding b = open("1002").getMViewBinding();
        AppTestSupport.waitFor(() -> b.tvH.getText().length() > 4); // some 30000 hours to 2030
        assertEquals("2030-01-08 10:00:00开始抢购", b.tvTime.getText().toString());
        assertEquals("打开云泉商城", b.tvOpenStore.getText().toString());
        assertEquals(View.VISIBLE, b.imgExecute.getVisibility());
        String tenths = b.tvMS.getText().toString();
        // A change in the tenths text proves the countdown is ticking and not just drawn once.
        AppTestSupport.waitFor(() -> !tenths.equals(b.tvMS.getText().toString()));

        drain();
        b.tvDetail.performClick();
        Intent detail = next();
        assertEquals(".shopping.activity.ShoppingStrategyDetailActivity", detail.getComponent().getShortClassName());
        assertEquals("1", detail.getStringExtra("id"));
        b.tvOpenStore.performClick();
        // With no app able to view the store link, the click only shows a toast and starts
        // nothing.
        assertEquals("无法打开云泉商城", ShadowToast.getTextOfLatestToast());
        assertNull(next());
        // Registering a handler for the link's view intent makes the next click start it with the
        // link as data.
        addApp(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        b.tvOpenStore.performClick();
        assertEquals(Uri.parse(link), next().getData());
        b.tvNotice.performClick();
        // The reminder button opens a dialog instead of starting an activity.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void countdownEndsWhenThePageIsDestroyed() throws Exception {
        AppTestSupport.server();
        // The page is built straight from an intent carrying the id, so that the controller is
        // kept and can destroy it later.
        ActivityController<ShoppingOrderActivity> page = Robolectric.buildActivity(ShoppingOrderActivity.class,
                new Intent().putExtra("id", "1002")).setup();
        ShoppingActivityOrderBinding b = page.get().getMViewBinding();
        AppTestSupport.waitFor(() -> b.tvH.getText().length() > 4);
        page.destroy();
        // The sleeps give any timer still running real time to fire, and idle() runs whatever it
        // posted to the main thread; unchanged text across both rounds shows that counting
        // stopped.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        String stopped = b.tvS.getText() + "." + b.tvMS.getText();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(stopped, b.tvS.getText() + "." + b.tvMS.getText());
    }

    @Test
    public void emptyIdUnknownIdAndAStoreWithoutMethodPicture() {
        assertNull(open(""));
        // The empty id is rejected before any page opens, with a toast.
        assertEquals("参数不能为空", ShadowToast.getTextOfLatestToast());

        ShoppingActivityOrderBinding b = open("3002").getMViewBinding();
        AppTestSupport.waitFor(() -> b.tvOpenStore.getText().toString().equals("打开北街便利店"));
        // Store 3002 has no method picture, so the picture view is gone rather than shown.
        assertEquals(View.GONE, b.imgExecute.getVisibility());

        ShoppingOrderActivity unknown = open("9999"); // its error shows, and its buttons do nothing
        AppTestSupport.waitFor(() -> AppTestSupport.texts(unknown.getWindow().getDecorView()).contains("商品不存在"));
        unknown.getMViewBinding().tvDetail.performClick();
        unknown.getMViewBinding().tvNotice.performClick();
        // For the unknown id, both clicks start no screen and show no dialog.
        assertNull(next());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
