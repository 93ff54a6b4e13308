package com.bytedance.frameworks.baselib.network.http.exception;

import java.io.IOException;

/**
 * Stand-in for one of the maker's network stack's HTTP failures (not in this build), carrying the
 * HTTP status. The retrofit stand-in sends over okhttp, which reports plain IOExceptions instead.
 */
public class d extends IOException {
    private final int statusCode;

    public d(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    /** The HTTP status. */
    public int a() {
        return statusCode;
    }
}
