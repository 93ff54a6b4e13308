package com.bytedance.router;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.bytedance.router.route.b;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the maker's scheme router: a small working replacement. forScheme(..) registers a
 * scheme (with aliases from withSchemes) whose hosts map to route classes (addRoute) and to target
 * class names (addTarget). open(context, uri) makes the route of a matching URL, binds it to the
 * URL's intent and target, and opens it.
 */
public class SchemeRouter {
    private static final List<SchemeRouter> ROUTERS = new CopyOnWriteArrayList<>();

    private final List<String> schemes = new ArrayList<>();
    private final Map<String, Class<? extends b>> routes = new HashMap<>();
    private final Map<String, String> targets = new HashMap<>();

    private SchemeRouter(String scheme) {
        schemes.add(scheme);
    }

    public static SchemeRouter forScheme(String scheme) {
        SchemeRouter router = new SchemeRouter(scheme);
        ROUTERS.add(router);
        return router;
    }

    /** Other schemes that route the same way. */
    public synchronized SchemeRouter withSchemes(String[] aliases) {
        for (String alias : aliases) {
            schemes.add(alias);
        }
        return this;
    }

    public synchronized SchemeRouter addRoute(String host, Class<? extends b> route) {
        routes.put(host, route);
        return this;
    }

    /** The class a host's route opens (the maker's route table). */
    public synchronized SchemeRouter addTarget(String host, String className) {
        targets.put(host, className);
        return this;
    }

    /** Opens the route of the newest router whose schemes and hosts match the URL; false when none. */
    public static boolean open(Context context, Uri uri) {
        for (int i = ROUTERS.size() - 1; i >= 0; i--) {
            SchemeRouter router = ROUTERS.get(i);
            Class<? extends b> routeClass;
            String target;
            synchronized (router) {
                if (!router.schemes.contains(uri.getScheme())) {
                    continue;
                }
                routeClass = router.routes.get(uri.getHost());
                target = router.targets.get(uri.getHost());
            }
            if (routeClass == null) {
                continue;
            }
            b route;
            try {
                route = routeClass.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                return false;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            for (String name : uri.getQueryParameterNames()) {
                intent.putExtra(name, uri.getQueryParameter(name));
            }
            route.bind(new RouteIntent(intent), target);
            route.a(context);
            return true;
        }
        return false;
    }
}
