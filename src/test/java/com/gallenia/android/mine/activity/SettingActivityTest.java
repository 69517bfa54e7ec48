/*
 * Robolectric tests for the settings screen. It shows the app version and the combined size of the
 * internal and external cache directories, and clearing the cache deletes their contents. The
 * agreement and privacy rows open WebViewActivity with links from the stored app config and do
 * nothing when a link is missing or empty. The feedback and contact rows open their screens.
 * Logout clears the stored user, closes settings, and leaves MainActivity's mine tab showing the
 * logged-out state after it resumes.
 */
package com.gallenia.android.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.gallenia.android.AppTestRunner;
import com.gallenia.android.AppTestSupport;
import com.gallenia.android.databinding.MineActivitySettingBinding;
import com.gallenia.android.databinding.MineFragmentHomeBinding;
import com.gallenia.android.login.activity.LoginActivity;
import com.gallenia.android.login.activity.LoginPhoneActivityTest;
import com.gallenia.android.main.activity.MainActivity;
import com.gallenia.android.main.activity.MainActivityLoginStateTest;
import com.gallenia.android.main.activity.WebViewActivity;
import com.gallenia.android.mine.MineHomeFragmentTest;
import com.lanvevio.baseui.constans.MMKVUiManager;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class SettingActivityTest {

    @Test
    public void settingsShowVersionClearCacheAndOpenPages() throws Exception {
        AppTestSupport.server();
        MMKVUiManager.INSTANCE.setAppConfig("{\"user_agreement\":\"http://127.0.0.1/a\",\"user_privacy\":\"http://127.0.0.1/p\"}");
        Context app = RuntimeEnvironment.getApplication();
        // Writes 1536 bytes in a nested folder of the internal cache and 512 bytes in the external
        // cache. 1536 + 512 = 2048 bytes, shown as "2.00KB", so the size counts both directories,
        // including subfolders, in units of 1024 with two decimals.
        File cached = new File(app.getCacheDir(), "img/one.bin");
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[1536]);
        File external = new File(app.getExternalCacheDir(), "two.bin");
        Files.write(external.toPath(), new byte[512]);
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        MineActivitySettingBinding b = activity.getMViewBinding();
        assertEquals("V1.2.0", b.tvVersion.getText().toString());
        assertEquals("2.00KB", b.tvSize.getText().toString());

        b.tvCache.performClick();
        // Clearing removes the nested img folder as well as the files, and the size label then
        // reads "0B".
        assertFalse(cached.exists() || external.exists() || cached.getParentFile().exists());
        assertEquals("0B", b.tvSize.getText().toString());
        assertEquals("成功清除本地缓存", ShadowToast.getTextOfLatestToast());

        b.tvAgreement.performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The web page receives the link from the config through the "url" extra.
        assertEquals("http://127.0.0.1/a", page.getStringExtra("url"));
        b.tvPrivacy.performClick();
        assertEquals("http://127.0.0.1/p", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
        b.tvFeedback.performClick();
        // MineHomeFragmentTest.started is compared with a class name, so it yields the class name
        // of the activity the click started.
        assertEquals(FeedBackActivity.class.getName(), MineHomeFragmentTest.started(activity));
        b.tvCallServer.performClick();
        assertEquals(ContactServiceActivity.class.getName(), MineHomeFragmentTest.started(activity));
    }

    @Test
    public void agreementAndPrivacyDoNothingWithoutKeptLinks() {
        AppTestSupport.server();
        // Covers both an empty config and a config whose agreement link is empty and whose privacy
        // link is absent. In neither case may either row start an activity.
        for (String config : new String[]{"", "{\"user_agreement\":\"\"}"}) {
            MMKVUiManager.INSTANCE.setAppConfig(config);
            SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
            activity.getMViewBinding().tvAgreement.performClick();
            activity.getMViewBinding().tvPrivacy.performClick();
            assertNull(MineHomeFragmentTest.started(activity));
        }
    }

    @Test
    public void logoutClearsKeptUserAndMineTabShowsLoggedOut() {
        AppTestSupport.server();
        // Signing in through LoginPhoneActivityTest.signIn gives the main screen a user, so the
        // mine tab shows that user's name.
        LoginPhoneActivityTest.signIn("13800000007");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        MineFragmentHomeBinding tab = MainActivityLoginStateTest.mineTab(main.get());
        assertEquals("用户0007", tab.tvName.getText().toString());

        // Clearing the queue ensures that only intents from the clicks below are seen. The avatar
        // click then starts nothing for a signed-in user.
        shadowOf(main.get()).clearNextStartedActivities();
        tab.imgHead.performClick();
        assertNull(shadowOf(main.get()).getNextStartedActivity());
        tab.tvSetting.performClick();
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
        // Pausing main before settings opens mirrors the real sequence, so the later resume is
        // what makes the mine tab refresh.
        main.pause();
        // Settings is built from the exact intent main sent, so any extras main adds are included.
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, next).setup().get();
        assertEquals(View.VISIBLE, setting.getMViewBinding().tvLoginOut.getVisibility());

        setting.getMViewBinding().tvLoginOut.performClick();
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        // Logout finishes the settings screen immediately after its toast.
        assertTrue(setting.isFinishing());
        MainActivityLoginStateTest.assertLoggedOut();

        // Resuming main makes the mine tab reread the user state: the login prompt replaces the
        // name, and the balance shows "0.0".
        main.resume();
        assertEquals("点击快速登录", tab.tvName.getText().toString());
        assertEquals("0.0", tab.tvMoney.getText().toString());
        tab.tvName.performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logoutHiddenWithoutKeptUser() {
        AppTestSupport.server();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // With no stored user, the logout row is hidden.
        assertEquals(View.GONE, setting.getMViewBinding().tvLoginOut.getVisibility());
    }
}
