/*
 * Robolectric tests of the BaseViewModel request pipeline: the loading layer, error codes and how
 * errors are shown, handlers per code, token clearing and cancelling. request() builds an inner
 * YHRequest on a view model with flags, an error callback that collects into errors, and the
 * shared success callback that collects into results. nextError waits until the given number of
 * errors has arrived and returns the last one. Probe declares suspend-style Retrofit methods as
 * seen from Java, whose answers cannot be mapped to the declared type.
 */
package com.lanvevio.base;

import static com.lanvevio.base.BaseViewModel.*;
import static org.junit.Assert.*;

import android.view.View;

import com.gallenia.android.*;
import com.gallenia.android.main.activity.*;
import com.gallenia.android.main.bean.AppConfigBean;
import com.lanvevio.base.bean.Error;
import com.lanvevio.base.http.Https;
import com.lanvevio.baseui.bean.Rsp;
import com.lanvevio.baseui.constans.MMKVUiManager;

import java.util.*;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import com.gallenia.android.AppTestRunner;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

import retrofit2.http.*;

@RunWith(AppTestRunner.class)
public class RequestPipelineTest {

    /** Answers that do not map: a list where an object comes, a POST to a GET route. */
    interface Probe {
        @GET("gallenia/appConfig")
        Object asList(Continuation<? super Rsp<List<String>>> c);

        @POST("gallenia/appConfig")
        Object posted(Continuation<? super Rsp<List<String>>> c);
    }

    private final List<Error> errors = new ArrayList<>();
    private final List<Object> results = new ArrayList<>();
    /**
     * The success callback records each value and returns Unit, as a Kotlin function type
     * requires.
     */
    private final Function1<Object, Unit> record = data -> results.add(data) ? Unit.INSTANCE : null;

    private <T> BaseViewModel.YHRequest<T, Rsp<T>> request(BaseViewModel vm, int flag, Function1<Continuation<? super Rsp<T>>, Object> block) {
        // YHRequest is an inner class, so each request is created through the view model instance
        // it runs on.
        return vm.new YHRequest<T, Rsp<T>>(block).flag(flag).error(e -> errors.add(e) ? Unit.INSTANCE : null).success(record);
    }

    private Error nextError(int count) {
        AppTestSupport.waitFor(() -> errors.size() == count);
        return errors.get(count - 1);
    }

    @Test
    public void homeRequestShowsLoadingUntilAnswered() {
        AppTestSupport.server();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.waitFor(() -> AppTestSupport.texts(main.getWindow().getDecorView()).contains("新手指南"));
        View loading = main.findViewById(R.id.loadingRoot);
        // Once the home content has loaded, the loading layer must be gone.
        AppTestSupport.waitFor(() -> loading.getVisibility() == View.GONE);
    }

    @Test
    public void failuresMapToCodesAndShowByFlags() {
        String base = AppTestSupport.server().url();
        WebViewActivity host = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        BaseViewModel vm = host.getMViewModel();
        Probe probe = Https.service(base, Probe.class);

        // Port 1 refuses the connection, which maps to code -1; FLAG_ERROR_LAYER also shows the
        // error page with a reload action.
        this.<List<String>>request(vm, FLAG_LOADING | FLAG_ERROR_LAYER, Https.service("http://localhost:1/", Probe.class)::asList).run(null);
        assertEquals(new Error(-1, "请检查网络连接"), nextError(1));
        assertEquals("请检查网络连接", ShadowToast.getTextOfLatestToast());
        assertTrue(AppTestSupport.texts(host.getWindow().getDecorView()).containsAll(List.of("请检查网络连接", "重新加载")));

        int toasts = ShadowToast.shownToastCount();
        this.<List<String>>request(vm, FLAG_NO_TOAST, probe::posted).run(null);
        // Posting to a GET route maps to -2, and FLAG_NO_TOAST keeps the toast count unchanged.
        assertEquals(new Error(-2, "无法访问服务器"), nextError(2));
        assertEquals(toasts, ShadowToast.shownToastCount());
        this.<List<String>>request(vm, 0, probe::asList).run(null);
        // A list type for an object answer fails to parse, which maps to -3.
        assertEquals(new Error(-3, "服务器返回错误"), nextError(3));
    }

    @Test
    public void codeHandlersTokenAndCancel() {
        AppTestSupport.server();
        GalleNiaApi service = GalleNiaBaseViewModel.Companion.getService();
        BaseViewModel vm = Robolectric.buildActivity(WebViewActivity.class).setup().get().getMViewModel();
        List<Integer> flags = new ArrayList<>();
        vm.getRequestLiveData().observeForever(data -> flags.add(data.getFlag()));

        MMKVUiManager.INSTANCE.setToken("stale");
        this.<String>request(vm, 0, c -> service.srat_monitoring("1", c)).run(null);
        assertEquals(200403, nextError(1).getCode());
        // The 200403 answer clears the stored token.
        assertEquals("", MMKVUiManager.INSTANCE.getToken());
        // A handler registered for code 200403 takes that answer as success, so it goes to results
        // instead of errors.
        this.<String>request(vm, 0, c -> service.srat_monitoring("1", c)).success(200403, record).run(null);
        AppTestSupport.waitFor(() -> results.size() == 1);

        flags.clear();
        // A one-element array lets the lambda reach the request it is being passed to.
        BaseViewModel.YHRequest<?, ?>[] cancelled = {null};
        cancelled[0] = this.<AppConfigBean>request(vm, FLAG_LOADING, c -> {
            cancelled[0].cancel(true);
            return service.appConfig(1, c);
        });
        cancelled[0].run(null);
        AppTestSupport.waitFor(() -> flags.size() == 2);
        // The cancelled request posts the default loading flag and then the cancel flag, and calls
        // neither callback, so both counts stay at 1.
        assertEquals(List.of(FLAG_LOADING | FLAG_DEFAULT, FLAG_LOADING | FLAG_CANCEL), flags);
        assertEquals(1, errors.size());
        assertEquals(1, results.size());
    }
}
