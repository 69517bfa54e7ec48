/*
 * Runs DebugMode.upgrade against local ApiServer instances and checks the update dialog, the
 * download and the hand-off of the downloaded file to the package installer. upgrade clears the
 * dialog-shown flag, starts the check and waits until the callback delivers a code; the tests
 * expect 1 while the server offers 1.3.0 and 0 when it offers 1.2.0. useServer serves an edited
 * copy of stubs/server/data.json and points the gallenia.api.url property at that server, so only
 * checks made after it see the new versions. The second test stops its servers and calls
 * AppTestSupport.server() again at the end.
 */
package com.yh.trading.debug;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;

import com.gallenia.android.AppTestRunner;
import com.gallenia.android.AppTestSupport;
import com.gallenia.android.R;
import com.gallenia.android.main.activity.WebViewActivity;
import com.lanvevio.base.lib.utils.SecurityUtil;
import com.lanvevio.baseui.view.dialog.ProgressDialog;

import java.io.File;
import java.nio.file.*;

import kotlin.Unit;
import kotlin.io.FilesKt;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;

import stubserver.ApiServer;

@RunWith(AppTestRunner.class)
public class DebugModeTest {

    private static int upgrade(Activity activity, boolean showDialog) {
        // An array so the lambda can write it; -1 means no result yet, and waitFor polls until any
        // code has arrived.
        int[] result = {-1};
        // Cleared before every call, because the tests call upgrade several times on one activity
        // and each call must start with the flag false.
        DebugMode.INSTANCE.setDialogShowed(false);
        DebugMode.upgrade(activity, code -> {
            result[0] = code;
            return Unit.INSTANCE;
        }, showDialog);
        AppTestSupport.waitFor(() -> result[0] != -1);
        return result[0];
    }

    /** Points the app at a server stand-in whose newest and oldest supported versions are these. */
    private static ApiServer useServer(String version, String minVersion) throws Exception {
        // A fresh temporary folder each time, so two servers started in one test each read their
        // own file.
        Path file = Files.createTempDirectory("versions").resolve("data.json");
        // The replaced text must match the template exactly, spacing included; if it does not,
        // replace changes nothing and the server keeps the template's 1.3.0 and 1.0.0.
        Files.writeString(file, Files.readString(Paths.get("stubs/server/data.json"))
                .replace("\"version\": \"1.3.0\"", "\"version\": \"" + version + "\"")
                .replace("\"min_version\": \"1.0.0\"", "\"min_version\": \"" + minVersion + "\""));
        ApiServer server = ApiServer.start(0, file.toString());
        // Code that reads this property afterwards uses the new server; a check started before
        // this line still used the old one.
        System.setProperty("gallenia.api.url", server.url());
        return server;
    }

    @Test
    public void updateDownloadsAndHandsFileToInstaller() throws Exception {
        String base = AppTestSupport.server().url();
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        assertEquals(1, upgrade(activity, true));
        Dialog alert = ShadowDialog.getLatestDialog();
        // The dialog's first text is the title with the offered version, followed by the change
        // notes.
        assertTrue(AppTestSupport.texts(alert.getWindow().getDecorView()).get(0).startsWith("版本升级(1.3.0)\n\n1. 新增抢购提醒"));
        // This update is optional here, so the dialog offers a cancel button.
        assertTrue(alert.findViewById(R.id.cancel).isShown());

        alert.findViewById(R.id.ok).performClick();
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        Intent[] install = {null};
        // The download runs off the test thread, so this polls until the install intent has been
        // started, storing it in install[0] from inside the condition.
        AppTestSupport.waitFor(() -> (install[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals("0.00M/0.00M", progress.getLayout().content.getText().toString());
        // The file is saved under download/ in the external cache folder, named by the MD5 of the
        // full download URL, here base + "files/app-1.3.0.apk".
        File saved = new File(activity.getExternalCacheDir(), "download/" + SecurityUtil.getMD5((base + "files/app-1.3.0.apk").getBytes()));
        assertEquals(Files.size(Paths.get("stubs/server/files/app-1.3.0.apk")), saved.length());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The installer gets a content URI through the app's file provider, with the download path
        // and the same MD5 file name.
        assertEquals("content://com.gallenia.android.fileprovider/download/" + saved.getName(), install[0].getData().toString());
        // Waits until the progress dialog has closed and the flag is cleared, so the next upgrade
        // starts from a finished run.
        AppTestSupport.waitFor(() -> !progress.isShowing() && !DebugMode.INSTANCE.isDialogShowed());

        // Deleting that folder and putting a plain file at its path means no cache folder can be
        // created, so the download cannot start.
        File cache = activity.getExternalCacheDir().getParentFile(); // no cache folder to download into
        FilesKt.deleteRecursively(cache);
        assertTrue(cache.createNewFile());
        assertEquals(1, upgrade(activity, true));
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        // After OK in that case, the newest dialog, whichever it is, must already be closed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void forcedUpdateHasOneButtonAndNoUpdateOrNoDialogShowsNothing() throws Exception {
        AppTestSupport.server();
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        // With min_version 1.2.1 the test expects a forced update: one button and a dialog that
        // cannot be cancelled.
        ApiServer forced = useServer("1.3.0", "1.2.1");
        assertEquals(1, upgrade(activity, true));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNull(dialog.findViewById(R.id.cancel));
        assertFalse(shadowOf(dialog).isCancelable());

        // The number of dialogs so far, so the next two calls can be shown to open none.
        int shown = ShadowDialog.getShownDialogs().size();
        // With showDialog false the check still reports 1 but shows nothing.
        assertEquals(1, upgrade(activity, false));
        ApiServer none = useServer("1.2.0", "1.0.0");
        // The server now offers 1.2.0, so the check reports 0 and shows no dialog.
        assertEquals(0, upgrade(activity, true));
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
        forced.stop();
        none.stop();
        // Called again after both servers stop, as at the start of each test, so tests that run
        // later get the usual server.
        AppTestSupport.server();
    }
}
