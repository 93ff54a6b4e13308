/*
 * Calls the RN media module's saveImage through JsCalls and checks the answers that come back to
 * the JavaScript side. start() grants storage permissions and builds an activity, and each test
 * then waits with JsCalls.await until the expected answer has arrived. The success case writes an
 * 8x8 PNG with no extension and registers an output stream for a media-store image URI. The bytes
 * written to the album can then be compared with the file's bytes.
 */
package gsdk.impl.rn.DEFAULT;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.net.Uri;
import android.provider.MediaStore;

import com.bytedance.ttgame.library.boot_manager.BootManager;
import com.bytedance.ttgame.module.rn.modules.JsCalls;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Map;

import javax.imageio.ImageIO;

/** JavaScript saves an image (downloaded by Glide) to the device's album. */
@RunWith(RobolectricTestRunner.class)
public class ImageSaveTest {
    private Application app;

    @Before
    public void start() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        BootManager.start(app);
        Robolectric.buildActivity(Activity.class).setup();
    }

    @After
    public void release() {
        BootManager.release();
    }

    @Test
    public void savesThePngToTheAlbum() throws Exception {
        // The name has no extension, so the .png suffix checked below can only come from the
        // file's content.
        File image = new File(app.getCacheDir(), "shot");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", image);
        // The album's new entry, as the device's media store gives it.
        ByteArrayOutputStream album = new ByteArrayOutputStream();
        // Writes to the URI ending in /1 are collected in album, so the save is expected to insert
        // one image and write to that entry.
        shadowOf(app.getContentResolver()).registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), album);
        JsCalls.Answers answers = save(image.getPath());
        // Answers arrive asynchronously; await polls until at least one success is present.
        JsCalls.await(() -> !answers.successes.isEmpty());
        Map<?, ?> saved = (Map<?, ?>) answers.successes.get(0);
        assertEquals(0, saved.get("code"));
        // Named by its content (a PNG), as the URL has no extension, and kept in the pictures folder.
        String path = (String) saved.get("data");
        // The saved path must lie under Pictures, with a numeric name and a .png suffix.
        assertTrue(path, path.matches(".*/Pictures/[0-9]+\\.png.*"));
        // Byte-for-byte equality shows that the image was copied unchanged.
        assertArrayEquals(Files.readAllBytes(image.toPath()), album.toByteArray());
    }

    @Test
    public void anImageThatCannotBeHadFailsOnce() throws Exception {
        // No file exists at this path, so the save has nothing to load.
        JsCalls.Answers answers = save(new File(app.getCacheDir(), "missing.png").getPath());
        // The task's end is told last: any earlier report has come by then.
        JsCalls.await(() -> answers.failures.toString().contains("file is null"));
        // The whole list's text is compared, so a second failure report would also fail this
        // check.
        assertEquals("[{code=-1, message=file is null}]", answers.failures.toString());
        assertTrue(answers.successes.isEmpty());
    }

    private static JsCalls.Answers save(String url) {
        // The url is wrapped in a one-entry map that serves as the call's parameters.
        return JsCalls.call("RNMediaSelectModule", "saveImage", Collections.singletonMap("url", url));
    }
}
