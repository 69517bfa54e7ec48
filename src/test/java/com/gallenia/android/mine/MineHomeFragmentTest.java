package com.gallenia.android.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.gallenia.android.AppTestSupport;
import com.gallenia.android.R;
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

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MineHomeFragmentTest {

    /** Signs mobile in at the API server stand-in and keeps its token, as the sign-in screen does. */
    public static String signIn(String mobile) {
        post("gallenia/sendCode", "", "mobile=" + mobile + "&action=1");
        JsonObject answer = post("gallenia/login", "",
                "mobile=" + mobile + "&code=" + AppTestSupport.server().lastCode(mobile) + "&share_code=");
        String token = answer.getAsJsonObject("data").get("token").getAsString();
        MMKVUiManager.INSTANCE.setToken(token);
        return token;
    }

    /** Keeps the API server stand-in's app config, as the home tab does. */
    public static void keepConfig() {
        MMKVUiManager.INSTANCE.setAppConfig(post("gallenia/appConfig", "", null).get("data").toString());
    }

    /** Posts a form (GET without one) to the API server stand-in and answers its JSON. */
    static JsonObject post(String path, String token, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(AppTestSupport.server().url() + path).openConnection();
            c.setRequestProperty("Access-Token", token);
            if (form != null) {
                c.setRequestMethod("POST");
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(form.getBytes(StandardCharsets.UTF_8));
                }
            }
            try (InputStream in = c.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                in.transferTo(bytes);
                return JsonParser.parseString(bytes.toString(StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** MainActivity once the home tab kept the config, switched to the mine tab. */
    static MainActivity mineTab() {
        AppTestSupport.server();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.waitFor(() -> !MMKVUiManager.INSTANCE.getAppConfig().isEmpty());
        activity.getMViewBinding().include1.tvTab4.performClick();
        AppTestSupport.waitFor(() -> mine(activity) != null);
        return activity;
    }

    static MineHomeFragment mine(MainActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineHomeFragment && f.isResumed() && !f.isHidden()) return (MineHomeFragment) f;
        }
        return null;
    }

    /** The mine tab alone in a plain host activity. */
    static MineHomeFragment hosted() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MineHomeFragment fragment = new MineHomeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        AppTestSupport.waitFor(fragment::isResumed);
        return fragment;
    }

    private static String opened(MainActivity activity, View row) {
        row.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null
                : intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getDataString();
    }

    @Test
    public void loggedOutMineTabOpensItsRows() {
        MainActivity activity = mineTab();
        MineFragmentHomeBinding b = mine(activity).getMViewBinding();
        assertEquals("点击快速登录", b.tvName.getText().toString());
        assertEquals("0.0", b.tvMoney.getText().toString());
        AppTestSupport.waitFor(() -> b.imgHead.getDrawable() != null);

        assertEquals(LoginActivity.class.getName(), opened(activity, b.tvName));
        assertEquals(LoginActivity.class.getName(), opened(activity, b.imgHead));
        assertEquals(MineVipBuyActivity.class.getName(), opened(activity, b.tvMoney));
        assertEquals(SettingActivity.class.getName(), opened(activity, b.tvSetting));
        assertEquals(FeedBackActivity.class.getName(), opened(activity, b.tvFeedback));
        assertEquals(ContactServiceActivity.class.getName(), opened(activity, b.tvCallServer));
        assertEquals(BusinessCooperationActivity.class.getName(), opened(activity, b.tvCooperation));
        assertEquals("market://details?id=" + activity.getPackageName(), opened(activity, b.tvStar));

        assertEquals(View.VISIBLE, b.clShareEnter.getVisibility());
        b.imgShareEnter.performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(AppTestSupport.server().url() + "page/share", web.getStringExtra("url"));

        ShadowSettings.setCanDrawOverlays(false);
        b.tvRockTime.performClick();
        assertEquals("被永久拒绝授权，请手动授予权限", ShadowToast.getTextOfLatestToast());

        b.tvShopping.performClick();
        AppTestSupport.waitFor(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof ShoppingHomeFragment && !f.isHidden()) return true;
            }
            return false;
        });
    }

    @Test
    public void loggedInShowsKeptUserThenKeepsTheServersAnswer() {
        AppTestSupport.server();
        signIn("13800000071");
        MMKVUiManager.INSTANCE.setUserId("kept");
        MMKVUiManager.INSTANCE.setUserName("旧名");
        MMKVManager.Companion.getInstance().put("balance", "12.5");
        MineHomeFragment fragment = hosted();
        MineFragmentHomeBinding b = fragment.getMViewBinding();
        assertEquals("旧名", b.tvName.getText().toString());
        assertEquals("12.5", b.tvMoney.getText().toString());

        AppTestSupport.waitFor(() -> "用户0071".equals(MMKVUiManager.INSTANCE.getUserName()));
        assertEquals("0.00", MMKVManager.Companion.getInstance().getString("balance"));
        b.tvName.performClick();
        assertNull(shadowOf(fragment.requireActivity()).getNextStartedActivity());
    }

    @Test
    public void unknownUserIsLoggedOutAndSentToLogin() {
        AppTestSupport.server();
        MMKVUiManager.INSTANCE.setToken("no-such-token");
        MMKVUiManager.INSTANCE.setUserId("10001");
        MineHomeFragment fragment = hosted();
        AppTestSupport.waitFor(() -> MMKVUiManager.INSTANCE.getUserId().isEmpty());
        assertEquals("", MMKVUiManager.INSTANCE.getToken());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(fragment.requireActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void balanceOpensPurchaseOnlyWithAConfigThatAllowsPaying() {
        AppTestSupport.server();
        MineHomeFragment fragment = hosted();
        FragmentActivity host = fragment.requireActivity();
        MineFragmentHomeBinding b = fragment.getMViewBinding();
        assertEquals(View.GONE, b.clShareEnter.getVisibility());

        b.tvMoney.performClick();
        assertNull(shadowOf(host).getNextStartedActivity());
        MMKVUiManager.INSTANCE.setAppConfig("{\"payStatus\":0}");
        b.tvMoney.performClick();
        assertNull(shadowOf(host).getNextStartedActivity());
        MMKVUiManager.INSTANCE.setAppConfig("{\"payStatus\":1}");
        b.tvMoney.performClick();
        assertEquals(MineVipBuyActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
