package com.gallenia.android.jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.NotificationMessage;

import com.gallenia.android.AppTestSupport;
import com.gallenia.android.main.activity.WebViewActivity;
import com.gallenia.android.shopping.activity.ShoppingOrderActivity;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JPushReceiverTest {

    private static NotificationMessage jump(String info) {
        NotificationMessage message = new NotificationMessage();
        message.notificationExtras = "{\"jump_info\":{\"info\":\"" + info + "\"}}";
        return message;
    }

    private static String encoded(String json) {
        return Base64.getEncoder().encodeToString(json.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void tappedUrlNotificationOpensWebPage() {
        AppTestSupport.server();
        Application app = RuntimeEnvironment.getApplication();
        new JPushReceiver().onNotifyMessageOpened(app,
                jump(encoded("{\"type\":\"url\",\"value\":{\"title\":\"活动\",\"url\":\"http://localhost/page/activity\"}}")));

        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("活动", intent.getStringExtra("title"));
        assertEquals("http://localhost/page/activity", intent.getStringExtra("url"));
        assertNotEquals(0, intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Test
    public void modelOpensOrderAndBadExtrasOpenNothing() {
        AppTestSupport.server();
        Application app = RuntimeEnvironment.getApplication();
        JPushReceiver receiver = new JPushReceiver();
        receiver.onNotifyMessageOpened(app, jump(encoded("{\"type\":\"model\",\"value\":{\"product_id\":\"3\"}}")));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ShoppingOrderActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("3", intent.getStringExtra("id"));

        NotificationMessage empty = new NotificationMessage();
        NotificationMessage noJump = new NotificationMessage();
        noJump.notificationExtras = "{\"other\":1}";
        NotificationMessage notJson = new NotificationMessage();
        notJson.notificationExtras = "jump";
        for (NotificationMessage message : new NotificationMessage[]{null, empty, noJump, notJson,
                jump("%%%"), jump(encoded("not json")), jump(encoded("{\"type\":\"url\",\"value\":{}}")),
                jump(encoded("{\"type\":\"other\",\"value\":{}}"))}) {
            receiver.onNotifyMessageOpened(app, message);
        }
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
