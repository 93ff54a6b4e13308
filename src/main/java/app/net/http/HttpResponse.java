/*
 * Pairs a status code with the raw body bytes; getBodyString decodes them as UTF-8 on each call,
 * replacing malformed sequences, and an empty body gives an empty string.
 */
package app.net.http;

import java.nio.charset.StandardCharsets;

/** One HTTP answer: status code and body. */
public class HttpResponse {
    private final int statusCode;
    private final byte[] body;

    public HttpResponse(int statusCode, byte[] body) {
        this.statusCode = statusCode;
        this.body = body;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getBodyString() {
        return new String(body, StandardCharsets.UTF_8);
    }
}
