/*
 * Executes the request on a named thread and reports through the callback, which runs on that
 * thread rather than the main one.
 */
package app.net.http;

/** Runs one HttpRequest in the background and hands its answer or error to the callback. */
public class TaskThread extends Thread {
    private final HttpRequest request;
    private final ResponseCallback callback;

    public TaskThread(HttpRequest request, ResponseCallback callback) {
        super("protect-http");
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            request.execute();
        } catch (Exception e) {
            callback.onFailure(e);
            return;
        }
        // This call sits outside the try, so an exception thrown by onSuccess is not turned into
        // onFailure.
        callback.onSuccess(request.getResponse());
    }
}
