/*
 * Robolectric tests that the shopping reminder pages show three labelled tabs and fill each page's
 * list, both inside the main screen's reminder tab and in the standalone list screen. The helpers
 * search fragment managers for the visible reminder fragment and for the list page whose
 * "position" argument matches. A page counts as loaded only once at least two rows are laid out,
 * because the divider check measures the gap between the first two rows. Each test starts the
 * local test server before building the activity, so that the pages have data to load.
 */
package com.gallenia.android.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gallenia.android.AppTestRunner;
import com.gallenia.android.AppTestSupport;
import com.gallenia.android.R;
import com.gallenia.android.main.activity.MainActivity;
import com.gallenia.android.shopping.activity.ShoppingStrategyNoticeListActivity;
import com.gallenia.android.shopping.fragment.ShoppingStrategyNoticeFragment;
import com.gallenia.android.shopping.fragment.ShoppingStrategyNoticeListFragment;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppTestRunner.class)
public class ShoppingStrategyNoticeTest {

    /** The rows of the reminder page at position in fm, once it shows some; else null. */
    private static RecyclerView rows(FragmentManager fm, int position) {
        // Only list fragments with a created view can hold rows; the page index is matched against
        // the "position" argument each page is given.
        for (Fragment f : fm.getFragments()) {
            if (f instanceof ShoppingStrategyNoticeListFragment && f.getView() != null
                    && f.requireArguments().getInt("position") == position) {
                RecyclerView list = f.getView().findViewById(R.id.recyclerView);
                // More than one laid-out child is required, because assertRowsWithDividers reads
                // children 0 and 1; a page with zero or one row returns null, so waitFor keeps
                // polling.
                return list.getChildCount() > 1 ? list : null;
            }
        }
        return null;
    }

    /**
     * Returns the first visible reminder fragment in the main activity, or null while the tab has
     * not been switched to yet.
     */
    private static ShoppingStrategyNoticeFragment tab(MainActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShoppingStrategyNoticeFragment && f.isVisible()) return (ShoppingStrategyNoticeFragment) f;
        }
        return null;
    }

    /** Dividers between rows only: none above the first row, one line between neighbours. */
    private static void assertRowsWithDividers(RecyclerView list) {
        View first = list.getChildAt(0);
        View second = list.getChildAt(1);
        // The first row is expected to be the header row with its three labels, which is why its
        // top must sit at zero.
        assertEquals(AppTestSupport.texts(first), Arrays.asList("攻略提醒", "添加", "取消"));
        assertEquals(0, first.getTop());
        // The divider height is rounded up to whole pixels to match the gap between rows; for
        // example a dimension that resolves to 0.5 px gives a gap of 1.
        int line = (int) Math.ceil(list.getResources().getDimension(R.dimen.dp_line));
        assertTrue(line > 0);
        // The gap between the first row's bottom and the second row's top must equal exactly one
        // divider line.
        assertEquals(line, second.getTop() - first.getBottom());
    }

    @Test
    public void reminderTabShowsThreePagesOfRows() {
        AppTestSupport.server();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Clicking the second bottom tab is what brings the reminder fragment into view.
        activity.getMViewBinding().include1.tvTab2.performClick();
        // tab(activity) is checked for null first, because the fragment is attached asynchronously
        // and its child manager is only reachable once it exists.
        AppTestSupport.waitFor(() -> tab(activity) != null && rows(tab(activity).getChildFragmentManager(), 0) != null);
        ShoppingStrategyNoticeFragment tab = tab(activity);
        assertEquals(Arrays.asList("闹钟提醒", "日历提醒", "通知提醒"),
                AppTestSupport.texts(tab.getMViewBinding().magicIndicator));
        assertRowsWithDividers(rows(tab.getChildFragmentManager(), 0));

        // Selecting the second indicator label should make the page at position 1 load its rows.
        ShoppingHomeFragmentTest.text(tab.getMViewBinding().magicIndicator, "日历提醒").performClick();
        AppTestSupport.waitFor(() -> rows(tab.getChildFragmentManager(), 1) != null);
    }

    @Test
    public void reminderListScreenShowsThreePagesOfRows() {
        AppTestSupport.server();
        ShoppingStrategyNoticeListActivity activity =
                Robolectric.buildActivity(ShoppingStrategyNoticeListActivity.class).setup().get();
        FragmentManager fm = activity.getSupportFragmentManager();
        // The standalone screen hosts its pages directly, so the activity's own fragment manager
        // is searched.
        AppTestSupport.waitFor(() -> rows(fm, 0) != null);
        assertEquals(Arrays.asList("闹钟提醒", "日历提醒", "通知提醒"),
                AppTestSupport.texts(activity.getMViewBinding().magicIndicator));
        assertRowsWithDividers(rows(fm, 0));

        // Switching to the third label loads the page at position 2, which must draw its dividers
        // in the same way as the first page.
        ShoppingHomeFragmentTest.text(activity.getMViewBinding().magicIndicator, "通知提醒").performClick();
        AppTestSupport.waitFor(() -> rows(fm, 2) != null);
        assertRowsWithDividers(rows(fm, 2));
    }
}
