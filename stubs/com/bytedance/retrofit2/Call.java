package com.bytedance.retrofit2;

/**
 * Stand-in for the maker's HTTP client (com.bytedance.retrofit2), a small working replacement
 * over okhttp: one HTTP call, sent once, blocking or in the background.
 */
public interface Call<T> {
    SsResponse<T> execute() throws Exception;

    void enqueue(Callback<T> callback);

    boolean isExecuted();

    void cancel();

    boolean isCanceled();
}
