package com.bytedance.retrofit2;

import com.bytedance.retrofit2.client.Header;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Stand-in for the maker's HTTP client: the answer to one call, over okhttp's response. The body
 * is the converted body of a successful answer; the error body is the raw body of any other.
 */
public final class SsResponse<T> {
    private final Response raw;
    private final T body;
    private final ResponseBody errorBody;

    public SsResponse(Response raw, T body, ResponseBody errorBody) {
        this.raw = raw;
        this.body = body;
        this.errorBody = errorBody;
    }

    public Response raw() {
        return raw;
    }

    public int code() {
        return raw.code();
    }

    public int getCode() {
        return code();
    }

    public boolean isSuccessful() {
        return raw.isSuccessful();
    }

    public T body() {
        return body;
    }

    public ResponseBody errorBody() {
        return errorBody;
    }

    public List<Header> headers() {
        List<Header> headers = new ArrayList<>();
        for (int i = 0; i < raw.headers().size(); i++) {
            headers.add(new Header(raw.headers().name(i), raw.headers().value(i)));
        }
        return headers;
    }
}
