/*
 * Robolectric test that every HTTP call through the app's shared client reports one
 * "networkAnalysis" event, whether it ends with a response or fails. The Tracked shadow replaces
 * track on the SDK's empty implementation and records event properties, so events are caught
 * without the SDK ever being started. call() counts the events before a request and expects
 * exactly one more afterwards. Calls are made to the local test server and to port 1 on localhost,
 * where the connection is refused.
 */
package com.lanvevio.analysis;

import static org.junit.Assert.*;

import com.gallenia.android.AppTestRunner;
import com.gallenia.android.AppTestSupport;
import com.lanvevio.base.http.Https;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPIEmptyImplementation;

import java.io.IOException;
import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.*;

import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.annotation.*;

@RunWith(AppTestRunner.class)
@Config(shadows = AnalysisEventListenerTest.Tracked.class, instrumentedPackages = "com.sensorsdata.analytics.android.sdk")
public class AnalysisEventListenerTest {

    /** Records the events that reach the SDK. */
    @Implements(value = SensorsDataAPIEmptyImplementation.class, isInAndroidSdk = false)
    public static class Tracked {
        /**
         * A copy-on-write list is used because events may be added from the client's threads while
         * the test thread reads them.
         */
        static final List<JSONObject> events = new CopyOnWriteArrayList<>();

        @Implementation
        protected void track(String name, JSONObject properties) {
            if ("networkAnalysis".equals(name)) events.add(properties);
        }
    }

    private static JSONObject call(String url, FormBody form) {
        int before = Tracked.events.size();
        // A non-null form makes the call a POST; the body is read in full so the call ends before
        // the events are counted.
        try (Response response = Https.getClient().newCall(new Request.Builder().url(url).method(form == null ? "GET" : "POST", form).build()).execute()) {
            response.body().string();
        } catch (IOException e) {
            // Only the port 1 call is expected to fail; any other IOException fails the test.
            assertTrue(url.contains(":1/"));
        }
        assertEquals(before + 1, Tracked.events.size());
        return Tracked.events.get(before);
    }

    @Test
    public void eachEndedOrFailedCallSendsOneEvent() throws Exception {
        String base = AppTestSupport.server().url();
        // The SDK is never started, so nothing leaves this machine.
        assertTrue(SensorsDataAPI.sharedInstance() instanceof SensorsDataAPIEmptyImplementation);

        JSONObject ok = call(base + "gallenia/appConfig", null);
        assertEquals("/gallenia/appConfig", ok.getString("path"));
        assertEquals(200, ok.getInt("sc"));
        assertEquals(200, ok.getInt("ac"));
        // A plain GET with no body carries no "resps" or "query" values.
        assertTrue(ok.isNull("resps") && ok.isNull("query"));

        JSONObject refused = call(base + "gallenia/srat_monitoring", new FormBody.Builder().add("id", "1").build());
        // The server answers with code 200403, and the event records the response body and the
        // sent form.
        assertEquals(200403, refused.getInt("ac"));
        assertTrue(refused.getString("resps").contains("200403") && refused.getString("res").contains("id=1"));

        JSONObject failed = call("http://localhost:1/gallenia/appConfig", null);
        // A refused connection records the exception in "resps" and leaves "ac" unset.
        assertTrue(failed.getString("resps").contains("ConnectException") && failed.isNull("ac"));
    }
}
