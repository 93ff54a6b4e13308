/*
 * Runs HttpClient against StandInServer's report endpoint, which echoes the method, query
 * parameters, token header and body inside a data object. The synchronous test covers GET with
 * parameters, POST with a body and options, and a request without a token. The asynchronous test
 * covers the thread on which the success and failure callbacks run.
 */
package app.net.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.MalformedURLException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import standin.StandInServer;

/** The protection engine's HTTP client against the stand-in report server. */
@RunWith(RobolectricTestRunner.class)
public class HttpClientTest extends SdkStart {
    private String url;

    @Before
    public void start() throws Exception {
        // A fresh server base is taken before each test and the report path appended to it.
        url = StandInServer.start() + "protect/api/v1/report";
    }

    @Test
    public void getWithParamsAndHeadersAndPostWithABody() throws Exception {
        // LinkedHashMap keeps the query order; the int 2 comes back as the string 2, so values are
        // sent as text.
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("scene", "login");
        params.put("n", 2);

        HttpResponse get = HttpClient.request("GET", url, Map.of("x-token", "t1"), null, params, null);
        // A null method with a body goes out as POST, as the echoed method below shows; the last
        // map sets a 5000 timeout.
        HttpResponse post = HttpClient.request(null, url, Map.of("x-token", "t2", "Content-Type", "application/octet-stream"),
                "risk report".getBytes(StandardCharsets.UTF_8), null, Map.of("timeout", 5000));

        assertEquals(200, get.getStatusCode());
        JSONObject got = new JSONObject(get.getBodyString()).getJSONObject("data");
        assertEquals("GET", got.getString("method"));
        assertEquals("login", got.getJSONObject("params").getString("scene"));
        assertEquals("2", got.getJSONObject("params").getString("n"));
        assertEquals("t1", got.getString("token"));
        JSONObject posted = new JSONObject(post.getBodyString()).getJSONObject("data");
        assertEquals("POST", posted.getString("method"));
        assertEquals("risk report", posted.getString("body"));
        // Without the x-token header the server answers 401, and request returns that status
        // instead of throwing.
        assertEquals(401, HttpClient.request("GET", url, null, null, null, null).getStatusCode());
    }

    @Test
    public void asyncAnswersInTheBackgroundAndABadUrlFailsOnTheCallersThread() throws Exception {
        CompletableFuture<Thread> answeredOn = new CompletableFuture<>();
        CompletableFuture<Exception> failed = new CompletableFuture<>();
        Thread caller = Thread.currentThread();

        HttpClient.requestAsync("GET", url, Map.of("x-token", "t3"), null, null, null, callback(answeredOn, null));
        HttpClient.requestAsync("GET", "not a url", null, null, null, null, callback(null, failed));

        // The success callback ran on a thread other than the caller's, so the answer came in the
        // background.
        assertNotSame(caller, answeredOn.get(10, TimeUnit.SECONDS));
        // Checked without waiting: the bad URL's failure was delivered before requestAsync
        // returned, on the calling thread.
        assertTrue(failed.isDone());
        assertTrue(failed.get() instanceof MalformedURLException);
    }

    /**
     * Each outcome completes a future, so a wrong outcome fails the get at once instead of waiting
     * out the timeout; a non-200 answer fails with its status code.
     */
    private static ResponseCallback callback(CompletableFuture<Thread> answeredOn, CompletableFuture<Exception> failed) {
        return new ResponseCallback() {
            @Override
            public void onFailure(Exception exception) {
                if (failed != null) failed.complete(exception);
                else answeredOn.completeExceptionally(exception);
            }

            @Override
            public void onSuccess(HttpResponse response) {
                if (response.getStatusCode() == 200) answeredOn.complete(Thread.currentThread());
                else answeredOn.completeExceptionally(new AssertionError(response.getStatusCode()));
            }
        };
    }
}
