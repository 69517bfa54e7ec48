/*
 * Exercises the goods pages inside the home tab's pager: the store strip, row contents, paging
 * with pull-to-refresh and load-more, and what tapping a row does for a signed-out user, a
 * signed-in non-member and a member. signIn talks to the server directly with raw POSTs and keeps
 * only the token and a user id, so a freshly built MainActivity starts signed in without going
 * through the login screens. page waits first for the pager to create the fragment tagged "f" plus
 * its position and then for its rows to lay out, and row reads laid-out rows only, which the fixed
 * w360dp-h800dp screen size leaves room for. The static helpers are reused from
 * MainHomeFragmentTest.
 */
package com.gallenia.android.main.fragment;

import static com.gallenia.android.main.fragment.MainHomeFragmentTest.*;
import static org.junit.Assert.*;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.gallenia.android.AppTestRunner;
import com.gallenia.android.AppTestSupport;
import com.gallenia.android.R;
import com.gallenia.android.main.activity.MainActivity;
import com.gallenia.android.main.adapter.MainHomeGoodsAdapter;
import com.gallenia.android.main.bean.GoodsBean;
import com.lanvevio.base.lib.widget.MySmartRefreshLayout;
import com.lanvevio.baseui.constans.MMKVUiManager;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.net.*;
import java.util.*;
import java.util.regex.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class GoodsListFragmentTest {

    /**
     * Sends an empty POST with everything in the query string and reads the whole answer as UTF-8
     * text.
     */
    private static String post(String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(AppTestSupport.server().url() + path).openConnection();
        c.setRequestMethod("POST");
        return new String(c.getInputStream().readAllBytes(), "UTF-8");
    }

    /** Signs mobile in at the server, keeping what the app keeps after sign-in. */
    public static void signIn(String mobile) throws Exception {
        post("gallenia/sendCode?action=1&mobile=" + mobile);
        // Pulls the token out of the login answer with a regex that accepts only word characters,
        // so a token with other characters would fail the find below.
        Matcher m = Pattern.compile("\"token\":\"(\\w+)\"").matcher(post("gallenia/login?share_code=&mobile="
                + mobile + "&code=" + AppTestSupport.server().lastCode(mobile)));
        assertTrue(m.find());
        MMKVUiManager.INSTANCE.setToken(m.group(1));
        // The mobile number is kept as the user id; the tests only need some non-empty id next to
        // the token.
        MMKVUiManager.INSTANCE.setUserId(mobile);
    }

    /** Goods page position of a new MainActivity, its rows laid out. */
    public static GoodsListFragment page(MainActivity activity, int position) {
        FragmentManager pages = home(activity).getChildFragmentManager();
        // The pager creates a page fragment only when it needs one, so both the fragment and its
        // rows are waited for.
        AppTestSupport.waitFor(() -> pages.findFragmentByTag("f" + position) != null);
        GoodsListFragment page = (GoodsListFragment) pages.findFragmentByTag("f" + position);
        AppTestSupport.waitFor(() -> page.getView() != null && page.getMViewBinding().recyclerView.getChildCount() > 0);
        return page;
    }

    public static GoodsListFragment page(int position) {
        return page(Robolectric.buildActivity(MainActivity.class).setup().get(), position);
    }

    public static View row(GoodsListFragment page, int position) {
        // Reads a laid-out row; findViewHolderForAdapterPosition gives null for a row not bound on
        // screen, which would throw here.
        return page.getMViewBinding().recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<GoodsBean> data(GoodsListFragment page) {
        return ((MainHomeGoodsAdapter) page.getMViewBinding().recyclerView.getAdapter()).getData();
    }

    @Test
    public void secondKillPageShowsRowsOfTheChosenStore() {
        AppTestSupport.server();
        GoodsListFragment page = page(1);
        assertEquals(Arrays.asList("云泉商城", "山海超市", "北街便利店"),
                AppTestSupport.texts(page.getMViewBinding().magicIndicator2));
        assertEquals(Arrays.asList("53度酱香白酒 500ml", "2030-01-08 10:00:00", "¥1499.00", "提醒", "跳转预约"),
                AppTestSupport.texts(row(page, 0)));
        View vip = row(page, 1);
        // The fourth text of a members-only row differs from row 0, where it is the reminder text.
        assertEquals("开通会员", AppTestSupport.texts(vip).get(3)); // members-only: no 提醒
        assertEquals(View.VISIBLE, vip.findViewById(R.id.imgVip).getVisibility());
        // The action text colour is checked as a full opaque ARGB value.
        assertEquals(0xFF533210, ((TextView) vip.findViewById(R.id.tvSubmit)).getCurrentTextColor());

        withText(page.getMViewBinding().magicIndicator2, "山海超市").performClick();
        // Choosing another store reloads the list with that store's goods, here a single item with
        // id 2002.
        AppTestSupport.waitFor(() -> data(page).size() == 1 && "2002".equals(data(page).get(0).getId()));
    }

    @Test
    public void pullingPagesAndTheOtherPagesStatuses() {
        AppTestSupport.server();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        GoodsListFragment page = page(activity, 1);
        MySmartRefreshLayout layout = page.getMViewBinding().refreshLayout;
        // autoLoadMore answers true when it starts a load; once the next page comes back empty,
        // paging is switched off and a second call answers false.
        assertTrue(layout.autoLoadMore()); // page 2 is empty: the list stays, and paging stops
        AppTestSupport.waitFor(() -> layout.getState() == RefreshState.None && !layout.autoLoadMore());
        assertEquals(2, data(page).size());
        GoodsBean first = data(page).get(0);
        // Refresh loads page 1 again as new objects, so an identity check against the old first
        // item tells the list was replaced, and load-more works again.
        assertTrue(layout.autoRefresh()); // page 1 again replaces the list, and paging starts over
        AppTestSupport.waitFor(() -> data(page).get(0) != first && layout.getState() == RefreshState.None);
        assertEquals(2, data(page).size());
        assertTrue(layout.autoLoadMore());

        View titles = home(activity).getMViewBinding().magicIndicator1;
        // Tapping a title in the strip selects that page; each page makes its first request when
        // first shown, which page() waits for.
        withText(titles, "已结束").performClick(); // a page loads when it is first shown
        assertEquals("1001", data(page(activity, 0)).get(0).getId());
        withText(titles, "预约抢购").performClick();
        assertEquals("1004", data(page(activity, 2)).get(0).getId());
    }

    @Test
    public void rowTapsGoToLoginOrderPageVipPageOrReminderSheet() throws Exception {
        AppTestSupport.server();
        GoodsListFragment page = page(1);
        // Drops the login screen MainActivity opened on start, so next() reads only what the row
        // taps start.
        drain();
        row(page, 0).findViewById(R.id.tvNotice).performClick();
        // Signed out, the reminder action asks for login first.
        assertEquals(".login.activity.LoginActivity", next().getComponent().getShortClassName());

        signIn("13800005001");
        // A new MainActivity is built because the existing one read the signed-out state when it
        // started.
        GoodsListFragment signedIn = page(1);
        drain();
        row(signedIn, 0).performClick();
        // A plain row opens its goods page, carrying the goods id as the "id" extra.
        assertEquals("1002", next().getStringExtra("id"));
        row(signedIn, 1).performClick(); // members-only goods carry show_img for a non-member
        assertEquals(".mine.activity.MineVipBuyActivity", next().getComponent().getShortClassName());
        row(signedIn, 0).findViewById(R.id.tvNotice).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // With the kept member flag set, rebinding the rows turns the members-only row's action
        // into the same one row 0 shows.
        MMKVUiManager.INSTANCE.setVip(true);
        signedIn.getMViewBinding().recyclerView.getAdapter().notifyDataSetChanged();
        AppTestSupport.waitFor(() -> AppTestSupport.texts(row(signedIn, 1)).contains("跳转预约"));
    }
}
