/*
 * Drives RNMediaSelectModule's pickMedia and preview methods against a device media store served
 * by DeviceMediaStore. start writes two 40 by 30 PNG files, registers each one as the input stream
 * behind content URI media/1 and media/2, installs the provider, and only then starts the boot and
 * an activity. The pick test compares each result's copies with the source files, picks again with
 * an earlier selection, and then previews the list in a dialog. The preview's first page shows the
 * chosen image and its position.
 */
package com.bytedance.ttgame.module.rn.modules;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.ttgame.library.boot_manager.BootManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/** JavaScript picks the device's images (compressed and copied into the app) and previews a list of them. */
@RunWith(RobolectricTestRunner.class)
public class MediaPickPreviewTest {
    private static final String MODULE = "RNMediaSelectModule";
    /**
     * Shared by the provider and the tests; start fills it before the provider is installed.
     */
    private static final File[] IMAGES = new File[2];

    /** The device's media store: the two images, newest first (their content URIs read their files). */
    public static class DeviceMediaStore extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The columns the picker reads. Every query returns both rows, whatever the uri,
            // selection or sort.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.MIME_TYPE,
                    MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.WIDTH, MediaStore.MediaColumns.HEIGHT});
            for (int i = 0; i < IMAGES.length; i++) {
                // Row i gets _ID i + 1, which matches the content URI registered for IMAGES[i] in
                // start. Size and path come from the file, and 40 by 30 matches the images
                // written.
                cursor.addRow(new Object[]{i + 1, "image/png", IMAGES[i].length(), IMAGES[i].getPath(), 40, 30});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (int i = 0; i < IMAGES.length; i++) {
            IMAGES[i] = new File(app.getCacheDir(), "photo" + i + ".png");
            // Blank RGB images of 40 by 30, the same size the cursor reports.
            ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", IMAGES[i]);
            // A local copy, because the lambda below can only capture an effectively final
            // variable, not IMAGES[i] with the loop's i.
            File image = IMAGES[i];
            // Registers the stream for the URI ending in i + 1, the _ID the provider gives row i,
            // so opening a picked URI reads that file.
            shadowOf(app.getContentResolver()).registerInputStreamSupplier(Uri.parse("content://media/external/images/media/" + (i + 1)), () -> {
                try {
                    return new FileInputStream(image);
                } catch (FileNotFoundException e) {
                    // The supplier cannot throw a checked exception, so a missing file is rethrown
                    // unchecked.
                    throw new IllegalStateException(e);
                }
            });
        }
        // The store is installed before the boot and the activity, so everything after it sees the
        // two rows.
        Robolectric.setupContentProvider(DeviceMediaStore.class, MediaStore.AUTHORITY);
        BootManager.start(app);
        Robolectric.buildActivity(Activity.class).setup();
    }

    @After
    public void release() {
        BootManager.release();
    }

    @Test
    public void picksTwoImagesThenPreviewsThem() throws Exception {
        Map<String, Object> pick = new HashMap<>();
        pick.put("choose_type", "image");
        JsCalls.Answers answers = JsCalls.call(MODULE, "pickMedia", pick);
        // The answer is a map with code as the string "0" and data as a list holding one map per
        // picked item.
        Map<?, ?> result = (Map<?, ?>) answers.successes.get(0);
        assertEquals("0", result.get("code"));
        List<?> data = (List<?>) result.get("data");
        assertEquals(2, data.size());
        for (int i = 0; i < 2; i++) {
            Map<?, ?> media = (Map<?, ?>) data.get(i);
            // Items keep the store's order, so item 0 is media/1 and item 1 is media/2.
            assertEquals("content://media/external/images/media/" + (i + 1), media.get("res-path"));
            // The sandbox copy holds the image; the compressed copy is the path handed back.
            assertArrayEquals(Files.readAllBytes(IMAGES[i].toPath()), Files.readAllBytes(new File((String) media.get("sandbox-path")).toPath()));
            // path is the compressed copy, which must exist and be non-empty.
            assertEquals(media.get("compress-path"), media.get("path"));
            assertTrue(new File((String) media.get("path")).length() > 0);
        }

        // An item picked before comes back first, its size as JavaScript's numbers give it.
        Map<String, Object> chosen = new HashMap<>((Map<String, Object>) data.get(1));
        chosen.put("width", 40.0);
        chosen.put("height", 30.0);
        // An earlier selection passed as selected comes back as the first item of the new pick.
        pick.put("selected", List.of(chosen));
        Map<?, ?> again = (Map<?, ?>) ((List<?>) ((Map<?, ?>) JsCalls.call(MODULE, "pickMedia", pick).successes.get(0)).get("data")).get(0);
        // Checks res-path and size together: 40.0 and 30.0 go in, and ints 40 and 30 come back.
        assertEquals(List.of(chosen.get("res-path"), 40, 30), List.of(again.get("res-path"), again.get("width"), again.get("height")));

        Map<String, Object> preview = new HashMap<>();
        // Previews the full list from the first pick, starting at position 1 given as a double;
        // show_position adds a position label.
        preview.put("selected", data);
        preview.put("position", 1.0);
        preview.put("show_position", true);
        assertEquals("[{code=0, message=success}]", JsCalls.call(MODULE, "preview", preview).successes.toString());
        // The preview is the latest dialog. The first child of its content view is the page, which
        // holds the image and then the label.
        ViewGroup root = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ViewGroup page = (ViewGroup) root.getChildAt(0);
        ImageView image = (ImageView) page.getChildAt(0);
        // The image is item 1's path, so position counts from zero, while the label 2/2 counts
        // from one.
        assertEquals(((Map<?, ?>) data.get(1)).get("path"), image.getContentDescription());
        assertEquals("2/2", ((TextView) page.getChildAt(1)).getText().toString());
        // Glide loads the image into the preview.
        JsCalls.await(() -> image.getDrawable() != null);
    }

    @Test
    public void anUnknownMediaTypeIsRefused() {
        Map<String, Object> pick = new HashMap<>();
        // gif is not an accepted type; the failure message lists image, video and all.
        pick.put("choose_type", "gif");
        assertEquals("[{code=-1, message=choose_type should be one of image|video|all}]",
                JsCalls.call(MODULE, "pickMedia", pick).failures.toString());
    }
}
