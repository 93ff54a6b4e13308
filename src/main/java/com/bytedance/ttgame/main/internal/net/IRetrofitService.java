package com.bytedance.ttgame.main.internal.net;

/** Creates the HTTP clients of the modules. */
public interface IRetrofitService {
    /** A client for the given base URL. */
    IRetrofit createNewRetrofit(String baseUrl);

    /** The client for the account server. */
    IRetrofit createAccountGsdkRetrofit();
}
