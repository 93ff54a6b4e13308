package com.bytedance.retrofit2.client;

/** Stand-in for the maker's HTTP client: one request or response header. */
public final class Header {
    private final String name;
    private final String value;

    public Header(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
