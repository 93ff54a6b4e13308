/*
 * Builds an API object from the SDK's retrofit service, pointed at the server URL in
 * ChannelConstants, and checks one GET call end to end against StandInServer. The query map, the
 * common parameters asked for by @AddCommonParam true, and the @Headers value must all reach the
 * server, and the server's JSON body must come back. start() runs BootManager.start with
 * StandInServer.configOverrides() before the lookup, since the retrofit service is only found
 * through ModuleManager's map after a start.
 */
package com.bytedance.ttgame.core.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.http.AddCommonParam;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.Headers;
import com.bytedance.retrofit2.http.QueryMap;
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

import standin.StandInServer;

/** API objects of the retrofit service reach the stand-in server with the common parameters and bring its answer back. */
@RunWith(RobolectricTestRunner.class)
public class RetrofitServiceTest {
    /** Paths of the engine server, in the forms the modules' API interfaces use. */
    interface Api {
        /**
         * The relative path is resolved against the base URL given to createNewRetrofit; the
         * header value is fixed per method, so every call sends x-tag 1.
         */
        @GET("gumiho/api/v1/config/get")
        @Headers("x-tag: 1")
        Call<String> config(@AddCommonParam boolean common, @QueryMap Map<String, Object> query);
    }

    private Api api;

    @Before
    public void start() {
        BootManager.start(RuntimeEnvironment.getApplication(), StandInServer.configOverrides());
        // createNewRetrofit takes the URL string as it is at this moment, so later changes to the
        // static GSDK_SERVER_URL do not reach this api object.
        api = ModuleManager.INSTANCE.getService(IRetrofitService.class).createNewRetrofit(ChannelConstants.GSDK_SERVER_URL).create(Api.class);
    }

    @After
    public void release() {
        BootManager.release();
    }

    @Test
    public void getCarriesQueryCommonParamsAndHeaders() throws Exception {
        // execute() runs the call synchronously on the test thread, so the request has already
        // reached the server when the checks below read what it received.
        SsResponse<String> response = api.config(true, Collections.singletonMap("aes_token", "t1")).execute();

        assertTrue(response.body().contains("\"fissionInviteTokenOn\":true"));
        List<StandInServer.Request> got = StandInServer.received("/gumiho/api/v1/config/get");
        // received lists every request to the path, so other requests may already be in it; the
        // last one is this test's.
        StandInServer.Request request = got.get(got.size() - 1);
        assertEquals("t1", request.query.get("aes_token"));
        // device_id and aid were not in the query map passed in, so they can only have come from
        // the common parameters.
        assertEquals(ModuleManager.INSTANCE.getService(ICoreInternalService.class).getDeviceId(), request.query.get("device_id"));
        assertEquals("1128", request.query.get("aid"));
        assertEquals("1", request.header("x-tag"));
    }
}
