/*
 * Drives LoginActivity with phone permissions, rationale answers and the SIM number set through
 * shadows, then taps its views and reads toasts, check-icon resource ids and the intents it
 * started. Helpers pick the settings-page intent out of the for-result queue and tap the agreement
 * text's links in text order. The tests cover the one-click screen, the permission outcomes and a
 * refused one-click sign-in.
 */
package com.gallenia.android.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallenia.android.AppTestRunner;
import com.gallenia.android.AppTestSupport;
import com.gallenia.android.R;
import com.gallenia.android.databinding.LoginActivityBinding;
import com.gallenia.android.eventBus.LoginSuccessEventBus;
import com.gallenia.android.jpush.JVerificationHelper;
import com.gallenia.android.main.activity.MainActivity;
import com.gallenia.android.main.activity.WebViewActivity;
import com.lanvevio.base.lib.utils.EventBusUtils;
import com.lanvevio.base.lib.utils.MMKVManager;
import com.lanvevio.baseui.constans.MMKVUiManager;

import java.util.Arrays;
import java.util.Comparator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class LoginActivityTest {
    private static final String[] PHONE = {"android.permission.READ_PHONE_STATE",
            "android.permission.READ_SMS", "android.permission.READ_PHONE_NUMBERS"};

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static void rationale(boolean show) {
        for (String p : PHONE) shadowOf(app().getPackageManager()).setShouldShowRequestPermissionRationale(p, show);
    }

    private static int iconOf(ImageView view) {
        // Compared by the resource id that the shadow records for the drawable.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** The permission settings page started for result (request code 1025), or null. */
    private static ShadowActivity.IntentForResult settingsPage(Activity activity) {
        ShadowActivity.IntentForResult next;
        do {
            // Other for-result starts are skipped until the one with 1025; each is taken off the
            // queue, so a second call will not find the same page.
            next = shadowOf(activity).getNextStartedActivityForResult();
        } while (next != null && next.requestCode != 1025);
        if (next != null) assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next.intent.getAction());
        return next;
    }

    /** Taps the agreement link at position and answers the URL of the page it opened. */
    static String openLink(Activity activity, TextView view, int position) {
        Spanned text = (Spanned) view.getText();
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        // Sorted by start, so position counts links from the beginning of the text.
        Arrays.sort(spans, Comparator.comparingInt(text::getSpanStart));
        spans[position].onClick(view);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        return next.getStringExtra("url");
    }

    @Test
    public void oneClickScreenShowsSimNumberGuardsAgreementAndOpensLinks() {
        AppTestSupport.server();
        // The home tab keeps the agreement URLs of appConfig.
        Robolectric.buildActivity(MainActivity.class).setup();
        // Polls until that URL is stored, so the links tapped below have their targets.
        AppTestSupport.waitFor(() -> !MMKVManager.getInstance().getString("user_privacy").isEmpty());
        shadowOf(app()).grantPermissions(PHONE);
        shadowOf(app().getSystemService(TelephonyManager.class)).setLine1Number("13812345678");

        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Drops activities started during setup, so later checks see only what the taps start.
        shadowOf(app()).clearNextStartedActivities();
        LoginActivityBinding b = activity.getMViewBinding();
        // The SIM number is shown with its middle four digits starred, and the field is locked.
        assertEquals("138****5678", b.editPhone.getText().toString());
        assertFalse(b.editPhone.isEnabled());

        assertEquals(R.drawable.ic_check_white_16, iconOf(b.imgCheck));
        b.imgCheck.performClick();
        // Two taps toggle the box off and back, leaving it unchecked as it began.
        b.imgCheck.performClick();
        assertEquals(R.drawable.ic_check_white_16, iconOf(b.imgCheck));
        ShadowToast.reset();
        b.tvSubmit.performClick();
        b.tvOtherLogin.performClick();
        // While unchecked, both buttons are refused: one toast each and no activity started.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("请选中同意协议", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        b.imgCheck.performClick();
        assertEquals(R.drawable.ic_check_red_16, iconOf(b.imgCheck));
        b.tvSubmit.performClick();
        // With the box checked, the one-click attempt fails and the toast carries the service's
        // code 6001 with its message.
        assertEquals("[6001]一键登录服务不可用", ShadowToast.getTextOfLatestToast());
        b.tvOtherLogin.performClick();
        assertEquals(LoginPhoneActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Three links in text order, each opening WebViewActivity with a URL that appConfig
        // supplied.
        assertTrue(openLink(activity, b.autoLinkStyleTextView, 0).endsWith("page/unicom_agree"));
        assertTrue(openLink(activity, b.autoLinkStyleTextView, 1).endsWith("page/user_agreement"));
        assertTrue(openLink(activity, b.autoLinkStyleTextView, 2).endsWith("page/user_privacy"));

        // A login-success event on the bus closes the screen.
        EventBusUtils.post(new LoginSuccessEventBus(1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void permissionOutcomesToastAndSettingsPageReturn() {
        AppTestSupport.server();
        // First run: rationale true with nothing granted gives a failure toast and no settings
        // page.
        rationale(true);
        LoginActivity first = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("获取权限失败", ShadowToast.getTextOfLatestToast());
        assertNull(settingsPage(first));

        // Second run: rationale false with only the first permission granted, so both toasts show
        // and the settings page is started for result.
        rationale(false);
        shadowOf(app()).grantPermissions(PHONE[0]);
        shadowOf(app().getSystemService(TelephonyManager.class)).setLine1Number("13912345678");
        LoginActivity denied = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue(ShadowToast.showedToast("部分权限未正常授予"));
        assertTrue(ShadowToast.showedToast("被永久拒绝授权，请手动授予权限"));
        // Returning from settings with nothing more granted closes the screen after a toast.
        shadowOf(denied).receiveResult(settingsPage(denied).intent, Activity.RESULT_CANCELED, null);
        assertEquals("用户没有在权限设置页授予权限", ShadowToast.getTextOfLatestToast());
        assertTrue(denied.isFinishing());

        // Third run: the same partial grant leaves the number field editable; granting everything
        // before the settings page returns fills in the starred SIM number and keeps the screen
        // open.
        LoginActivity granted = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue(granted.getMViewBinding().editPhone.isEnabled());
        shadowOf(app()).grantPermissions(PHONE);
        shadowOf(granted).receiveResult(settingsPage(granted).intent, Activity.RESULT_CANCELED, null);
        assertEquals("139****5678", granted.getMViewBinding().editPhone.getText().toString());
        assertFalse(granted.isFinishing());
    }

    @Test
    public void refusedOneClickTokenKeepsScreenOpen() {
        AppTestSupport.server();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // What the 6000 branch does with the sign-in service's token.
        MMKVUiManager.INSTANCE.setToken("one-click-token");
        activity.getMViewModel().oneClickLogin();
        // The response arrives off the main thread, so the toast is polled for rather than read at
        // once.
        AppTestSupport.waitFor(() -> "一键登录暂不可用，请使用验证码登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        // tokenInvalid ignores codes other than 200403.
        assertEquals("one-click-token", MMKVUiManager.INSTANCE.getToken());
        // No user id was stored, so the refusal signed nobody in.
        assertEquals("", MMKVUiManager.INSTANCE.getUserId());
        int[] code = {0}; // a token request's refusal reaches its listener
        // The callback has already run when getToken returns, which the assertion below relies on.
        JVerificationHelper.INSTANCE.getToken(activity, (c, message, operator) -> code[0] = c);
        assertEquals(6001, code[0]);
    }
}
