package com.bytedance.frameworks.baselib.network.http.util;

import android.util.Pair;

import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/** Stand-in for the maker's network library, a small working replacement: URL splitting. */
public final class UrlUtils {
    private UrlUtils() {
    }

    /**
     * Splits an absolute URL into (scheme://host[:port], path) and puts its decoded query
     * parameters into params; null for a URL that is not absolute or cannot be parsed.
     */
    public static Pair<String, String> parseUrl(String url, Map<String, String> params) {
        try {
            URI uri = new URI(url);
            if (uri.getScheme() == null || uri.getRawAuthority() == null) {
                return null;
            }
            String query = uri.getRawQuery();
            if (query != null && params != null) {
                for (String pair : query.split("&")) {
                    if (pair.isEmpty()) continue;
                    int eq = pair.indexOf('=');
                    String key = eq < 0 ? pair : pair.substring(0, eq);
                    String value = eq < 0 ? "" : pair.substring(eq + 1);
                    params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
                }
            }
            String path = uri.getRawPath();
            return new Pair<>(uri.getScheme() + "://" + uri.getRawAuthority(), path == null ? "" : path);
        } catch (Exception e) {
            return null;
        }
    }
}
