package com.bytedance.router.route;

import android.content.Context;

import com.bytedance.router.RouteIntent;

/**
 * Stand-in for the maker's scheme router, under its obfuscated name: a route that a scheme URL
 * opens. The router gives it the URL's intent (a()) and the target class name its table holds for
 * the URL's host (b()), then calls a(Context).
 */
public abstract class b {
    private RouteIntent routeIntent;
    private String target;

    /** Called by the router before a(Context). */
    public final void bind(RouteIntent routeIntent, String target) {
        this.routeIntent = routeIntent;
        this.target = target;
    }

    /** Opens the route. */
    public abstract void a(Context context);

    public RouteIntent a() {
        return routeIntent;
    }

    /** The target class name for the URL's host; null when the table holds none. */
    public String b() {
        return target;
    }
}
