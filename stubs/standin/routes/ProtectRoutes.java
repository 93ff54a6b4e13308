package standin.routes;

import com.google.gson.JsonObject;

import standin.StandInServer;
import standin.StandInServer.Reply;
import standin.StandInServer.Request;

/**
 * Stand-in for the protection engine's report server: /protect/api/v1/report takes a report by
 * GET (query parameters) or POST (raw body) and answers, in the envelope, what it received: the
 * method, the parameters, the x-token header and the body. A call without an x-token gets 401.
 */
public final class ProtectRoutes {
    private ProtectRoutes() {
    }

    public static void install() {
        StandInServer.route("*", "/protect/api/v1/report", ProtectRoutes::report);
    }

    private static Reply report(Request r) {
        if (r.header("x-token") == null) {
            return new Reply(401, "{\"code\":401,\"message\":\"x-token missing\"}");
        }
        JsonObject data = new JsonObject();
        data.addProperty("method", r.method);
        JsonObject params = new JsonObject();
        r.query.forEach(params::addProperty);
        data.add("params", params);
        data.addProperty("token", r.header("x-token"));
        data.addProperty("body", r.body);
        return Reply.envelope(0, "success", data);
    }
}
