package com.bytedance.ttgame.core.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Callback;
import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.http.AddCommonParam;
import com.bytedance.retrofit2.http.FieldMap;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.Headers;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.QueryMap;
import com.bytedance.retrofit2.http.Url;
import com.bytedance.ttgame.library.boot_manager.BootManager;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.ICoreInternalService;
import com.bytedance.ttgame.main.internal.net.IRetrofitService;
import com.bytedance.ttgame.sdk.module.core.internal.ChannelConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import standin.StandInServer;

/** API objects of the retrofit service reach the stand-in server and bring its answers back. */
@RunWith(RobolectricTestRunner.class)
public class RetrofitServiceTest {
    /** Paths of the engine server, in the forms the modules' API interfaces use. */
    interface Api {
        @GET("gumiho/api/v1/config/get")
        @Headers("x-tag: 1")
        Call<String> config(@AddCommonParam boolean common, @QueryMap Map<String, Object> query);

        @POST("grelationship/api/v1/invitation/pre-bind")
        @FormUrlEncoded
        Call<Envelope> preBind(@FieldMap Map<String, String> fields);

        @GET
        Call<Envelope> get(@Url String url);
    }

    static class Envelope {
        int code;
        String message;
        Map<String, String> data;
    }

    private Api api;

    @Before
    public void start() {
        BootManager.start(RuntimeEnvironment.getApplication(), StandInServer.configOverrides());
        api = ModuleManager.INSTANCE.getService(IRetrofitService.class).createNewRetrofit(ChannelConstants.GSDK_SERVER_URL).create(Api.class);
    }

    @After
    public void release() {
        BootManager.release();
    }

    @Test
    public void getCarriesQueryCommonParamsAndHeaders() throws Exception {
        SsResponse<String> response = api.config(true, Collections.singletonMap("aes_token", "t1")).execute();

        assertTrue(response.body().contains("\"fissionInviteTokenOn\":true"));
        List<StandInServer.Request> got = StandInServer.received("/gumiho/api/v1/config/get");
        StandInServer.Request request = got.get(got.size() - 1);
        assertEquals("t1", request.query.get("aes_token"));
        assertEquals(ModuleManager.INSTANCE.getService(ICoreInternalService.class).getDeviceId(), request.query.get("device_id"));
        assertEquals("1128", request.query.get("aid"));
        assertEquals("1", request.header("x-tag"));
    }

    @Test
    public void postSendsFormFieldsAndConvertsTheAnswerInTheBackground() throws Exception {
        CompletableFuture<SsResponse<Envelope>> answer = new CompletableFuture<>();
        api.preBind(Map.of("invite_code", "GMAB12CD", "role_id", "r9")).enqueue(callback(answer));

        Envelope envelope = answer.get(10, TimeUnit.SECONDS).body();
        assertEquals(0, envelope.code);
        assertEquals("GMAB12CD", envelope.data.get("invite_code"));
        assertEquals("r9", envelope.data.get("role_id"));
    }

    @Test
    public void httpErrorReachesOnResponseWithItsCodeAndErrorBody() throws Exception {
        CompletableFuture<SsResponse<Envelope>> answer = new CompletableFuture<>();
        api.get(ChannelConstants.GSDK_SERVER_URL + "no/such/path").enqueue(callback(answer));

        SsResponse<Envelope> response = answer.get(10, TimeUnit.SECONDS);
        assertFalse(response.isSuccessful());
        assertEquals(404, response.code());
        assertNull(response.body());
        assertTrue(response.errorBody().string().contains("no route"));
    }

    private static <T> Callback<T> callback(CompletableFuture<SsResponse<T>> answer) {
        return new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, SsResponse<T> response) {
                answer.complete(response);
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                answer.completeExceptionally(t);
            }
        };
    }
}
