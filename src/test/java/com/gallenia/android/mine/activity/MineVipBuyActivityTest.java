/*
 * Robolectric tests for the VIP purchase screen. When a user is signed in and plans come from the
 * stored app config, the header shows the user name. Each plan card shows a title, a per-day
 * price, the current price and a struck-through original price, and one card carries the
 * highlighted background. Tapping a card moves the highlight. Submitting orders the chosen plan
 * and pays through the test PayTask, which fails until it is told to report the next payment as
 * paid. Without a config, missing plans are hidden, and both the name and ordering lead to login.
 */
package com.gallenia.android.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Paint;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.gallenia.android.AppTestRunner;
import com.gallenia.android.AppTestSupport;
import com.gallenia.android.R;
import com.gallenia.android.databinding.MineActivityVipBuyBinding;
import com.gallenia.android.databinding.MineItemVipBuyBinding;
import com.gallenia.android.login.activity.LoginActivity;
import com.gallenia.android.mine.MineHomeFragmentTest;
import com.lanvevio.baseui.constans.MMKVUiManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class MineVipBuyActivityTest {

    /**
     * Compares the resource id the card's background drawable was inflated from with the
     * selected-card background. This relies on Robolectric's drawable shadow recording the
     * resource it was created from.
     */
    private static boolean highlighted(MineItemVipBuyBinding card) {
        return shadowOf(card.getRoot().getBackground()).getCreatedFromResId() == R.drawable.mine_bg_vip_tc_y;
    }

    /**
     * Payment results arrive asynchronously, so this polls until the latest toast has exactly the
     * expected text.
     */
    private static void waitForToast(String text) {
        AppTestSupport.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void planIsOrderedAndPaidThroughAlipay() throws Exception {
        AppTestSupport.server();
        MineHomeFragmentTest.keepConfig();
        MineHomeFragmentTest.signIn("13800000072");
        MMKVUiManager.INSTANCE.setUserId("10001");
        MMKVUiManager.INSTANCE.setUserName("用户0072");
        MineVipBuyActivity activity = Robolectric.buildActivity(MineVipBuyActivity.class).setup().get();
        MineActivityVipBuyBinding b = activity.getMViewBinding();
        assertEquals("用户0072", b.tvName.getText().toString());
        assertEquals("月卡", b.include1.tvTitle.getText().toString());
        assertEquals("每天仅需0.33元", b.include1.tvPriceDay.getText().toString());
        assertEquals("9.90", b.include1.tvPrice.getText().toString());
        assertEquals("¥19.90", b.include1.tvPriceOriginal.getText().toString());
        // Masking the paint flags with STRIKE_THRU_TEXT_FLAG gives a non-zero value only when the
        // original price is drawn struck through.
        assertTrue((b.include1.tvPriceOriginal.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertTrue(highlighted(b.include1));

        // The click goes to the card's root view, and that view is what changes the highlight.
        b.include2.getRoot().performClick();
        assertTrue(highlighted(b.include2));
        assertTrue(!highlighted(b.include1) && !highlighted(b.include3));
        b.tvSubmit.performClick();
        // The PayTask has not been told to succeed, so the first payment fails. The toast is
        // exactly the failure prefix followed by an empty message.
        waitForToast("支付失败:");

        // After this call, the next payment the PayTask handles reports success.
        PayTask.answerNextPaid();
        // tvOpen is a second button that also orders and pays for the selected plan.
        b.tvOpen.performClick();
        waitForToast("支付成功");
        MineHomeFragmentTest.waitForRequests();
    }

    @Test
    public void missingPlansAreHiddenAndOrderingNeedsLogin() {
        AppTestSupport.server();
        MineVipBuyActivity activity = Robolectric.buildActivity(MineVipBuyActivity.class).setup().get();
        MineActivityVipBuyBinding b = activity.getMViewBinding();
        // With no stored config, cards 1 and 3 are hidden.
        assertEquals(View.GONE, b.include1.getRoot().getVisibility());
        assertEquals(View.GONE, b.include3.getRoot().getVisibility());
        // With no stored user, the name field shows the login prompt and tapping it opens
        // LoginActivity.
        assertEquals("点我登录", b.tvName.getText().toString());
        b.tvName.performClick();
        assertEquals(LoginActivity.class.getName(), MineHomeFragmentTest.started(activity));

        // The config now holds only the plan with id 1. A new activity is built so that the screen
        // reads the new config: card 1 shows and card 2 stays hidden.
        MMKVUiManager.INSTANCE.setAppConfig("{\"vipConfig\":[{\"id\":\"1\",\"title\":\"月卡\",\"current\":\"9.90\"}]}");
        activity = Robolectric.buildActivity(MineVipBuyActivity.class).setup().get();
        b = activity.getMViewBinding();
        assertEquals(View.VISIBLE, b.include1.getRoot().getVisibility());
        assertEquals(View.GONE, b.include2.getRoot().getVisibility());
        // Ordering without a signed-in user is refused with the login toast, which can arrive
        // after the click, so the test waits for it.
        b.tvSubmit.performClick();
        waitForToast("请先登录");
    }
}
