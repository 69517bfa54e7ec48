/*
 * Drives the phone-and-code sign-in screen under Robolectric against the server that
 * AppTestSupport.server() starts, the way a user does: tick the agreement with imgCheck, type a
 * number, tap send, type the code the server last issued for that number, then submit. sendCode
 * and toastAfter each pair a tap with a wait on its visible effect (a disabled send button or a
 * given toast), so every step has finished before the next one starts. signIn is public so other
 * tests can reach a kept login through this same screen. The tests read the kept user, token and
 * send times back through MMKVUiManager and MMKVManager.
 */
package com.gallenia.android.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.gallenia.android.AppTestRunner;
import com.gallenia.android.AppTestSupport;
import com.gallenia.android.databinding.LoginActivityPhoneBinding;
import com.lanvevio.base.lib.utils.MMKVManager;
import com.lanvevio.baseui.constans.MMKVUiManager;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stubserver.ApiServer;

@RunWith(AppTestRunner.class)
public class LoginPhoneActivityTest {

    /**
     * Clears the toast record first, so a toast with the same text left by an earlier tap cannot
     * satisfy the wait; waitFor then polls until the newest toast matches.
     */
    private static void toastAfter(Runnable click, String toast) {
        ShadowToast.reset();
        click.run();
        AppTestSupport.waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * The send button turning disabled shows the request was accepted and the countdown began, so
     * from then on the server holds a code for phone.
     */
    private static void sendCode(LoginActivityPhoneBinding b, String phone) {
        b.editPhone.setText(phone);
        b.tvSendCode.performClick();
        AppTestSupport.waitFor(() -> !b.tvSendCode.isEnabled());
    }

    /** Signs phone in through this screen as a user does (also for the tests of the kept login). */
    public static void signIn(String phone) {
        ApiServer server = AppTestSupport.server();
        // setup() takes the activity through create, start and resume, so its view binding exists
        // before any click.
        LoginPhoneActivity activity = Robolectric.buildActivity(LoginPhoneActivity.class).setup().get();
        LoginActivityPhoneBinding b = activity.getMViewBinding();
        // Without the agreement ticked, both send and submit stop at the first check, as the next
        // test shows.
        b.imgCheck.performClick();
        sendCode(b, phone);
        b.editCode.setText(server.lastCode(phone));
        b.tvSubmit.performClick();
        // A successful submit finishes the screen; waiting on isFinishing keeps callers from
        // reading kept values before the answer has been stored.
        AppTestSupport.waitFor(activity::isFinishing);
    }

    @Test
    public void codeLoginSavesUserAndClosesBothLoginScreens() {
        AppTestSupport.server();
        // The one-click login screen is opened first so the test can see that a code login also
        // finishes it.
        LoginActivity oneClick = Robolectric.buildActivity(LoginActivity.class).setup().get();
        signIn("13800000002");
        assertTrue(oneClick.isFinishing());
        assertEquals("13800000002", MMKVUiManager.INSTANCE.getPhone());
        assertEquals("用户0002", MMKVUiManager.INSTANCE.getUserName());
        assertFalse(MMKVUiManager.INSTANCE.getUserId().isEmpty());
        assertFalse(MMKVUiManager.INSTANCE.getToken().isEmpty());
    }

    @Test
    public void checksRunInOrderAndRefusedCodesShowServerMessage() {
        ApiServer server = AppTestSupport.server();
        LoginPhoneActivity activity = Robolectric.buildActivity(LoginPhoneActivity.class).setup().get();
        LoginActivityPhoneBinding b = activity.getMViewBinding();
        b.editPhone.setText("13800000003");
        b.editCode.setText("123456");
        // With a number and a code both typed but nothing ticked, send and submit give the same
        // toast, so the agreement check comes before any field check.
        toastAfter(b.tvSendCode::performClick, "请选中同意协议");
        toastAfter(b.tvSubmit::performClick, "请选中同意协议");
        b.imgCheck.performClick();
        // Once ticked, a code that was never sent is still refused, which shows submit reaches the
        // code's validity only after both fields pass.
        toastAfter(b.tvSubmit::performClick, "验证码已失效，请重新获取");
        b.imgClear2.performClick();
        assertEquals("", b.editCode.getText().toString());
        toastAfter(b.tvSubmit::performClick, "验证码不能为空");
        b.imgClear1.performClick();
        assertEquals("", b.editPhone.getText().toString());
        // Here the code field is empty as well, yet the phone toast shows, so on submit the phone
        // is checked before the code.
        toastAfter(b.tvSubmit::performClick, "手机号不能为空");
        toastAfter(b.tvSendCode::performClick, "手机号不能为空");

        sendCode(b, "13800000003");
        String code = server.lastCode("13800000003");
        // Changes only the first digit so the typed code always differs from the real one:
        // "912345" becomes "012345" and "123456" becomes "923456".
        b.editCode.setText(code.charAt(0) == '9' ? "0" + code.substring(1) : "9" + code.substring(1));
        toastAfter(b.tvSubmit::performClick, "验证码错误");
        // A refused code leaves the screen open and stores no token.
        assertFalse(activity.isFinishing());
        assertEquals("", MMKVUiManager.INSTANCE.getToken());
    }

    @Test
    public void agreementLinksOpenKeptPages() {
        AppTestSupport.server();
        MMKVManager.getInstance().put("user_agreement", "http://127.0.0.1/page/user_agreement");
        MMKVManager.getInstance().put("user_privacy", "http://127.0.0.1/page/user_privacy");
        LoginPhoneActivity activity = Robolectric.buildActivity(LoginPhoneActivity.class).setup().get();
        TextView links = activity.getMViewBinding().autoLinkStyleTextView;
        assertTrue(LoginActivityTest.openLink(activity, links, 0).endsWith("user_agreement"));
        assertTrue(LoginActivityTest.openLink(activity, links, 1).endsWith("user_privacy"));
    }

    @Test
    public void countdownKeepsSendTimePerNumberAndReEnablesButton() {
        AppTestSupport.server();
        LoginActivityPhoneBinding b = Robolectric.buildActivity(LoginPhoneActivity.class).setup().get()
                .getMViewBinding();
        b.imgCheck.performClick();
        // Taken before the tap so the kept send time can be bounded on both sides.
        long before = System.currentTimeMillis();
        sendCode(b, "13800000004");
        assertTrue(b.tvSendCode.getText().toString().matches("\\d+s后重新获取"));
        long sent = MMKVManager.getInstance().getLong("login_verification_code_send_13800000004");
        assertTrue(sent >= before && sent <= System.currentTimeMillis());
        // Send times are kept under a key per number; a number not sent from this test reads 0.
        assertEquals(0, MMKVManager.getInstance().getLong("login_verification_code_send_13800000003"));

        // The main looper only moves when idleFor advances its clock: still counting after 30
        // seconds and done by 61, so the countdown ends somewhere in between and then restores the
        // button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertFalse(b.tvSendCode.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(b.tvSendCode.isEnabled());
        assertEquals("重新获取验证码", b.tvSendCode.getText().toString());
    }
}
