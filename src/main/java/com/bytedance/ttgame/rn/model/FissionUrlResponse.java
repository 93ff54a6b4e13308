/*
 * The unannotated fields match the JSON keys by name. The url sits one level down, in data.url.
 */
package com.bytedance.ttgame.rn.model;

/**
 * Body of gumiho/api/fission/url: a code (0 = success), a message and the invite url.
 */
public class FissionUrlResponse {
    public int code;
    public String message;
    public FissionUrl data;

    /** The fission invite url. */
    public static class FissionUrl {
        public String url;
    }
}
