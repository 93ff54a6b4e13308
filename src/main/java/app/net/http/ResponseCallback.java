/*
 * TaskThread calls exactly one of these, on its own background thread.
 */
package app.net.http;

/** The answer of a background request of HttpClient. */
public interface ResponseCallback {
    void onFailure(Exception exception);

    void onSuccess(HttpResponse response);
}
