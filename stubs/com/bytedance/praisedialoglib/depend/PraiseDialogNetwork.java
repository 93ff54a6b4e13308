package com.bytedance.praisedialoglib.depend;

import java.util.Map;

/** Stand-in for the maker's rating-dialog library: the host app's HTTP transport, answering response bodies as text. */
public interface PraiseDialogNetwork {
    String request(int method, String url);

    String request(int method, String url, Map<String, String> headers);

    int parseErrorCode(Throwable throwable);
}
