package com.gallenia.android.interceptor;

import static org.junit.Assert.*;

import com.gallenia.android.AppTestSupport;
import com.lanvevio.base.http.Https;
import com.lanvevio.baseui.constans.MMKVUiManager;

import java.util.*;

import okhttp3.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppParamsInterceptorTest {

    @Test
    public void globalFieldsGoBeforePostFieldsAndIntoQueries() throws Exception {
        String base = AppTestSupport.server().url();
        List<Request> sent = new ArrayList<>();
        OkHttpClient client = Https.getClient().newBuilder().addNetworkInterceptor(chain -> {
            sent.add(chain.request());
            return chain.proceed(chain.request());
        }).build();
        List<String> global = List.of("platform", "sysType", "versions", "channel", "mt_an_gjmt", "device", "equipment_id", "push_id");

        MMKVUiManager.INSTANCE.setToken("tok");
        FormBody form = new FormBody.Builder().add("mobile", "13800000000").build();
        client.newCall(new Request.Builder().url(base + "gallenia/sendCode").post(form).build()).execute().close();
        FormBody body = (FormBody) sent.get(0).body();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < body.size(); i++) names.add(body.name(i));
        List<String> expected = new ArrayList<>(global);
        expected.addAll(List.of("Access-Token", "mobile"));
        assertEquals(expected, names);
        assertEquals(List.of("1.2.0", "developer-default", "tok"), List.of(body.value(2), body.value(4), body.value(8)));
        assertEquals("tok", sent.get(0).header("Access-Token"));

        MMKVUiManager.INSTANCE.setToken(null);
        client.newCall(new Request.Builder().url(base + "gallenia/appConfig?channelId=1").build()).execute().close();
        List<String> query = new ArrayList<>(sent.get(1).url().queryParameterNames());
        assertEquals("channelId", query.remove(0));
        assertEquals(global, query);
        assertNull(sent.get(1).header("Access-Token"));
    }
}
