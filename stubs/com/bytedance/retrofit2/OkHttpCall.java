package com.bytedance.retrofit2;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Stand-in for the maker's HTTP client: one {@link Call} sent through okhttp. A 2xx answer's
 * body is converted (String as is, any other type by Gson); any other answer reaches
 * onResponse unconverted, with its raw body as the error body. Transport and conversion errors
 * reach onFailure.
 */
final class OkHttpCall<T> implements Call<T> {
    private final OkHttpClient client;
    private final Request request;
    private final Type responseType;
    private final Gson gson;
    private okhttp3.Call call;
    private volatile boolean canceled;

    OkHttpCall(OkHttpClient client, Request request, Type responseType, Gson gson) {
        this.client = client;
        this.request = request;
        this.responseType = responseType;
        this.gson = gson;
    }

    private synchronized okhttp3.Call start() {
        if (call != null) {
            throw new IllegalStateException("Already executed.");
        }
        call = client.newCall(request);
        if (canceled) {
            call.cancel();
        }
        return call;
    }

    @Override
    public SsResponse<T> execute() throws Exception {
        try (Response response = start().execute()) {
            return parse(response);
        }
    }

    @Override
    public void enqueue(Callback<T> callback) {
        start().enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call c, IOException e) {
                callback.onFailure(OkHttpCall.this, e);
            }

            @Override
            public void onResponse(okhttp3.Call c, Response response) {
                SsResponse<T> parsed;
                try (Response r = response) {
                    parsed = parse(r);
                } catch (Exception e) {
                    callback.onFailure(OkHttpCall.this, e);
                    return;
                }
                callback.onResponse(OkHttpCall.this, parsed);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private SsResponse<T> parse(Response response) throws IOException {
        ResponseBody raw = response.body();
        String text = raw == null ? "" : raw.string();
        Response bare = response.newBuilder().body(null).build();
        if (!response.isSuccessful()) {
            return new SsResponse<>(bare, null, ResponseBody.create(raw == null ? null : raw.contentType(), text));
        }
        // Only String passes through unconverted, and every other type goes through this one Gson,
        // where the library picks the converter from those added to its Retrofit.
        T body = responseType == String.class ? (T) text : (T) gson.fromJson(text, responseType);
        return new SsResponse<>(bare, body, null);
    }

    @Override
    public synchronized boolean isExecuted() {
        return call != null;
    }

    @Override
    public synchronized void cancel() {
        canceled = true;
        if (call != null) {
            call.cancel();
        }
    }

    @Override
    public boolean isCanceled() {
        return canceled;
    }
}
