package com.bytedance.ttgame.main.internal.net;

/** An HTTP client for one base URL that builds API objects from annotated interfaces. */
public interface IRetrofit {
    <T> T create(Class<T> service);
}
