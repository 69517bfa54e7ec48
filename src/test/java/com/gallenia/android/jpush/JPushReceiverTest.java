/*
 * receiver() finds the push receiver through the package manager by action and category and builds
 * it by reflection, open() hands it an opened-notification message, and each test then reads the
 * activity the application was asked to start, or null when none was.
 */
package com.gallenia.android.jpush;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import cn.jpush.android.api.NotificationMessage;

import com.gallenia.android.AppTestRunner;
import com.gallenia.android.AppTestSupport;

import java.util.Base64;
import java.util.List;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(AppTestRunner.class)
public class JPushReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The receiver that the push SDK finds: by its message action, in the app's package category. */
    private JPushReceiver receiver() throws Exception {
        List<ResolveInfo> found = app.getPackageManager().queryBroadcastReceivers(new Intent("cn.jpush.android.intent.RECEIVE_MESSAGE")
                .addCategory(app.getPackageName()).setPackage(app.getPackageName()), 0);
        // Exactly one receiver must answer, so a second registration for the action fails the
        // tests.
        assertEquals(1, found.size());
        return (JPushReceiver) Class.forName(found.get(0).activityInfo.name).getDeclaredConstructor().newInstance();
    }

    /** Opens a notification with these extras, or else with this JSON as its jump info. */
    private Intent open(String extras, String json) throws Exception {
        NotificationMessage message = new NotificationMessage();
        // With JSON given, the extras take the form jump_info.info holding that JSON as Base64;
        // otherwise the raw extras are used as they stand.
        message.notificationExtras = json == null ? extras
                : "{\"jump_info\":{\"info\":\"" + Base64.getEncoder().encodeToString(json.getBytes()) + "\"}}";
        receiver().onNotifyMessageOpened(app, message);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void tappedUrlNotificationOpensWebPage() throws Exception {
        // Called only so that the API URL property is set for the app.
        AppTestSupport.server();
        Intent intent = open(null, "{\"type\":\"url\",\"value\":{\"title\":\"活动\",\"url\":\"http://localhost/page/activity\"}}");
        assertEquals("com.gallenia.android.main.activity.WebViewActivity", intent.getComponent().getClassName());
        assertEquals("活动", intent.getStringExtra("title"));
        assertEquals("http://localhost/page/activity", intent.getStringExtra("url"));
        // The receiver starts the page from the application context, which needs
        // FLAG_ACTIVITY_NEW_TASK.
        assertNotEquals(0, intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Test
    public void modelOpensOrderAndBadExtrasOpenNothing() throws Exception {
        AppTestSupport.server();
        Intent intent = open(null, "{\"type\":\"model\",\"value\":{\"product_id\":\"3\"}}");
        assertEquals("com.gallenia.android.shopping.activity.ShoppingOrderActivity", intent.getComponent().getClassName());
        assertEquals("3", intent.getStringExtra("id"));

        receiver().onNotifyMessageOpened(app, null);
        // Each must start nothing: no extras, an empty string, an empty object, text that is not
        // JSON, and info that is not valid Base64.
        for (String extras : new String[]{null, "", "{}", "jump", "{\"jump_info\":{\"info\":\"%%\"}}"}) assertNull(open(extras, null));
        for (String json : new String[]{"[", "{\"type\":\"url\",\"value\":{}}", "{\"type\":\"x\",\"value\":{}}"}) assertNull(open(null, json));
        // Nothing is left queued after all the bad inputs, including the null message.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
