package com.bytedance.common.utility;

import android.util.Pair;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

/**
 * Stand-in for the maker's small network utilities: builds a URL query from name/value pairs.
 */
public final class NetworkUtils {
    private NetworkUtils() {
    }

    /** "a=1&b=x+y": each name and value URL-encoded with the given encoding; a null value is empty. */
    public static String format(List<Pair<String, String>> params, String encoding) {
        StringBuilder query = new StringBuilder();
        try {
            for (Pair<String, String> param : params) {
                if (query.length() > 0) {
                    query.append('&');
                }
                query.append(URLEncoder.encode(param.first, encoding)).append('=')
                        .append(param.second == null ? "" : URLEncoder.encode(param.second, encoding));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalArgumentException(e);
        }
        return query.toString();
    }
}
