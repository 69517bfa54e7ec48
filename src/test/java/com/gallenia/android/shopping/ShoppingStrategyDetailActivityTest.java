/*
 * Robolectric tests for the strategy detail screen. Each test opens it with the intent built by
 * its companion start method. The screen loads the strategy with that id from the stub server and
 * lists its steps. Submit opens the order screen for the strategy's product, or the VIP purchase
 * screen for the bean pushed in the last test. A missing id closes the screen at once. An unknown
 * id shows the server's message and leaves submit doing nothing. Steps without a title are
 * dropped, and escaped line breaks are shown as real ones.
 */
package com.gallenia.android.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.gallenia.android.AppTestRunner;
import com.gallenia.android.AppTestSupport;
import com.gallenia.android.mine.activity.MineVipBuyActivity;
import com.gallenia.android.shopping.activity.ShoppingOrderActivity;
import com.gallenia.android.shopping.activity.ShoppingStrategyDetailActivity;
import com.gallenia.android.shopping.bean.ShoppingStrategyBean;
import com.gallenia.android.shopping.bean.ShoppingStrategyBean.StrategyBean;
import com.gallenia.android.shopping.bean.ShoppingStrategyBean.StrategyDetailBean;
import com.lanvevio.baseui.bean.Rsp;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class ShoppingStrategyDetailActivityTest {

    /** The detail screen as ShoppingStrategyDetailActivity.start opens it. */
    private static ShoppingStrategyDetailActivity open(String id) {
        // A plain Activity receives the intent that start builds, so the test goes through the
        // same extras that real callers send.
        Activity host = Robolectric.setupActivity(Activity.class);
        ShoppingStrategyDetailActivity.Companion.start(host, id);
        Intent intent = shadowOf(host).getNextStartedActivity();
        // The detail activity is built from that captured intent rather than from a hand-made one.
        return Robolectric.buildActivity(ShoppingStrategyDetailActivity.class, intent).setup().get();
    }

    private static RecyclerView steps(ShoppingStrategyDetailActivity activity) {
        return activity.getMViewBinding().recyclerView;
    }

    @Test
    public void detailShowsStepsAndSubmitOpensOrder() {
        AppTestSupport.server();
        ShoppingStrategyDetailActivity activity = open("1");
        AppTestSupport.waitFor(() -> steps(activity).getChildCount() == 3);
        assertTrue(AppTestSupport.texts(activity.getMViewBinding().actionbarLayout).contains("云泉商城抢购攻略"));
        // The step title gets a "1. " number prefix, and the body text contains a real line break.
        assertEquals(Arrays.asList("1. 提前登录", "开抢前5分钟登录账号，\n确认收货地址。"),
                AppTestSupport.texts(steps(activity).getChildAt(0)));

        activity.getMViewBinding().tvSubmit.performClick();
        Intent order = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShoppingOrderActivity.class.getName(), order.getComponent().getClassName());
        // The order screen receives 1002 rather than the strategy id 1, so submit passes the
        // product id taken from the loaded detail.
        assertEquals("1002", order.getStringExtra("id"));
    }

    @Test
    public void withoutIdToastsAndCloses() {
        AppTestSupport.server();
        ShoppingStrategyDetailActivity activity = open(null);
        // With a null id, the toast appears and the activity finishes during setup, with no
        // request and no wait.
        assertEquals("参数异常", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unknownStoreLeavesSubmitInert() {
        AppTestSupport.server();
        ShoppingStrategyDetailActivity activity = open("99");
        // For id 99, the stub server replies with an error whose message is shown as a toast.
        AppTestSupport.waitFor(() -> "门店不存在".equals(ShadowToast.getTextOfLatestToast()));
        activity.getMViewBinding().tvSubmit.performClick();
        // When no detail has loaded, submit starts nothing and the step list stays empty.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(0, steps(activity).getAdapter().getItemCount());
    }

    @Test
    public void dropsUntitledStepsAndLockedProductOpensVip() {
        AppTestSupport.server();
        ShoppingStrategyDetailActivity activity = open("3");
        AppTestSupport.waitFor(() -> steps(activity).getChildCount() == 2);
        // In Java source, "\\n" is a backslash followed by n. The expected texts below contain
        // real line breaks, so the screen turns the escaped sequence into one. Of the three steps,
        // the ones with an empty or null title are dropped, which leaves one row.
        StrategyBean strategy = new StrategyBean("标题\\n二行", Arrays.asList(
                new StrategyDetailBean("甲\\n乙", "丙\\n丁"), new StrategyDetailBean("", "无题"),
                new StrategyDetailBean(null, "无题")));
        // Setting the LiveData value directly replaces the two-step detail the server supplied for
        // id 3. This runs on the main looper thread that Robolectric tests use.
        activity.getMViewModel().getGetStrategyDetailLiveData()
                .setValue(new Rsp<>(200, "success", new ShoppingStrategyBean("3", null, null, null, strategy, "3003", "vip.png")));
        AppTestSupport.waitFor(() -> steps(activity).getChildCount() == 1);
        assertEquals(Arrays.asList("甲\n乙", "丙\n丁"), AppTestSupport.texts(steps(activity).getChildAt(0)));

        // With this bean, which carries a value in its last field, submit opens the VIP purchase
        // screen instead of the order screen.
        activity.getMViewBinding().tvSubmit.performClick();
        assertEquals(MineVipBuyActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
