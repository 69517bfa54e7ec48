package com.lanvevio.analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.gallenia.android.AppTestSupport;
import com.lanvevio.base.http.Https;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPIEmptyImplementation;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AnalysisEventListenerTest.Tracked.class, instrumentedPackages = "com.sensorsdata.analytics.android.sdk")
public class AnalysisEventListenerTest {

    /** Records what reaches the SDK's track. */
    @Implements(value = SensorsDataAPIEmptyImplementation.class, isInAndroidSdk = false)
    public static class Tracked {
        static final List<JSONObject> events = new CopyOnWriteArrayList<>();

        @Implementation
        protected void track(String name, JSONObject properties) {
            if ("networkAnalysis".equals(name)) events.add(properties);
        }
    }

    private static void call(Request request) throws IOException {
        try (Response response = Https.getClient().newCall(request).execute()) {
            response.body().string();
        }
    }

    @Test
    public void eachEndedOrFailedCallSendsOneEvent() throws Exception {
        String base = AppTestSupport.server().url();
        Tracked.events.clear();
        // The SDK is never started, so it keeps everything on this machine.
        assertTrue(SensorsDataAPI.sharedInstance() instanceof SensorsDataAPIEmptyImplementation);

        call(new Request.Builder().url(base + "gallenia/appConfig").build());
        assertEquals(1, Tracked.events.size());
        JSONObject ok = Tracked.events.get(0);
        assertEquals("/gallenia/appConfig", ok.getString("path"));
        assertEquals(200, ok.getInt("sc"));
        assertEquals(200, ok.getInt("ac"));
        assertTrue(ok.isNull("resps") && ok.isNull("query"));

        call(new Request.Builder().url(base + "gallenia/srat_monitoring").post(new FormBody.Builder().add("id", "1").build()).build());
        assertEquals(2, Tracked.events.size());
        JSONObject refused = Tracked.events.get(1);
        assertEquals(200403, refused.getInt("ac"));
        assertTrue(refused.getString("resps").contains("200403"));
        assertTrue(refused.getString("res").contains("id=1"));

        assertThrows(IOException.class, () -> call(new Request.Builder().url("http://localhost:1/gallenia/appConfig").build()));
        assertEquals(3, Tracked.events.size());
        JSONObject failed = Tracked.events.get(2);
        assertTrue(failed.getString("resps").contains("ConnectException"));
        assertFalse(failed.has("ac") && !failed.isNull("ac"));
    }
}
