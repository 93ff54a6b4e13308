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
 * Stand-in for the engine's (Gumiho) server: the paths of com.bytedance.ttgame.rn.api.GumihoApi,
 * in the envelope {"code", "message", "data"} with snake_case keys, answered from the request and
 * from standin/gumiho.json (kv_config, scenes with their activities and processes, notify items,
 * gecko packages, the fission page, the invitation code pattern, the report interval). Calls
 * without an aes_token get code 10001; the roles reported online are kept per task.
 */
public final class GumihoRoutes {
    static final int NO_TOKEN = 10001;
    static final int BAD_REQUEST = 10002;

    private static final Map<String, String> ONLINE = new ConcurrentHashMap<>();

    private GumihoRoutes() {
    }

    public static void install() {
        signed("/gumiho/api/v1/config/get", r -> data().getAsJsonObject("kv_config"));
        signed("/gumiho/api/v1/activity/list", r -> activityList(r));
        signed("/gumiho/api/v1/activity/list/v2", r -> activityList(r));
        signed("/gumiho/api/v2/rule/list", r -> ruleList(r));
        signed("/gumiho/api/v2/notify/list", r -> notifyList(r));
        signed("/gumiho/api/v1/front/common", r -> {
            JsonObject common = new JsonObject();
            common.addProperty("gecko_common_channel_name", data().getAsJsonObject("gecko").get("common_channel").getAsString());
            return common;
        });
        signed("/gumiho/api/v2/gecko_package", r -> {
            JsonObject gecko = data().getAsJsonObject("gecko").deepCopy();
            gecko.remove("common_channel");
            return gecko;
        });
        signed("/gumiho/api/fission/url", GumihoRoutes::fissionUrl);
        signed("/grelationship/api/v1/invitation/code/regexp", r -> {
            JsonObject regexp = new JsonObject();
            regexp.addProperty("regexp", data().get("invitation_regexp").getAsString());
            return regexp;
        });
        StandInServer.route("*", "/grelationship/api/v1/invitation/pre-bind", GumihoRoutes::preBind);
        StandInServer.route("*", "/grelationship/api/v1/invitation/pre-bind/v2", GumihoRoutes::preBind);
        StandInServer.route("*", "/act/*/activities", GumihoRoutes::activityProcesses);
        for (String report : new String[]{"heart_beat", "role_login", "role_logout", "all_bundle"}) {
            StandInServer.route("*", "/gumiho/api/v3/*/" + report + "/report", r -> roleReport(r, report));
        }
    }

    private interface Answer {
        Object data(Request request);
    }

    /** A route that wants the request's aes_token, and answers the data in the envelope. */
    private static void signed(String path, Answer answer) {
        StandInServer.route("*", path, r -> r.param("aes_token").isEmpty()
                ? Reply.envelope(NO_TOKEN, "aes_token missing", null)
                : Reply.envelope(0, "success", answer.data(r)));
    }

    private static JsonObject data() {
        return StandInServer.data("gumiho");
    }

    /** The scenes, or the one named by scene_id. */
    private static JsonObject activityList(Request r) {
        JsonArray scenes = new JsonArray();
        for (JsonElement scene : data().getAsJsonArray("scenes")) {
            if (r.param("scene_id").isEmpty() || r.param("scene_id").equals(sceneId(scene))) scenes.add(scene);
        }
        JsonObject list = new JsonObject();
        list.add("scenes", scenes);
        return list;
    }

    /** Scene id to its activities, for all scenes or the one named by scene_id. */
    private static JsonObject ruleList(Request r) {
        JsonObject byScene = new JsonObject();
        for (JsonElement scene : data().getAsJsonArray("scenes")) {
            if (r.param("scene_id").isEmpty() || r.param("scene_id").equals(sceneId(scene))) {
                byScene.add(sceneId(scene), scene.getAsJsonObject().get("activities"));
            }
        }
        return byScene;
    }

    /** The notify items {id, in_game_id, notify}, of the scene_id and the activity (rule_id) asked for when given. */
    private static JsonArray notifyList(Request r) {
        JsonArray items = new JsonArray();
        for (JsonElement item : data().getAsJsonArray("notify")) {
            JsonObject o = item.getAsJsonObject();
            if ((r.param("scene_id").isEmpty() || r.param("scene_id").equals(o.get("scene_id").getAsString()))
                    && (r.param("rule_id").isEmpty() || r.param("rule_id").equals(o.get("id").getAsString()))) {
                items.add(o);
            }
        }
        return items;
    }

    /** The fission page for the role and server that ask. */
    private static JsonObject fissionUrl(Request r) {
        JsonObject url = new JsonObject();
        url.addProperty("url", data().get("fission_url").getAsString()
                + "?role_id=" + r.param("role_id") + "&server_id=" + r.param("server_id"));
        return url;
    }

    /** Binds an invitation code that matches the data's pattern. */
    private static Reply preBind(Request r) {
        String code = r.param("invite_code");
        if (!code.matches(data().get("invitation_regexp").getAsString())) {
            return Reply.envelope(BAD_REQUEST, "invalid invitation code", null);
        }
        JsonObject bound = new JsonObject();
        bound.addProperty("invite_code", code);
        bound.addProperty("role_id", r.param("role_id"));
        return Reply.envelope(0, "success", bound);
    }

    /** The processes of the activity in the path. */
    private static Reply activityProcesses(Request r) {
        String id = r.wildcards.get(0);
        for (JsonElement scene : data().getAsJsonArray("scenes")) {
            for (JsonElement activity : scene.getAsJsonObject().getAsJsonArray("activities")) {
                if (id.equals(activity.getAsJsonObject().get("activity_id").getAsString())) {
                    JsonObject processes = new JsonObject();
                    processes.addProperty("activity_id", id);
                    processes.add("processes", activity.getAsJsonObject().get("processes"));
                    return Reply.envelope(0, "success", processes);
                }
            }
        }
        return Reply.envelope(BAD_REQUEST, "no activity " + id, null);
    }

    /** Keeps the role online per task until it logs out; a logged-out role is told to stop reporting. */
    private static Reply roleReport(Request r, String report) {
        String task = r.wildcards.get(0);
        String role = r.param("role_id");
        if (report.equals("role_logout")) {
            ONLINE.remove(task);
        } else {
            ONLINE.put(task, role);
        }
        JsonObject status = new JsonObject();
        status.addProperty("next_report_interval", data().get("report_interval").getAsInt());
        status.addProperty("should_close_report", !ONLINE.containsKey(task));
        return Reply.envelope(0, "success", status);
    }

    private static String sceneId(JsonElement scene) {
        return scene.getAsJsonObject().get("scene_id").getAsString();
    }
}
