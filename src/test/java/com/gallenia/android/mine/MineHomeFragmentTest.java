/*
 * Checks the mine tab signed out, signed in and with a token that finds no user, both inside
 * MainActivity and in a plain FragmentActivity through host. signIn and keepConfig call the server
 * with OkHttp outside the app and keep only what the app would keep, the token or the config.
 * started reads one Intent from the activity's queue and names its screen class, falling back to
 * the data URI for intents without a component. waitForRequests ends a test only once the app's
 * OkHttp call threads are gone, so a request started in one test cannot write kept values in the
 * next.
 */
package com.gallenia.android.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.gallenia.android.AppTestRunner;
import com.gallenia.android.AppTestSupport;
import com.gallenia.android.databinding.MineFragmentHomeBinding;
import com.gallenia.android.login.activity.LoginActivity;
import com.gallenia.android.main.activity.MainActivity;
import com.gallenia.android.main.activity.WebViewActivity;
import com.gallenia.android.mine.activity.BusinessCooperationActivity;
import com.gallenia.android.mine.activity.ContactServiceActivity;
import com.gallenia.android.mine.activity.FeedBackActivity;
import com.gallenia.android.mine.activity.MineVipBuyActivity;
import com.gallenia.android.mine.activity.SettingActivity;
import com.gallenia.android.mine.fragment.MineHomeFragment;
import com.gallenia.android.shopping.fragment.ShoppingHomeFragment;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanvevio.base.lib.utils.MMKVManager;
import com.lanvevio.baseui.constans.MMKVUiManager;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class MineHomeFragmentTest {

    /** Signs mobile in at the API server stand-in and keeps its token, as the sign-in screen does. */
    public static void signIn(String mobile) throws IOException {
        call("gallenia/sendCode", "mobile=" + mobile + "&action=1");
        String code = AppTestSupport.server().lastCode(mobile);
        JsonObject answer = call("gallenia/login", "mobile=" + mobile + "&code=" + code + "&share_code=");
        // Only the token is kept; the user's name and balance come from the mine tab's own
        // request.
        MMKVUiManager.INSTANCE.setToken(answer.getAsJsonObject("data").get("token").getAsString());
    }

    /** Keeps the API server stand-in's app config, as the home tab does. */
    public static void keepConfig() throws IOException {
        MMKVUiManager.INSTANCE.setAppConfig(call("gallenia/appConfig", null).get("data").toString());
    }

    /** Posts form (GET without one) to the API server stand-in and answers its JSON. */
    static JsonObject call(String path, String form) throws IOException {
        Request.Builder request = new Request.Builder().url(AppTestSupport.server().url() + path);
        // With a form the request becomes a url-encoded POST; without one OkHttp keeps its default
        // GET.
        if (form != null) {
            request.post(RequestBody.create(form, MediaType.get("application/x-www-form-urlencoded")));
        }
        // try-with-resources closes the response after the body is read; a non-JSON body throws
        // from the parser.
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    /** fragment, resumed in a plain host activity. */
    public static <F extends Fragment> F host(F fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment at once into the activity's content view, so only the wait
        // for resume is left.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        AppTestSupport.waitFor(fragment::isResumed);
        return fragment;
    }

    /** The screen (else the address) that activity started last, or null. */
    public static String started(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Each call removes one Intent, so repeated calls walk through the starts in order.
        return intent == null ? null
                : intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getDataString();
    }

    /** Waits until no request of the app is under way, so that none runs on into the next test. */
    public static void waitForRequests() {
        // Polls the JVM's live threads and waits until none has a name starting with the prefix
        // OkHttp gives threads running a call.
        AppTestSupport.waitFor(() -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(t -> t.isAlive() && t.getName().startsWith("OkHttp http")));
    }

    private static Fragment shown(MainActivity activity, Class<?> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isResumed() && !f.isHidden()) return f;
        }
        return null;
    }

    @Test
    public void loggedOutMineTabOpensItsRows() {
        AppTestSupport.server();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The config must be kept before the tab is shown, because the share entry checked below
        // depends on it.
        AppTestSupport.waitFor(() -> !MMKVUiManager.INSTANCE.getAppConfig().isEmpty());
        activity.getMViewBinding().include1.tvTab4.performClick();
        AppTestSupport.waitFor(() -> shown(activity, MineHomeFragment.class) != null);
        MineFragmentHomeBinding b = ((MineHomeFragment) shown(activity, MineHomeFragment.class)).getMViewBinding();
        assertEquals("点击快速登录", b.tvName.getText().toString());
        // Signed out, the balance reads "0.0", unlike the "0.00" a server answer gives.
        assertEquals("0.0", b.tvMoney.getText().toString());
        AppTestSupport.waitFor(() -> b.imgHead.getDrawable() instanceof BitmapDrawable);

        // The two arrays are parallel: the row at index i must start the screen at index i, so
        // they must keep the same length and order.
        View[] rows = {b.tvName, b.imgHead, b.tvMoney, b.tvSetting, b.tvFeedback, b.tvCallServer, b.tvCooperation};
        Class<?>[] screens = {LoginActivity.class, LoginActivity.class, MineVipBuyActivity.class, SettingActivity.class,
                FeedBackActivity.class, ContactServiceActivity.class, BusinessCooperationActivity.class};
        for (int i = 0; i < rows.length; i++) {
            rows[i].performClick();
            assertEquals(screens[i].getName(), started(activity));
        }
        b.tvStar.performClick();
        // The rate row opens the store page of the app's own package through a market URI.
        assertEquals("market://details?id=" + activity.getPackageName(), started(activity));

        assertEquals(View.VISIBLE, b.clShareEnter.getVisibility());
        b.imgShareEnter.performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(AppTestSupport.server().url() + "page/share", web.getStringExtra("url"));

        // With drawing over other apps refused, the countdown row shows a toast instead of opening
        // anything.
        ShadowSettings.setCanDrawOverlays(false);
        b.tvRockTime.performClick();
        assertEquals("被永久拒绝授权，请手动授予权限", ShadowToast.getTextOfLatestToast());
        b.tvShopping.performClick();
        AppTestSupport.waitFor(() -> shown(activity, ShoppingHomeFragment.class) != null);
        // Switching to the shopping tab starts requests, so the test waits for them before ending.
        waitForRequests();
    }

    @Test
    public void loggedInShowsKeptUserThenKeepsTheServersAnswer() throws IOException {
        AppTestSupport.server();
        signIn("13800000071");
        // The kept id and name differ from the server's, which tells the first display came from
        // kept values and the later one from the answer.
        MMKVUiManager.INSTANCE.setUserId("kept");
        MMKVUiManager.INSTANCE.setUserName("旧名");
        MMKVManager.getInstance().put("balance", "12.5");
        MineFragmentHomeBinding b = host(new MineHomeFragment()).getMViewBinding();
        assertEquals("旧名", b.tvName.getText().toString());
        assertEquals("12.5", b.tvMoney.getText().toString());

        // The server's answer overwrites the kept name and balance.
        AppTestSupport.waitFor(() -> "用户0071".equals(MMKVUiManager.INSTANCE.getUserName()));
        assertEquals("0.00", MMKVManager.getInstance().getString("balance"));
        b.tvName.performClick();
        // Signed in, tapping the name starts nothing.
        assertNull(started((Activity) b.getRoot().getContext()));
    }

    @Test
    public void unknownUserIsLoggedOutAndSentToLogin() {
        AppTestSupport.server();
        MMKVUiManager.INSTANCE.setToken("no-such-token");
        MMKVUiManager.INSTANCE.setUserId("10001");
        MineHomeFragment fragment = host(new MineHomeFragment());
        // Clearing follows the failed request, hence the wait before the token and the started
        // login are checked.
        AppTestSupport.waitFor(() -> MMKVUiManager.INSTANCE.getUserId().isEmpty());
        assertEquals("", MMKVUiManager.INSTANCE.getToken());
        assertEquals(LoginActivity.class.getName(), started(fragment.requireActivity()));
    }

    @Test
    public void balanceOpensPurchaseOnlyWithAConfigThatAllowsPaying() {
        AppTestSupport.server();
        MineHomeFragment fragment = host(new MineHomeFragment());
        MineFragmentHomeBinding b = fragment.getMViewBinding();
        // Nothing in this plain host keeps an app config before the check, so the share entry
        // stays hidden.
        assertEquals(View.GONE, b.clShareEnter.getVisibility());

        b.tvMoney.performClick();
        // The balance opens purchase only when the kept config has payStatus 1: no config and
        // payStatus 0 both start nothing.
        assertNull(started(fragment.requireActivity()));
        MMKVUiManager.INSTANCE.setAppConfig("{\"payStatus\":0}");
        b.tvMoney.performClick();
        assertNull(started(fragment.requireActivity()));
        MMKVUiManager.INSTANCE.setAppConfig("{\"payStatus\":1}");
        b.tvMoney.performClick();
        assertEquals(MineVipBuyActivity.class.getName(), started(fragment.requireActivity()));
    }
}
