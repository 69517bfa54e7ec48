package com.gallenia.android.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.gallenia.android.AppTestSupport;
import com.gallenia.android.databinding.LoginActivityPhoneBinding;
import com.lanvevio.base.lib.utils.MMKVManager;
import com.lanvevio.baseui.constans.MMKVUiManager;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class LoginPhoneActivityTest {

    private static void toastAfter(Runnable click, String toast) {
        ShadowToast.reset();
        click.run();
        AppTestSupport.waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void sendCode(LoginActivityPhoneBinding b, String phone) {
        b.editPhone.setText(phone);
        b.tvSendCode.performClick();
        AppTestSupport.waitFor(() -> !b.tvSendCode.isEnabled());
    }

    @Test
    public void codeLoginSavesUserAndClosesBothLoginScreens() {
        ApiServer server = AppTestSupport.server();
        LoginActivity oneClick = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LoginPhoneActivity activity = Robolectric.buildActivity(LoginPhoneActivity.class).setup().get();
        LoginActivityPhoneBinding b = activity.getMViewBinding();
        b.imgCheck.performClick();
        sendCode(b, "13800000002");
        assertTrue(b.tvSendCode.getText().toString().matches("\\d+s后重新获取"));

        b.editCode.setText(server.lastCode("13800000002"));
        b.tvSubmit.performClick();
        AppTestSupport.waitFor(activity::isFinishing);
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
        toastAfter(b.tvSendCode::performClick, "请选中同意协议");
        toastAfter(b.tvSubmit::performClick, "请选中同意协议");
        b.imgCheck.performClick();
        toastAfter(b.tvSubmit::performClick, "验证码已失效，请重新获取");
        b.imgClear2.performClick();
        assertEquals("", b.editCode.getText().toString());
        toastAfter(b.tvSubmit::performClick, "验证码不能为空");
        b.imgClear1.performClick();
        assertEquals("", b.editPhone.getText().toString());
        toastAfter(b.tvSubmit::performClick, "手机号不能为空");
        toastAfter(b.tvSendCode::performClick, "手机号不能为空");
        b.editPhone.setText("123");
        toastAfter(b.tvSendCode::performClick, "手机号格式不正确");
        assertTrue(b.tvSendCode.isEnabled());

        sendCode(b, "13800000003");
        String code = server.lastCode("13800000003");
        b.editCode.setText(code.charAt(0) == '9' ? "0" + code.substring(1) : "9" + code.substring(1));
        toastAfter(b.tvSubmit::performClick, "验证码错误");
        assertFalse(activity.isFinishing());
        assertEquals("", MMKVUiManager.INSTANCE.getToken());
    }

    @Test
    public void countdownKeepsSendTimePerNumberAndReEnablesButton() {
        AppTestSupport.server();
        LoginActivityPhoneBinding b = Robolectric.buildActivity(LoginPhoneActivity.class).setup().get()
                .getMViewBinding();
        b.imgCheck.performClick();
        long before = System.currentTimeMillis();
        sendCode(b, "13800000004");
        long sent = MMKVManager.getInstance().getLong("login_verification_code_send_13800000004");
        assertTrue(sent >= before && sent <= System.currentTimeMillis());
        assertEquals(0, MMKVManager.getInstance().getLong("login_verification_code_send_13800000003"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertFalse(b.tvSendCode.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(b.tvSendCode.isEnabled());
        assertEquals("重新获取验证码", b.tvSendCode.getText().toString());
    }
}
