/*
 * Each test copies the shared Https client with a recording network interceptor added last, where
 * it sees each request as the client's own interceptors left it; the calls really reach the
 * ApiServer, and the assertions read the recorded bodies, queries and headers.
 */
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
        // The token is set for the first call only, so the two requests show the signed-in and the
        // signed-out shape.
        MMKVUiManager.INSTANCE.setToken("tok");
        client.newCall(new Request.Builder().url(base + "gallenia/sendCode").post(new FormBody.Builder().add("mobile", "1").build()).build()).execute().close();
        MMKVUiManager.INSTANCE.setToken(null);
        client.newCall(new Request.Builder().url(base + "gallenia/appConfig?channelId=1").build()).execute().close();

        // Read as a regular expression: the dots are escaped, device takes any value without an
        // ampersand, and equipment_id must be aid followed by 36 hex digits or dashes.
        String global = "platform=android&sysType=android&versions=1\\.2\\.0&channel=1&mt_an_gjmt=developer-default"
                + "&device=[^&]+&equipment_id=aid[-0-9a-f]{36}&push_id="; // not the MAC every device reports
        Buffer form = new Buffer();
        sent.get(0).body().writeTo(form);
        // For a form post the global fields come first, then Access-Token, then the caller's own
        // field.
        assertTrue(form.readUtf8().matches(global + "&Access-Token=tok&mobile=1"));
        assertEquals("tok", sent.get(0).header("Access-Token"));
        // For a GET the caller's query stays in front with the global fields after it, and with no
        // token there is no Access-Token header.
        assertTrue(sent.get(1).url().query().matches("channelId=1&" + global));
        assertNull(sent.get(1).header("Access-Token"));
    }

    @Test
    public void multipartPostsStayFormDataAndJsonPostsKeepTheirBody() throws Exception {
        String base = AppTestSupport.server().url();
        List<String> bodies = new ArrayList<>();
        OkHttpClient client = Https.getClient().newBuilder().addNetworkInterceptor(chain -> {
            Buffer body = new Buffer();
            chain.request().body().writeTo(body);
            bodies.add(chain.request().body().contentType() + "\n" + body.readUtf8());
            return chain.proceed(chain.request());
        }).build();
        RequestBody upload = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", "a.txt", RequestBody.create("hi", MediaType.get("text/plain"))).build();
        client.newCall(new Request.Builder().url(base + "gallenia/feedback").post(upload).build()).execute().close();
        client.newCall(new Request.Builder().url(base + "gallenia/feedback")
                .post(RequestBody.create("{\"content\":\"x\"}", MediaType.get("application/json"))).build()).execute().close();

        assertTrue(bodies.get(0).startsWith("multipart/form-data"));
        // The global fields become form-data parts of their own, each with a Content-Length; 7 is
        // the byte length of android.
        assertTrue(bodies.get(0).contains("Content-Disposition: form-data; name=\"platform\"\r\nContent-Length: 7\r\n\r\nandroid"));
        assertTrue(bodies.get(0).contains("name=\"file\"; filename=\"a.txt\""));
        // The JSON body arrives unchanged, and its content type carries the charset that OkHttp
        // adds to a string body.
        assertEquals("application/json; charset=utf-8\n{\"content\":\"x\"}", bodies.get(1));
    }
}
