package com.bytedance.frameworks.baselib.network.http.cronet.impl;

import java.io.IOException;

/**
 * Stand-in for the maker's network stack's request failure (its Cronet transport, not in this
 * build): the transport's own error code and the HTTP status. The retrofit stand-in sends over
 * okhttp, which reports plain IOExceptions instead.
 */
public class b extends IOException {
    private final int internalErrorCode;
    private final int statusCode;

    public b(String message, int internalErrorCode, int statusCode) {
        super(message);
        this.internalErrorCode = internalErrorCode;
        this.statusCode = statusCode;
    }

    /** The transport's error code. */
    public int e() {
        return internalErrorCode;
    }

    /** The HTTP status. */
    public int d() {
        return statusCode;
    }
}
