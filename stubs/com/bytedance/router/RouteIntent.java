package com.bytedance.router;

import android.content.Intent;

/**
 * Stand-in for the maker's scheme router: what a route is opened with; l() is the intent, which
 * carries the URL as its data and the URL's query parameters as string extras.
 */
public class RouteIntent {
    private final Intent intent;

    public RouteIntent(Intent intent) {
        this.intent = intent;
    }

    public Intent l() {
        return intent;
    }
}
