package com.lanvevio.base;

import static com.lanvevio.base.BaseViewModel.FLAG_CANCEL;
import static com.lanvevio.base.BaseViewModel.FLAG_ERROR_LAYER;
import static com.lanvevio.base.BaseViewModel.FLAG_LOADING;
import static com.lanvevio.base.BaseViewModel.FLAG_NO_TOAST;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.gallenia.android.AppTestSupport;
import com.gallenia.android.GalleNiaApi;
import com.gallenia.android.GalleNiaBaseViewModel;
import com.gallenia.android.R;
import com.gallenia.android.main.activity.MainActivity;
import com.gallenia.android.main.activity.WebViewActivity;
import com.gallenia.android.main.bean.AppConfigBean;
import com.lanvevio.base.bean.Error;
import com.lanvevio.base.bean.RequestData;
import com.lanvevio.base.http.Https;
import com.lanvevio.baseui.bean.Rsp;
import com.lanvevio.baseui.constans.MMKVUiManager;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import retrofit2.http.GET;
import retrofit2.http.POST;

@RunWith(RobolectricTestRunner.class)
public class RequestPipelineTest {

    /** Answers the stand-in cannot map: a list where it sends an object, a POST to a GET route. */
    interface Probe {
        @GET("gallenia/appConfig")
        Object asList(Continuation<? super Rsp<List<String>>> c);

        @POST("gallenia/appConfig")
        Object posted(Continuation<? super Rsp<List<String>>> c);
    }

    private final List<Error> errors = new ArrayList<>();

    private <T> BaseViewModel.YHRequest<T, Rsp<T>> request(BaseViewModel vm, Function1<Continuation<? super Rsp<T>>, Object> block) {
        return vm.new YHRequest<T, Rsp<T>>(block).error(e -> {
            errors.add(e);
            return Unit.INSTANCE;
        });
    }

    @Test
    public void homeRequestShowsLoadingUntilAnswered() {
        AppTestSupport.server();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.waitFor(() -> AppTestSupport.texts(main.getWindow().getDecorView()).contains("新手指南"));
        View loading = main.findViewById(R.id.loadingRoot);
        AppTestSupport.waitFor(() -> loading.getVisibility() == View.GONE);
    }

    @Test
    public void failuresMapToCodesAndShowByFlags() {
        String base = AppTestSupport.server().url();
        WebViewActivity host = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        BaseViewModel vm = host.getMViewModel();
        Probe offline = Https.service("http://localhost:1/", Probe.class);
        Probe probe = Https.service(base, Probe.class);
        View decor = host.getWindow().getDecorView();

        this.<List<String>>request(vm, offline::asList).flag(FLAG_LOADING | FLAG_ERROR_LAYER).run(null);
        AppTestSupport.waitFor(() -> errors.size() == 1);
        assertEquals(-1, errors.get(0).getCode());
        assertEquals("请检查网络连接", ShadowToast.getTextOfLatestToast());
        assertTrue(AppTestSupport.texts(decor).containsAll(List.of("请检查网络连接", "重新加载")));
        assertEquals(View.GONE, host.findViewById(R.id.loadingRoot).getVisibility());

        int toasts = ShadowToast.shownToastCount();
        this.<List<String>>request(vm, probe::posted).flag(FLAG_NO_TOAST).run(null);
        AppTestSupport.waitFor(() -> errors.size() == 2);
        assertEquals(new Error(-2, "无法访问服务器"), errors.get(1));
        assertEquals(toasts, ShadowToast.shownToastCount());

        this.<List<String>>request(vm, probe::asList).run(null);
        AppTestSupport.waitFor(() -> errors.size() == 3);
        assertEquals(new Error(-3, "服务器返回错误"), errors.get(2));
        assertEquals("服务器返回错误", ShadowToast.getTextOfLatestToast());

        GalleNiaApi service = GalleNiaBaseViewModel.Companion.getService();
        boolean[] done = {false};
        this.<AppConfigBean>request(vm, c -> service.appConfig(1, c)).flag(FLAG_ERROR_LAYER).success(data -> {
            done[0] = true;
            return Unit.INSTANCE;
        }).run(null);
        AppTestSupport.waitFor(() -> done[0]);
        assertFalse(AppTestSupport.texts(decor).contains("重新加载"));
    }

    @Test
    public void codeHandlersTokenAndCancel() {
        AppTestSupport.server();
        WebViewActivity host = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        BaseViewModel vm = host.getMViewModel();
        GalleNiaApi service = GalleNiaBaseViewModel.Companion.getService();
        List<Integer> flags = new ArrayList<>();
        vm.getRequestLiveData().observeForever(data -> flags.add(data.getFlag()));

        MMKVUiManager.INSTANCE.setToken("stale");
        this.<String>request(vm, c -> service.srat_monitoring("1", c)).run(null);
        AppTestSupport.waitFor(() -> errors.size() == 1);
        assertEquals(200403, errors.get(0).getCode());
        assertEquals("", MMKVUiManager.INSTANCE.getToken());

        Object[] handled = {null};
        this.<String>request(vm, c -> service.srat_monitoring("1", c)).success(200403, data -> {
            handled[0] = "handled";
            return Unit.INSTANCE;
        }).run(null);
        AppTestSupport.waitFor(() -> handled[0] != null);
        assertEquals(1, errors.size());

        flags.clear();
        List<BaseViewModel.YHRequest<AppConfigBean, Rsp<AppConfigBean>>> cancelled = new ArrayList<>();
        boolean[] succeeded = {false};
        cancelled.add(this.<AppConfigBean>request(vm, c -> {
            cancelled.get(0).cancel(true);
            return service.appConfig(1, c);
        }));
        cancelled.get(0).flag(FLAG_LOADING).success(data -> {
            succeeded[0] = true;
            return Unit.INSTANCE;
        }).run(null);
        AppTestSupport.waitFor(() -> flags.size() == 2);
        assertEquals(List.of(FLAG_LOADING | BaseViewModel.FLAG_DEFAULT, FLAG_LOADING | FLAG_CANCEL), flags);
        assertFalse(succeeded[0]);
        assertEquals(View.GONE, host.findViewById(R.id.loadingRoot).getVisibility());
    }
}
