/*
 * Robolectric tests for the contact-service and business-cooperation screens, which both use
 * MineActivityContactServiceBinding and differ only in their title and code image. Each test first
 * calls AppTestSupport.server() and then builds the activity. The tests wait until the title and a
 * bitmap image are in place before asserting on later state. Tapping the title saves the image.
 * Whether MANAGE_EXTERNAL_STORAGE is granted or denied decides between a success toast and a jump
 * to the app's system settings page.
 */
package com.gallenia.android.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.provider.Settings;

import com.gallenia.android.AppTestRunner;
import com.gallenia.android.AppTestSupport;
import com.gallenia.android.databinding.MineActivityContactServiceBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class ContactServiceActivityTest {

    /**
     * Polls until the title matches and the image view holds a BitmapDrawable, which means the
     * code image has finished loading. Checking only the title could let assertions run while the
     * image is still empty.
     */
    private static void waitForShown(MineActivityContactServiceBinding b, String title) {
        AppTestSupport.waitFor(() -> title.equals(b.tvTitle.getText().toString())
                && b.img.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void contactServiceShowsItsCodeAndSavesItToTheGallery() {
        AppTestSupport.server();
        // The permission is granted before the click, so the save goes straight to writing the
        // image instead of asking for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        ContactServiceActivity activity = Robolectric.buildActivity(ContactServiceActivity.class).setup().get();
        MineActivityContactServiceBinding b = activity.getMViewBinding();
        waitForShown(b, "扫码添加客服，工作日 9:00-18:00 在线");

        // The toast is read right after the click without waiting, so the save result must be
        // shown synchronously on the main looper.
        b.tvTitle.performClick();
        assertEquals("成功保存到相册", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cooperationShowsItsOwnCodeAndTitle() {
        AppTestSupport.server();
        BusinessCooperationActivity activity =
                Robolectric.buildActivity(BusinessCooperationActivity.class).setup().get();
        MineActivityContactServiceBinding b = activity.getMViewBinding();
        // The screen title is read from the whole action bar subtree, because AppTestSupport.texts
        // collects every text under the given view.
        assertTrue(AppTestSupport.texts(b.actionbarLayout).contains("商务合作"));
        waitForShown(b, "扫码联系商务合作");
    }

    @Test
    public void permanentDenialOpensThePermissionPage() {
        AppTestSupport.server();
        // A denial recorded here makes the later permission request take the permanent-denial
        // branch.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        BusinessCooperationActivity activity =
                Robolectric.buildActivity(BusinessCooperationActivity.class).setup().get();
        // The click comes before the image has loaded, so the denial path must not depend on the
        // image being shown.
        activity.getMViewBinding().tvTitle.performClick();
        assertEquals("被永久拒绝授权，请手动授予定位权限", ShadowToast.getTextOfLatestToast());
        waitForShown(activity.getMViewBinding(), "扫码联系商务合作");
        // The denial handling queues an intent for the app's own details page in system settings,
        // and the test reads it from the shadow's started-activity queue.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next.getAction());
    }
}
