package standin.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import standin.StandInServer;
import standin.StandInServer.Reply;
import standin.StandInServer.Request;

/**
 * Stand-in for the SDK's account and order server: the accounts under one PUID
 * (IChannelLoginParamApi), the account links (LinkApi), the order query (OrderQueryApi) and the
 * login order notice (LoginOrderNotifyApi), answered from the request and from
 * standin/account.json (the users by access token with their PUID accounts, the paid orders, the
 * links at the start). Links made or released are kept while the server runs.
 */
public final class AccountRoutes {
    static final int BAD_REQUEST = 10002;
    static final int NOT_PAID = 20001;

    /** Linked platform to its open id, per access token. */
    private static final Map<String, Map<String, String>> LINKS = new ConcurrentHashMap<>();

    private AccountRoutes() {
    }

    public static void install() {
        StandInServer.route("GET", "/gsdk/account/puid/accounts", AccountRoutes::puidAccounts);
        StandInServer.route("GET", "/gsdk/account/link/info", r -> link(r, "info"));
        StandInServer.route("POST", "/gsdk/account/link/authorize", r -> link(r, "authorize"));
        StandInServer.route("POST", "/gsdk/account/link/release", r -> link(r, "release"));
        StandInServer.route("POST", "/gsdk/pay/order/query", AccountRoutes::orderQuery);
        StandInServer.route("POST", "/gsdk/account/login/order_notify",
                r -> r.param("unique_id").isEmpty() ? Reply.envelope(BAD_REQUEST, "unique_id missing", null)
                        : Reply.envelope(0, "success", null));
    }

    private static JsonObject data() {
        return StandInServer.data("account");
    }

    /** The user of an access token, or null. */
    private static JsonObject user(String accessToken) {
        JsonElement user = data().getAsJsonObject("users").get(accessToken);
        return user == null ? null : user.getAsJsonObject();
    }

    /** The PUID's accounts of the token's user, the current one marked; HTTP 401 for an unknown token. */
    private static Reply puidAccounts(Request r) {
        JsonObject user = user(r.param("access_token"));
        if (user == null) {
            return new Reply(401, "{\"code\":401,\"message\":\"access_token invalid\"}");
        }
        JsonArray accounts = user.getAsJsonArray("puid_accounts").deepCopy();
        JsonObject current = null;
        for (JsonElement account : accounts) {
            JsonObject o = account.getAsJsonObject();
            boolean isCurrent = o.get("sdk_open_id").getAsString().equals(user.get("sdk_open_id").getAsString());
            o.addProperty("is_current_login", isCurrent);
            if (isCurrent) current = o;
        }
        JsonObject answer = new JsonObject();
        answer.add("accounts", accounts);
        answer.add("cur_account", current);
        return Reply.envelope(0, "success", answer);
    }

    /** Query, authorize or release the link of a platform for the token's user; wants the guard tag. */
    private static Reply link(Request r, String action) {
        if (!"1".equals(r.header("bd-ticket-guard-tag"))) {
            return new Reply(403, "{\"code\":403,\"message\":\"ticket guard tag missing\"}");
        }
        String token = r.param("access_token");
        String platform = r.param("platform");
        if (user(token) == null || platform.isEmpty()) {
            return Reply.envelope(BAD_REQUEST, "access_token or platform missing", null);
        }
        Map<String, String> links = LINKS.computeIfAbsent(token, t -> {
            Map<String, String> start = new ConcurrentHashMap<>();
            JsonObject initial = user(t).getAsJsonObject("links");
            if (initial != null) initial.entrySet().forEach(e -> start.put(e.getKey(), e.getValue().getAsString()));
            return start;
        });
        if (action.equals("authorize")) {
            if (r.param("auth_code").isEmpty()) return Reply.envelope(BAD_REQUEST, "auth_code missing", null);
            links.put(platform, platform + "_" + r.param("auth_code"));
        } else if (action.equals("release")) {
            links.remove(platform);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("platform", platform);
        answer.addProperty("linked", links.containsKey(platform));
        answer.addProperty("link_open_id", links.get(platform));
        return Reply.envelope(0, "success", answer);
    }

    /** Code 0 when the order is paid by the user of the token and open id, else NOT_PAID. */
    private static Reply orderQuery(Request r) {
        JsonObject user = user(r.param("access_token"));
        JsonElement order = data().getAsJsonObject("paid_orders").get(r.param("order_id"));
        boolean paid = user != null && order != null
                && user.get("sdk_open_id").getAsString().equals(r.param("sdk_open_id"))
                && order.getAsJsonObject().get("sdk_open_id").getAsString().equals(r.param("sdk_open_id"));
        return paid ? Reply.envelope(0, "paid", null) : Reply.envelope(NOT_PAID, "order not paid", null);
    }
}
