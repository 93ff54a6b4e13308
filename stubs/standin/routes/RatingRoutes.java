package standin.routes;

import com.google.gson.JsonObject;

import standin.StandInServer;
import standin.StandInServer.Reply;
import standin.StandInServer.Request;

/**
 * Stand-in for the rating-dialog server: /praise/api/v1/dialog answers, in the envelope, whether
 * the app (aid) wants its players asked for a rating and where its feedback page is, from
 * standin/rating.json. A call without an aid gets code 10002 and no data.
 */
public final class RatingRoutes {
    private RatingRoutes() {
    }

    public static void install() {
        StandInServer.route("*", "/praise/api/v1/dialog", RatingRoutes::dialog);
    }

    private static Reply dialog(Request r) {
        if (r.param("aid").isEmpty()) {
            return Reply.envelope(10002, "aid missing", null);
        }
        JsonObject app = StandInServer.data("rating").getAsJsonObject("apps").getAsJsonObject(r.param("aid"));
        JsonObject data = new JsonObject();
        data.addProperty("show", app != null && app.get("show").getAsBoolean() && !r.param("package_name").isEmpty());
        if (app != null) {
            data.addProperty("feedback_url", "http://" + r.header("Host") + "/" + app.get("feedback_path").getAsString());
        }
        return Reply.envelope(0, "success", data);
    }
}
