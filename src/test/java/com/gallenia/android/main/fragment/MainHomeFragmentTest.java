/*
 * Checks the home tab of MainActivity: keeping the app config, the grid of banner tabs, the title
 * strip over the goods pager, the banner picture and the actions of each banner tab, plus the
 * fall-back to the kept config when the config request fails. The public static helpers are shared
 * with other tests: home finds the home fragment by its tag and waits until the config has filled
 * the banner tabs; next and drain read and empty the application's queue of started activities;
 * withText and tab find views to tap.
 */
package com.gallenia.android.main.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.*;
import android.view.*;
import android.widget.TextView;

import androidx.recyclerview.widget.*;

import com.gallenia.android.AppTestRunner;
import com.gallenia.android.AppTestSupport;
import com.gallenia.android.R;
import com.gallenia.android.main.activity.MainActivity;
import com.gallenia.android.shopping.fragment.ShoppingHomeFragment;
import com.lanvevio.base.lib.utils.MMKVManager;
import com.lanvevio.baseui.constans.MMKVUiManager;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;

@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class MainHomeFragmentTest {

    /** The home tab, once appConfig has filled its banner tabs. */
    public static MainHomeFragment home(MainActivity activity) {
        MainHomeFragment home = (MainHomeFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(activity.hashCode() + "_0");
        AppTestSupport.waitFor(() -> home.getMViewBinding().recyclerViewBannerTab.getChildCount() > 0);
        return home;
    }

    public static Intent next() {
        // Read from the application's queue, so one call sees starts whichever screen made them;
        // each call removes the Intent it returns.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Forgets the activities started so far (MainActivity opens login when no one is signed in). */
    public static void drain() {
        // Loops until the queue answers null, leaving it empty.
        while (next() != null) {
        }
    }

    public static void addApp(Intent intent) {
        // Registers a made-up activity of another package as able to handle intent, so code that
        // checks for a handler finds one.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.example.other";
        info.activityInfo.name = "com.example.other.Main";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    public static View withText(View root, String text) {
        // Depth-first search that returns the first TextView whose whole text equals text, root
        // included, or null when none does.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    public static View tab(MainHomeFragment home, int position) {
        // Reads the item view of a laid-out tab; a tab not bound on screen gives a null holder and
        // throws here.
        return home.getMViewBinding().recyclerViewBannerTab.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void homeTabKeepsConfigAndShowsBannerTabsBannerAndGoodsPages() {
        String base = AppTestSupport.server().url();
        MainHomeFragment home = home(Robolectric.buildActivity(MainActivity.class).setup().get());
        // The config answer is kept as a whole, and its page addresses are also kept under their
        // own keys.
        assertTrue(MMKVUiManager.INSTANCE.getAppConfig().contains("store_list"));
        assertEquals(base + "page/user_privacy", MMKVManager.getInstance().getString("user_privacy"));

        RecyclerView tabs = home.getMViewBinding().recyclerViewBannerTab;
        // Four columns, so tabs at positions 0 to 3 fill the first row and position 4 starts the
        // second.
        assertEquals(4, ((GridLayoutManager) tabs.getLayoutManager()).getSpanCount());
        assertEquals(Arrays.asList("抢购计时"), AppTestSupport.texts(tab(home, 0)));
        assertEquals(View.VISIBLE, tab(home, 0).findViewById(R.id.img_switch).getVisibility()); // is_hot 1
        assertEquals(View.GONE, tab(home, 1).findViewById(R.id.img_switch).getVisibility());
        assertEquals(Arrays.asList("已结束", "茅台秒杀", "预约抢购"),
                AppTestSupport.texts(home.getMViewBinding().magicIndicator1));
        // The pager opens on the middle page, not on the first one.
        assertEquals(1, home.getMViewBinding().viewPager.getCurrentItem());
        AppTestSupport.waitFor(() -> home.getChildFragmentManager().getFragments().stream()
                .anyMatch(page -> page instanceof GoodsListFragment)); // the pages are the home tab's own
        View strip = home.getMViewBinding().magicIndicator1; // the strip follows the pager
        // The title of the current page is drawn larger than the others, which shows the strip is
        // bound to the pager's position.
        assertTrue(((TextView) withText(strip, "茅台秒杀")).getTextSize() > ((TextView) withText(strip, "已结束")).getTextSize());

        View banner = home.getMViewBinding().imgHomeBanner; // 40 x 16, fitted to the width less 8dp
        // The banner is fitted to a 360dp screen less 8dp, that is 352dp converted to pixels with
        // the screen's density.
        int width = (int) (352 * banner.getResources().getDisplayMetrics().density);
        AppTestSupport.waitFor(() -> banner.getLayoutParams().width == width);
        // Height keeps the 40:16 ratio with integer division; for a width of 352 pixels that is 16
        // * 352 / 40 = 140.
        assertEquals(16 * width / 40, banner.getLayoutParams().height);
        drain();
        banner.performClick();
        assertEquals(base + "page/activity", next().getStringExtra("url"));
    }

    @Test
    public void bannerTabsActOnTypeThenIconTag() {
        String base = AppTestSupport.server().url();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainHomeFragment home = home(activity);
        drain();
        // Type 1 opens its URL in a web page.
        tab(home, 4).performClick(); // type 1
        assertEquals(base + "page/guide", next().getStringExtra("url"));
        tab(home, 1).performClick(); // dayPrice
        // This tab starts nothing, so the queue stays empty.
        assertNull(next());
        tab(home, 3).performClick();
        assertEquals(".mine.activity.ContactServiceActivity", next().getComponent().getShortClassName());
        tab(home, 2).performClick();
        // This tab switches MainActivity to its shopping tab and hides the home tab instead of
        // starting a screen.
        AppTestSupport.waitFor(() -> activity.getSupportFragmentManager()
                .findFragmentByTag(activity.hashCode() + "_2") instanceof ShoppingHomeFragment && home.isHidden());
    }

    @Test
    public void failedConfigFallsBackToTheKeptConfig() {
        AppTestSupport.server();
        MainHomeFragment home = home(Robolectric.buildActivity(MainActivity.class).setup().get());
        RecyclerView tabs = home.getMViewBinding().recyclerViewBannerTab;
        MMKVUiManager.INSTANCE.setAppConfig("{\"banner_list\":[{\"iconName\":\"缓存入口\"}]}");
        // Posting an error to the config LiveData stands for a failed request; the fragment then
        // rebuilds its tabs from the kept config.
        home.getMViewModel().getAppConfigLiveData().postValue(new com.lanvevio.base.bean.Error(-1, "请检查网络连接"));
        AppTestSupport.waitFor(() -> tabs.getChildCount() == 1);
        assertEquals(Arrays.asList("缓存入口"), AppTestSupport.texts(tabs));
        // The kept config here has no banner, so the banner area is hidden.
        assertEquals(View.GONE, home.getMViewBinding().clHomeBanner.getVisibility());
    }
}
