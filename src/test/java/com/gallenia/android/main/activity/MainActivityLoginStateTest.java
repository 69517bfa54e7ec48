/*
 * Follows the kept login through app restarts and the cases that end it. A user is signed in
 * through LoginPhoneActivityTest.signIn or written straight into MMKV by keepOldUser; MainActivity
 * then refreshes that user with the saved token on start, and the mine tab does so again when
 * shown. When the token finds no user, or an HttpException with status 401 arrives on the event
 * bus, the kept values are cleared (assertLoggedOut lists them) and the login screen is started.
 * startedLogin empties Robolectric's record of started activities each time, so every call only
 * sees what opened since the previous one.
 */
package com.gallenia.android.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.gallenia.android.AppTestRunner;
import com.gallenia.android.AppTestSupport;
import com.gallenia.android.databinding.MineFragmentHomeBinding;
import com.gallenia.android.login.activity.LoginActivity;
import com.gallenia.android.login.activity.LoginPhoneActivityTest;
import com.gallenia.android.login.bean.UserInfoBean;
import com.gallenia.android.mine.fragment.MineHomeFragment;
import com.gallenia.android.utils.AppUtils;
import com.lanvevio.base.lib.utils.EventBusUtils;
import com.lanvevio.base.lib.utils.MMKVManager;
import com.lanvevio.baseui.constans.MMKVUiManager;
import com.tencent.mmkv.MMKV;

import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import retrofit2.HttpException;
import retrofit2.Response;

import stubserver.ApiServer;

@RunWith(AppTestRunner.class)
public class MainActivityLoginStateTest {
    /**
     * The same kept-values object the app reads and writes, so tests can set and check it
     * directly.
     */
    private static final MMKVUiManager KEPT = MMKVUiManager.INSTANCE;

    /** Whether a screen has opened the login screen since the last look. */
    private static boolean startedLogin(MainActivity activity) {
        Intent next;
        boolean login = false;
        // Drains the whole queue and ORs the matches, so a login start hidden behind other started
        // screens still counts, and nothing old is left for the next look.
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            login |= LoginActivity.class.getName().equals(next.getComponent().getClassName());
        }
        return login;
    }

    /** Shows the mine tab and answers its views. */
    public static MineFragmentHomeBinding mineTab(MainActivity activity) {
        activity.getMViewBinding().include1.tvTab4.performClick();
        // Waits for the fragment to exist and be resumed, since the tab switch and the fragment's
        // own requests finish after the click.
        AppTestSupport.waitFor(() -> mine(activity) != null && mine(activity).isResumed());
        return mine(activity).getMViewBinding();
    }

    private static MineHomeFragment mine(MainActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineHomeFragment) return (MineHomeFragment) f;
        }
        return null;
    }

    private static void keepOldUser() {
        KEPT.setToken("stale-token");
        // A user with id "1" whose token the server does not know, used to reach the unknown-user
        // path.
        AppUtils.INSTANCE.saveUserInfo(new UserInfoBean("1", "老用户", "", "13800000000", 1, "5.00", "2030-01-01"));
    }

    public static void assertLoggedOut() {
        assertEquals("", KEPT.getToken());
        assertEquals("", KEPT.getUserId());
        assertEquals("", KEPT.getUserName());
        assertEquals("", KEPT.getPhone());
        assertFalse(KEPT.isVip());
        assertEquals("", MMKVManager.getInstance().getString("balance"));
        assertEquals("", MMKVManager.getInstance().getString("vip_end"));
    }

    @Test
    public void keptLoginSurvivesRestartAndIsRefreshedWithSavedToken() {
        ApiServer server = AppTestSupport.server();
        LoginPhoneActivityTest.signIn("13800000005");
        server.makeVip("13800000005");
        // The kept user is still not VIP at this point; only a later refresh can learn of makeVip.
        String token = KEPT.getToken();
        // What the app's start does: MMKV reads the kept values back from its files.
        MMKV.initialize(RuntimeEnvironment.getApplication());
        assertEquals(token, KEPT.getToken());
        assertEquals("用户0005", KEPT.getUserName());
        // The re-read values match what was written, and VIP stays false until MainActivity asks
        // the server with the saved token.
        assertFalse(KEPT.isVip());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Starting MainActivity refreshes the kept user, which is how VIP and its end date arrive.
        AppTestSupport.waitFor(KEPT::isVip);
        assertFalse(MMKVManager.getInstance().getString("vip_end").isEmpty());
        MineFragmentHomeBinding mine = mineTab(activity);
        assertEquals("用户0005", mine.tvName.getText().toString());
        // The balance shown comes from the server's answer, not from anything this test set.
        assertEquals("0.00", mine.tvMoney.getText().toString());
        // A valid saved token must not send the user to login.
        assertFalse(startedLogin(activity));
    }

    @Test
    public void mineTabLogsOutWhenSavedTokenFindsNoUser() {
        ApiServer server = AppTestSupport.server();
        LoginPhoneActivityTest.signIn("13800000006");
        server.makeVip("13800000006");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.waitFor(KEPT::isVip);
        assertFalse(startedLogin(activity));

        // Swapping in a token the server does not know makes the mine tab's own refresh fail to
        // find a user.
        KEPT.setToken("stale-token");
        mineTab(activity);
        AppTestSupport.waitFor(() -> KEPT.getUserId().isEmpty());
        assertLoggedOut();
        assertTrue(startedLogin(activity));
    }

    @Test
    public void unknownUserAtStartOrHttp401LogsOutAndOpensLogin() {
        AppTestSupport.server();
        keepOldUser();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // At start the unknown token clears the kept user; the clearing happens after the
        // response, hence the wait.
        AppTestSupport.waitFor(() -> KEPT.getUserId().isEmpty());
        assertLoggedOut();
        assertTrue(startedLogin(activity));

        keepOldUser();
        // A non-401 HTTP error leaves the kept user and opens nothing.
        EventBusUtils.post(new HttpException(Response.error(500, ResponseBody.create(null, ""))));
        assertEquals("1", KEPT.getUserId());
        assertFalse(startedLogin(activity));

        // A 401 logs out before post returns, since the assertions after it do not wait.
        EventBusUtils.post(new HttpException(Response.error(401, ResponseBody.create(null, ""))));
        assertLoggedOut();
        assertTrue(startedLogin(activity));
    }
}
