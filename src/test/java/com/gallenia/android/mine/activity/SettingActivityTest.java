package com.gallenia.android.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.gallenia.android.AppTestSupport;
import com.gallenia.android.databinding.MineFragmentHomeBinding;
import com.gallenia.android.login.activity.LoginActivity;
import com.gallenia.android.login.activity.LoginPhoneActivityTest;
import com.gallenia.android.main.activity.MainActivity;
import com.gallenia.android.main.activity.MainActivityLoginStateTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void logoutClearsKeptUserAndMineTabShowsLoggedOut() {
        AppTestSupport.server();
        LoginPhoneActivityTest.signIn("13800000007");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        MineFragmentHomeBinding tab = MainActivityLoginStateTest.mineTab(main.get());
        assertEquals("用户0007", tab.tvName.getText().toString());

        shadowOf(main.get()).clearNextStartedActivities();
        tab.imgHead.performClick();
        assertNull(shadowOf(main.get()).getNextStartedActivity());
        tab.tvSetting.performClick();
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
        main.pause();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, next).setup().get();
        assertEquals(View.VISIBLE, setting.getMViewBinding().tvLoginOut.getVisibility());

        setting.getMViewBinding().tvLoginOut.performClick();
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        assertTrue(setting.isFinishing());
        MainActivityLoginStateTest.assertLoggedOut();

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
        assertEquals(View.GONE, setting.getMViewBinding().tvLoginOut.getVisibility());
    }
}
