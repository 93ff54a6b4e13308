/*
 * Checks the delegate that GumihoManager answers through after boot, and the request helpers that
 * reach the StandInServer over HTTP. start() starts the server first and keeps its base URL, then
 * boots with the server's config overrides. The network tests turn enqueue callbacks into a
 * CompletableFuture: callback() completes it with the body on a response or with the throwable on
 * a failure. Every wait is capped at ten seconds, so a lost callback ends in a TimeoutException
 * rather than a hang.
 */
package gsdk.impl.rn.DEFAULT;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bytedance.frameworks.baselib.network.http.exception.c;
import com.bytedance.gumiho.GumihoManager;
import com.bytedance.ttgame.library.boot_manager.BootManager;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.module.rn.api.IGumihoService;
import com.bytedance.ttgame.module.rn.api.IRURequestListener;
import com.bytedance.ttgame.rn.api.GumihoApi;
import com.bytedance.ttgame.rn.model.FissionUrlResponse;
import com.bytedance.ttgame.rn.network.NetworkCall;
import com.bytedance.ttgame.rn.network.NetworkCallback;
import com.bytedance.ttgame.sdk.module.utils.AesCbcUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import standin.StandInServer;

/** The delegate that RNService installs on GumihoManager, and HTTP for the engine. */
@RunWith(RobolectricTestRunner.class)
public class RnGumihoDelegateTest {
    private String server;
    private GumihoManager gumiho;

    @Before
    public void start() {
        // The base URL is kept because the device id is asserted equal to it and request paths are
        // appended to it.
        server = StandInServer.start();
        BootManager.start(RuntimeEnvironment.getApplication(), StandInServer.configOverrides());
        gumiho = GumihoManager.getInstance();
    }

    @After
    public void release() {
        BootManager.release();
    }

    @Test
    public void delegateAnswersIdentityTokenStorageAndRequests() throws Exception {
        // Session id, channel and extras are compared with the values the boot config gives.
        assertEquals(server, gumiho.getDeviceId());
        assertEquals("1128", gumiho.getSessionId());
        assertEquals("3.15.0", gumiho.getChannel());
        Map<String, Object> extras = gumiho.getExtras();
        assertEquals("3.15.0", extras.get("gumiho_version"));
        assertEquals("1128", extras.get("game_id"));
        String time = String.valueOf(System.currentTimeMillis());
        // This is a round trip: decrypting getSetting's result must give the time string back. The
        // same token is sent below as aes_token.
        assertEquals(time, AesCbcUtils.decrypt(gumiho.getSetting(time)));
        // A value stored with setConfig must come back from getBundlePath under the same key.
        gumiho.setConfig("regexp_key", "GM[0-9]{4}");
        assertEquals("GM[0-9]{4}", gumiho.getBundlePath("regexp_key"));

        // sendRequest reaches the stand-in server and brings its answer back, parsed.
        Map<String, Object> query = new HashMap<>();
        query.put("role_id", "r7");
        query.put("aes_token", gumiho.getSetting(time));
        // await returns whatever completed the future, so a failure would come back as a Throwable
        // and make this cast throw.
        FissionUrlResponse answer = (FissionUrlResponse) await(GumihoApi.fetchFissionUrl(query, gumiho.getExtras(), FissionUrlResponse.class, true));
        assertEquals(0, answer.code);
        // The returned URL must end with the role id that was sent in the query.
        assertTrue(answer.data.url.endsWith("?role_id=r7&server_id="));
        // A call without the token gets the server's error answer.
        query.remove("aes_token");
        // The same query without aes_token must now give code 10001 instead of 0.
        assertEquals(10001, ((FissionUrlResponse) await(GumihoApi.fetchFissionUrl(query, gumiho.getExtras(), FissionUrlResponse.class, true))).code);
    }

    @Test
    public void httpErrorReachesOnFailureWithItsStatus() throws Exception {
        CompletableFuture<Object> result = new CompletableFuture<>();
        // The server has no handler for this path, so the result expected here is the throwable
        // from onFailure.
        GumihoApi.sendRequest(false, false, server + "gumiho/api/v1/none", new HashMap<>(), gumiho.getExtras(), FissionUrlResponse.class)
                .enqueue(callback(result));
        // If a body came back instead, the cast to Throwable would fail, so a response in place of
        // a failure fails the test.
        Throwable failure = (Throwable) result.get(10, TimeUnit.SECONDS);
        // The failure's a() must give 404.
        assertEquals(404, ((c) failure).a());
    }

    @Test
    public void gumihoServiceRequestPostsFormAndHeaders() throws Exception {
        // The service comes from ModuleManager, so it is the instance the boot registered.
        IGumihoService service = ModuleManager.INSTANCE.getService(IGumihoService.class);
        Map<String, String> form = new HashMap<>();
        form.put("invite_code", "GMAB12CD");
        form.put("role_id", "r7");
        CompletableFuture<String> body = new CompletableFuture<>();
        // The listener turns all three outcomes into one string; fail and error results get a
        // prefix, so the assertion message shows which outcome came.
        service.request(server + "grelationship/api/v1/invitation/pre-bind", "POST", form,
                Collections.singletonMap("x-game", "demo"), 0, new IRURequestListener() {
                    @Override
                    public void onSuccess(String data, String headers) {
                        body.complete(data);
                    }

                    @Override
                    public void onFail(String msg) {
                        body.complete("fail " + msg);
                    }

                    @Override
                    public void onError(String msg) {
                        body.complete("error " + msg);
                    }
                });

        // The body must contain the invite code that was posted in the form.
        assertTrue(body.get(10, TimeUnit.SECONDS), body.get().contains("\"invite_code\":\"GMAB12CD\""));
        // received lists what the server got on this path, and the last entry is this call's
        // request.
        java.util.List<StandInServer.Request> received = StandInServer.received("/grelationship/api/v1/invitation/pre-bind");
        StandInServer.Request sent = received.get(received.size() - 1);
        assertEquals("demo", sent.header("x-game"));
        // The gumiho_version held in the extras also appears in the query string of this POST.
        assertEquals("3.15.0", sent.query.get("gumiho_version"));
    }

    /**
     * Enqueues the call and blocks for up to ten seconds; on a timeout this throws rather than
     * returning null.
     */
    private static Object await(NetworkCall call) throws Exception {
        CompletableFuture<Object> result = new CompletableFuture<>();
        call.enqueue(callback(result));
        return result.get(10, TimeUnit.SECONDS);
    }

    /**
     * Whichever method runs first completes the future, and any later completion is ignored.
     */
    private static NetworkCallback<Object> callback(CompletableFuture<Object> result) {
        return new NetworkCallback<Object>() {
            @Override
            public void onResponse(NetworkCall<Object> call, Object body, int status) {
                result.complete(body);
            }

            @Override
            public void onFailure(NetworkCall<Object> call, Throwable t) {
                result.complete(t);
            }
        };
    }
}
