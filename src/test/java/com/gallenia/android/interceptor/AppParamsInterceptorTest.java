package com.gallenia.android.interceptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.gallenia.android.AppTestSupport;
import com.lanvevio.base.http.Https;
import com.lanvevio.baseui.constans.MMKVUiManager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppParamsInterceptorTest {

    private static final List<String> GLOBAL = List.of("platform", "sysType", "versions", "channel",
            "mt_an_gjmt", "device", "equipment_id", "push_id");

    @Test
    public void globalFieldsGoBeforePostFieldsAndIntoQueries() throws Exception {
        String base = AppTestSupport.server().url();
        List<Request> sent = new ArrayList<>();
        OkHttpClient client = Https.getClient().newBuilder().addNetworkInterceptor(chain -> {
            sent.add(chain.request());
            return chain.proceed(chain.request());
        }).build();

        MMKVUiManager.INSTANCE.setToken("tok");
        FormBody form = new FormBody.Builder().add("mobile", "13800000000").add("action", "1").build();
        client.newCall(new Request.Builder().url(base + "gallenia/sendCode").post(form).build()).execute().close();
        FormBody body = (FormBody) sent.get(0).body();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < body.size(); i++) names.add(body.name(i));
        List<String> expected = new ArrayList<>(GLOBAL);
        expected.addAll(List.of("Access-Token", "mobile", "action"));
        assertEquals(expected, names);
        assertEquals("1.2.0", body.value(2));
        assertEquals("developer-default", body.value(4));
        assertEquals("tok", body.value(8));
        assertEquals("tok", sent.get(0).header("Access-Token"));

        MMKVUiManager.INSTANCE.setToken(null);
        client.newCall(new Request.Builder().url(base + "gallenia/appConfig?channelId=1").build()).execute().close();
        List<String> query = new ArrayList<>(sent.get(1).url().queryParameterNames());
        expected = new ArrayList<>(List.of("channelId"));
        expected.addAll(GLOBAL);
        assertEquals(expected, query);
        assertNull(sent.get(1).header("Access-Token"));
    }
}
