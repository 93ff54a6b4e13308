package standin.routes;

import com.google.gson.JsonObject;

import standin.StandInServer;
import standin.StandInServer.Reply;
import standin.StandInServer.Request;

/**
 * Stand-in for the upload host that the uploader (com.ss.bduploader) sends files to:
 * POST /upload?space_name=..&file_name=.. with the file's bytes answers the file's place
 * "space/file_name" as "uri" (nothing is kept: no caller reads a file back); a video (.mp4) also
 * gets its video id, cover and media info (its size). A call without the access key or the
 * session token is refused (401).
 */
public final class UploadRoutes {
    private UploadRoutes() {
    }

    public static void install() {
        StandInServer.route("POST", "/upload", UploadRoutes::upload);
    }

    private static Reply upload(Request r) {
        if (isEmpty(r.header("X-Top-Access-Key")) || isEmpty(r.header("X-Top-Session-Token"))) {
            return new Reply(401, "{\"message\":\"no credentials\"}");
        }
        String uri = r.param("space_name") + "/" + r.param("file_name");
        JsonObject stored = new JsonObject();
        stored.addProperty("uri", uri);
        if (uri.endsWith(".mp4")) {
            stored.addProperty("video_id", "v-" + Integer.toHexString(uri.hashCode()));
            stored.addProperty("cover_uri", uri + ".cover.jpg");
            stored.addProperty("media_info", "{\"size\":" + r.body.length() + "}");
        }
        return Reply.json(stored);
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
