/*
 * Builds one request in two steps: a configure call fixes the method, final URL and headers, then
 * execute opens the connection, writes any body and stores the status and body as an HttpResponse
 * for getResponse. Configuring must come before execute, since execute reads url and method. The
 * connection is released on every path, whether the exchange succeeds or throws.
 */
package app.net.http;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * One HTTP exchange of the protection engine over HttpURLConnection: configure() a method with
 * query parameters, or configurePost() a body; headers are sent as given, with HttpClient's
 * timeouts. A bad URL fails while configuring; execute() sends and keeps the answer, error
 * statuses included.
 */
public class HttpRequest {
    private String method;
    private URL url;
    private Map<String, Object> headers;
    private byte[] body;
    private HttpResponse response;

    public void configure(String method, String url, Map<String, Object> headers, Map<String, Object> params,
                          Map<String, Object> options) throws Exception {
        StringBuilder full = new StringBuilder(url);
        if (params != null && !params.isEmpty()) {
            char sep = url.contains("?") ? '&' : '?';
            for (Map.Entry<String, Object> e : params.entrySet()) {
                full.append(sep).append(URLEncoder.encode(e.getKey(), StandardCharsets.UTF_8)).append('=')
                        .append(URLEncoder.encode(String.valueOf(e.getValue()), StandardCharsets.UTF_8));
                sep = '&';
            }
        }
        // A null method means GET; other methods are upper-cased, so "post" is sent as POST.
        this.method = method == null ? "GET" : method.toUpperCase();
        this.url = new URL(full.toString());
        this.headers = headers;
    }

    public void configurePost(String url, byte[] body, Map<String, Object> headers, Map<String, Object> options)
            throws Exception {
        this.method = "POST";
        this.url = new URL(url);
        this.body = body;
        this.headers = headers;
    }

    public void execute() throws Exception {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            connection.setConnectTimeout(HttpClient.getTimeout());
            connection.setReadTimeout(HttpClient.getReadTimeout());
            connection.setRequestMethod(method);
            if (headers != null) {
                for (Map.Entry<String, Object> e : headers.entrySet()) {
                    connection.setRequestProperty(e.getKey(), String.valueOf(e.getValue()));
                }
            }
            // Output is enabled only when a body exists, so requests built by configure send none;
            // the stream is closed before the status is read.
            if (body != null) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            int code = connection.getResponseCode();
            // Statuses of 400 and above put their body on the error stream, which can be null;
            // that case leaves an empty body rather than an exception.
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream stream = in) {
                    stream.transferTo(bytes);
                }
            }
            response = new HttpResponse(code, bytes.toByteArray());
        } finally {
            connection.disconnect();
        }
    }

    /** The answer of execute(); null before it. */
    public HttpResponse getResponse() {
        return response;
    }
}
