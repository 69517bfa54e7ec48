package com.gallenia.android.interceptor;

import static org.junit.Assert.*;

import com.gallenia.android.AppTestRunner;
import com.gallenia.android.AppTestSupport;
import com.lanvevio.base.http.Https;
import com.lanvevio.baseui.constans.MMKVUiManager;

import java.util.*;

import okhttp3.*;
import okio.Buffer;

import org.junit.*;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class AppParamsInterceptorTest {

    @Test
    public void globalFieldsGoBeforePostFieldsAndIntoQueries() throws Exception {
        String base = AppTestSupport.server().url();
        List<Request> sent = new ArrayList<>();
        OkHttpClient client = Https.getClient().newBuilder().addNetworkInterceptor(chain -> {
            sent.add(chain.request());
            return chain.proceed(chain.request());
        }).build();
        MMKVUiManager.INSTANCE.setToken("tok");
        client.newCall(new Request.Builder().url(base + "gallenia/sendCode").post(new FormBody.Builder().add("mobile", "1").build()).build()).execute().close();
        MMKVUiManager.INSTANCE.setToken(null);
        client.newCall(new Request.Builder().url(base + "gallenia/appConfig?channelId=1").build()).execute().close();

        String global = "platform=android&sysType=android&versions=1\\.2\\.0&channel=1&mt_an_gjmt=developer-default"
                + "&device=[^&]+&equipment_id=a[^&]*&push_id=";
        Buffer form = new Buffer();
        sent.get(0).body().writeTo(form);
        assertTrue(form.readUtf8().matches(global + "&Access-Token=tok&mobile=1"));
        assertEquals("tok", sent.get(0).header("Access-Token"));
        assertTrue(sent.get(1).url().query().matches("channelId=1&" + global));
        assertNull(sent.get(1).header("Access-Token"));
    }
}
