/*
 * Robolectric tests for the strategies tab of MainActivity. Tapping the third tab adds a
 * ShoppingHomeFragment, which holds one ShoppingStrategyListFragment child per type: 0 for online
 * and 1 for offline. Users switch between them through a text indicator. The helpers find
 * fragments and views by walking the fragment managers and view trees, returning null until a view
 * exists, so AppTestSupport.waitFor can poll them. The tests cover list contents, the two-column
 * layout, opening the detail screen, the settings and timer buttons, and a pull-to-refresh that
 * replaces the data rather than adding to it.
 */
package com.gallenia.android.shopping;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.gallenia.android.AppTestRunner;
import com.gallenia.android.AppTestSupport;
import com.gallenia.android.R;
import com.gallenia.android.main.activity.MainActivity;
import com.gallenia.android.mine.activity.SettingActivity;
import com.gallenia.android.shopping.activity.ShoppingStrategyDetailActivity;
import com.gallenia.android.shopping.bean.ShoppingStrategyBean;
import com.gallenia.android.shopping.fragment.ShoppingHomeFragment;
import com.gallenia.android.shopping.fragment.ShoppingStrategyListFragment;
import com.lanvevio.base.lib.widget.MySmartRefreshLayout;
import com.lanvevio.base.recyclerview.adapter.SingleTypeAdapter;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class ShoppingHomeFragmentTest {

    /** The strategies tab of a started MainActivity. */
    private static ShoppingHomeFragment openTab(MainActivity activity) {
        activity.getMViewBinding().include1.tvTab3.performClick();
        // The tab's fragment is added asynchronously, so the helper waits until it can be found.
        AppTestSupport.waitFor(() -> home(activity) != null);
        return home(activity);
    }

    /**
     * Returns the first ShoppingHomeFragment among the activity's fragments, or null before the
     * tab has been opened.
     */
    private static ShoppingHomeFragment home(MainActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShoppingHomeFragment) return (ShoppingHomeFragment) f;
        }
        return null;
    }

    /** The list of the strategy page of the given type, once it shows rows; else null. */
    static RecyclerView list(MainActivity activity, int type) {
        // Requires that home(activity) is already non-null, which means openTab must run first.
        // The child is matched by its "type" argument and only once its view exists. The list is
        // returned only after it has laid out rows, so a caller can poll until null turns into a
        // list.
        for (Fragment f : home(activity).getChildFragmentManager().getFragments()) {
            if (f instanceof ShoppingStrategyListFragment && f.getView() != null
                    && f.requireArguments().getInt("type") == type) {
                RecyclerView list = f.getView().findViewById(R.id.recyclerView);
                return list.getChildCount() > 0 ? list : null;
            }
        }
        return null;
    }

    /**
     * Depth-first search in view order for a TextView whose text matches exactly. Returns the
     * first match, or null if none is found.
     */
    static TextView text(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void strategiesTabListsBothTypesAndOpensDetail() {
        AppTestSupport.server();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShoppingHomeFragment home = openTab(activity);
        AppTestSupport.waitFor(() -> list(activity, 0) != null);
        RecyclerView online = list(activity, 0);
        // The online type comes back from the stub server with two entries.
        assertEquals(2, online.getAdapter().getItemCount());
        // Equal tops for the first two rows mean they sit side by side, so the list lays out two
        // columns.
        assertEquals(online.getChildAt(0).getTop(), online.getChildAt(1).getTop());
        assertEquals(Arrays.asList("云泉商城", "线上抢购：准点进入活动页下单", "查看"), AppTestSupport.texts(online.getChildAt(0)));

        // Tapping a row's "view" button opens the detail screen, with the strategy's id passed as
        // the "id" extra.
        online.getChildAt(0).findViewById(R.id.tvSubmit).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShoppingStrategyDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("id"));

        // The indicator tab is found by its title, and clicking it switches the pager to type 1,
        // whose list is created only then.
        text(home.getMViewBinding().magicIndicator1, "线下攻略").performClick();
        AppTestSupport.waitFor(() -> list(activity, 1) != null);
        assertEquals(Arrays.asList("北街便利店", "线下门店：每日10点到店排队", "查看"),
                AppTestSupport.texts(list(activity, 1).getChildAt(1)));

        home.getMViewBinding().imgSetting.performClick();
        assertEquals(SettingActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // With overlay drawing reported as not allowed, the timer button shows the
        // permanent-denial toast instead of opening its window.
        ShadowSettings.setCanDrawOverlays(false);
        home.getMViewBinding().imgTime.performClick();
        assertEquals("被永久拒绝授权，请手动授予权限", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pullToRefreshReplacesTheList() {
        AppTestSupport.server();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        openTab(activity);
        AppTestSupport.waitFor(() -> list(activity, 0) != null);
        RecyclerView online = list(activity, 0);
        SingleTypeAdapter<ShoppingStrategyBean, ?, ?> adapter = (SingleTypeAdapter<ShoppingStrategyBean, ?, ?>) online.getAdapter();
        // Adding a stale row makes the count 3. Waiting for 2 below passes only if the refresh
        // replaces the list instead of appending to it.
        adapter.getData().add(new ShoppingStrategyBean("old", "旧", null, null, null, null, null));
        MySmartRefreshLayout refresh = (MySmartRefreshLayout) online.getParent();
        // autoRefresh starts the refresh in code, as a pull gesture would.
        refresh.autoRefresh();
        AppTestSupport.waitFor(() -> {
            // Each poll advances the main looper by 200 ms so that the refresh layout's timed
            // callbacks and animations run. The state returns to None only after the refresh has
            // finished.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return adapter.getItemCount() == 2 && refresh.getState() == RefreshState.None;
        });
        // The first row is the server's first entry, confirming that the stale row was dropped.
        assertEquals("云泉商城", adapter.getData().get(0).getName());
    }
}
