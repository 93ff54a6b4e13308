package standin.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import standin.StandInServer;
import standin.StandInServer.Reply;
import standin.StandInServer.Request;

/**
 * Stand-in for the SDK's account and order server: the SDK user of a channel sign-in (the account
 * module's stand-in TTAccountService), the accounts under one PUID (IChannelLoginParamApi), the
 * account links (LinkApi), the order query (OrderQueryApi) and the login order notice
 * (LoginOrderNotifyApi), answered from the request and from standin/account.json (the users by
 * access token with their channel open ids and PUID accounts, the paid orders, the links at the
 * start). Users signed in anew, and links made or released, are kept while the server runs.
 */
public final class AccountRoutes {
    static final int BAD_REQUEST = 10002;
    static final int NOT_PAID = 20001;

    /** Linked platform to its open id, per access token. */
    private static final Map<String, Map<String, String>> LINKS = new ConcurrentHashMap<>();

    private AccountRoutes() {
    }

    public static void install() {
        StandInServer.route("POST", "/gsdk/account/login/channel", AccountRoutes::channelLogin);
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
    private static synchronized JsonObject user(String accessToken) {
        JsonElement user = data().getAsJsonObject("users").get(accessToken);
        return user == null ? null : user.getAsJsonObject();
    }

    /**
     * The SDK user of a channel sign-in: the user that holds the channel open id, else a new user
     * (its own Android account under its PUID), kept from then on. The user's id is its unique id.
     */
    private static synchronized Reply channelLogin(Request r) {
        String openId = r.param("channel_open_id");
        if (openId.isEmpty() || r.param("channel_data").isEmpty()) {
            return Reply.envelope(BAD_REQUEST, "channel sign-in missing", null);
        }
        JsonObject users = data().getAsJsonObject("users");
        String token = null;
        for (Map.Entry<String, JsonElement> entry : users.entrySet()) {
            JsonElement held = entry.getValue().getAsJsonObject().get("channel_open_id");
            if (held != null && held.getAsString().equals(openId)) token = entry.getKey();
        }
        if (token == null) {
            token = "tok-" + UUID.randomUUID();
            JsonObject account = new JsonObject();
            account.addProperty("os", "Android");
            account.addProperty("sdk_open_id", "open-" + openId);
            JsonObject user = new JsonObject();
            user.addProperty("channel_open_id", openId);
            user.addProperty("sdk_open_id", "open-" + openId);
            user.addProperty("user_id", "u-" + openId);
            user.add("puid_accounts", new JsonArray());
            user.getAsJsonArray("puid_accounts").add(account);
            users.add(token, user);
        }
        JsonObject user = users.getAsJsonObject(token);
        JsonObject answer = new JsonObject();
        answer.addProperty("access_token", token);
        answer.addProperty("sdk_open_id", user.get("sdk_open_id").getAsString());
        answer.addProperty("user_id", user.get("user_id").getAsString());
        answer.addProperty("unique_id", user.get("user_id").getAsString());
        return Reply.envelope(0, "success", answer);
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
