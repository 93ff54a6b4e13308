/*
 * Checks RNUploadModule's upload and IRUService.uploadVideo against StandInServer. start boots
 * with the server's config overrides, then starts the server and keeps its host for the domain
 * param. Each upload answers at once; results arrive later, as events read through JsCalls.events
 * or as listener calls, so the tests wait with JsCalls.await. The requests the server received are
 * then checked for file names, bodies and the access key header.
 */
package com.bytedance.ttgame.module.rn.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.bytedance.ttgame.library.boot_manager.BootManager;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.module.rn.api.IRUService;
import com.bytedance.ttgame.module.rn.api.IRUUploadListener;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.StandInServer;

/** JavaScript uploads images (and the game a video) to the upload host, with events carrying its task id. */
@RunWith(RobolectricTestRunner.class)
public class MediaUploadTest {
    private Application app;
    private String host;

    @Before
    public void start() {
        app = RuntimeEnvironment.getApplication();
        // The boot takes the server's config overrides, and the server is started after it; host
        // is used as the domain of every call.
        BootManager.start(app, StandInServer.configOverrides());
        host = StandInServer.start();
    }

    @After
    public void release() {
        BootManager.release();
    }

    @Test
    public void uploadsTwoImagesAndTellsEachStoredUri() throws Exception {
        // Two files, each given as a map with a path key; their list positions 0 and 1 come back
        // as file_index.
        Map<String, Object> params = params(Arrays.asList(map("path", file("a.png", "first image")), map("path", file("b.png", "second image"))));
        params.put("taskId", "t1");
        // The immediate answer only acknowledges the call; upload results come as events.
        JsCalls.Answers answers = JsCalls.call("RNUploadModule", "upload", params);
        assertEquals(Collections.singletonList(map("code", "0", "message", "success")), answers.successes);

        // Waits for the overall success event; by the time it arrives, both per-file events are
        // present.
        JsCalls.await(() -> !JsCalls.events("event_gumiho_image_upload_success").isEmpty());
        assertEquals("t1", JsCalls.events("event_gumiho_image_upload_success").get(0).getString("task_id"));
        List<JSONObject> stored = JsCalls.events("event_gumiho_image_upload_success_single");
        assertEquals(2, stored.size());
        for (int i = 0; i < 2; i++) {
            assertEquals(i, stored.get(i).getInt("file_index"));
            assertEquals("t1", stored.get(i).getString("task_id"));
            // Each stored uri is spaceName, a slash and the file name, e.g. space/a.png.
            assertEquals("space/" + (i == 0 ? "a" : "b") + ".png", stored.get(i).getString("uri"));
        }
        // Progress is told with the task id too.
        assertEquals("t1", JsCalls.events("event_gumiho_image_upload_progress").get(0).getString("task_id"));
        // The last two /upload requests belong to this test: the first file, then the second.
        List<StandInServer.Request> sent = StandInServer.received("/upload");
        StandInServer.Request first = sent.get(sent.size() - 2);
        // The file name is sent as the file_name parameter, the body is the file's content, and
        // topAccessKey becomes the X-Top-Access-Key header.
        assertEquals(Arrays.asList("a.png", "first image", "ak"), Arrays.asList(first.param("file_name"), first.body, first.header("X-Top-Access-Key")));
        assertEquals("second image", sent.get(sent.size() - 1).body);
    }

    @Test
    public void anEmptyFileListIsRefused() {
        // An empty uploadRes fails with code and message as strings, and nothing succeeds.
        JsCalls.Answers answers = JsCalls.call("RNUploadModule", "upload", params(Collections.emptyList()));
        assertEquals(Collections.singletonList(map("code", "-1", "message", "uploadRes is empty")), answers.failures);
        assertTrue(answers.successes.isEmpty());
    }

    /** The game's own upload of a video through the RU service goes through the same manager. */
    @Test
    public void uploadsAVideoForTheGame() throws Exception {
        List<Map<String, Object>> notified = new CopyOnWriteArrayList<>();
        // Host, file, keys, token, space name and task id are passed as arguments rather than in a
        // params map.
        ModuleManager.INSTANCE.getService(IRUService.class).uploadVideo(host, file("clip.mp4", "video bytes"), "ak", "sk",
                "token", "space", "t2", new IRUUploadListener() {
                    @Override
                    public void onNotify(int code, Map<String, Object> data) {
                        // Only notifications with code 0 are kept, so await waits for a successful
                        // one.
                        if (code == 0) notified.add(data);
                    }

                    @Override
                    public void onError(String message) {
                    }
                });
        JsCalls.await(() -> !notified.isEmpty());
        // The video is stored as space/clip.mp4 and gets a video_id starting with v-.
        assertEquals("space/clip.mp4", notified.get(0).get("tos_key"));
        assertEquals("t2", notified.get(0).get("task_id"));
        assertTrue(((String) notified.get(0).get("video_id")).startsWith("v-"));
    }

    /**
     * Fixed domain, credentials, space and type for every call; only uploadRes varies, and callers
     * that need a taskId add it.
     */
    private Map<String, Object> params(List<Object> files) {
        Map<String, Object> params = new HashMap<>();
        params.put("domain", host);
        params.put("uploadRes", files);
        params.put("topAccessKey", "ak");
        params.put("topSecretKey", "sk");
        params.put("topSessionToken", "token");
        params.put("spaceName", "space");
        params.put("uploadType", "image");
        return params;
    }

    /**
     * Writes the content as UTF-8 to the cache directory and returns the file's path.
     */
    private String file(String name, String content) throws Exception {
        File file = new File(app.getCacheDir(), name);
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
        return file.getPath();
    }

    /**
     * Reads the arguments as alternating key and value, so map("code", "0") gives {code=0}; it
     * needs an even number of arguments.
     */
    private static Map<String, Object> map(String... keysAndValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }
}
