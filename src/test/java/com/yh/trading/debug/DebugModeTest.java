package com.yh.trading.debug;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.gallenia.android.AppTestSupport;
import com.gallenia.android.R;
import com.gallenia.android.main.activity.WebViewActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanvevio.base.lib.utils.SecurityUtil;
import com.lanvevio.baseui.view.dialog.ProgressDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class DebugModeTest {

    private static int upgrade(Activity activity, boolean showDialog) {
        int[] result = {-1};
        DebugMode.INSTANCE.setDialogShowed(false);
        DebugMode.upgrade(activity, code -> {
            result[0] = code;
            return Unit.INSTANCE;
        }, showDialog);
        AppTestSupport.waitFor(() -> result[0] != -1);
        return result[0];
    }

    /** A server stand-in whose newest version and oldest supported version are these. */
    private static ApiServer serverWith(String version, String minVersion) throws Exception {
        JsonObject data = JsonParser.parseString(Files.readString(Paths.get("stubs/server/data.json"))).getAsJsonObject();
        data.getAsJsonObject("app_version").addProperty("version", version);
        data.getAsJsonObject("app_version").addProperty("min_version", minVersion);
        Path file = Files.createTempDirectory("versions").resolve("data.json");
        Files.writeString(file, data.toString());
        return ApiServer.start(0, file.toString());
    }

    @Test
    public void updateDownloadsAndHandsFileToInstaller() throws Exception {
        String base = AppTestSupport.server().url();
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        assertEquals(1, upgrade(activity, true));
        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(AppTestSupport.texts(alert.getWindow().getDecorView()).get(0).startsWith("版本升级(1.3.0)\n\n1. 新增抢购提醒"));
        assertTrue(alert.findViewById(R.id.cancel).isShown());

        alert.findViewById(R.id.ok).performClick();
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        Intent[] install = {null};
        AppTestSupport.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return (install[0] = shadowOf(activity).getNextStartedActivity()) != null;
        });
        assertEquals("0.00M/0.00M", progress.getLayout().content.getText().toString());
        File saved = new File(activity.getExternalCacheDir(), "download/" + SecurityUtil.getMD5((base + "files/app-1.3.0.apk").getBytes()));
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/files/app-1.3.0.apk")), Files.readAllBytes(saved.toPath()));
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertEquals("content://com.gallenia.android.fileprovider/download/" + saved.getName(), install[0].getData().toString());
        assertNotEquals(0, install[0].getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
        AppTestSupport.waitFor(() -> !progress.isShowing());
        assertFalse(DebugMode.INSTANCE.isDialogShowed());
    }

    @Test
    public void forcedUpdateHasOneButtonAndNoUpdateOrNoDialogShowsNothing() throws Exception {
        AppTestSupport.server();
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        ApiServer forced = serverWith("1.3.0", "1.2.1");
        ApiServer none = serverWith("1.2.0", "1.0.0");
        try {
            System.setProperty("gallenia.api.url", forced.url());
            assertEquals(1, upgrade(activity, true));
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.findViewById(R.id.confirm).isShown());
            assertNull(dialog.findViewById(R.id.cancel));
            assertFalse(shadowOf(dialog).isCancelable());

            int shown = ShadowDialog.getShownDialogs().size();
            assertEquals(1, upgrade(activity, false));
            System.setProperty("gallenia.api.url", none.url());
            assertEquals(0, upgrade(activity, true));
            assertEquals(shown, ShadowDialog.getShownDialogs().size());
        } finally {
            forced.stop();
            none.stop();
            AppTestSupport.server();
        }
    }
}
