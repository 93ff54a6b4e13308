package com.bytedance.retrofit2;

/** Stand-in for the maker's HTTP client: the answer of a call sent in the background. */
public interface Callback<T> {
    void onResponse(Call<T> call, SsResponse<T> response);

    void onFailure(Call<T> call, Throwable t);
}
