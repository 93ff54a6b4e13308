/*
 * Copies a finished file into the shared Pictures or Movies collection through the
 * ContentResolver, then reports where the file landed. One static call does three things in order:
 * it inserts an entry, streams the source bytes into it, and looks up the entry's path. If the
 * copy fails, it deletes the entry so no empty item stays behind.
 */
package gsdk.impl.rn.DEFAULT;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Saves a file into the shared media storage from Android Q on, where apps write pictures and
 * movies through MediaStore instead of to a path: a new entry under Pictures (or Movies), then the
 * file's bytes into it.
 */
public final class MediaStoreWriter {
    private static final String TAG = "MediaStoreWriter";

    private MediaStoreWriter() {
    }

    /** The saved file's path, or null when the entry could not be made or written. */
    public static String saveToMediaStore(Context context, File src, String mimeType, String displayName, boolean isImage) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName);
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        // RELATIVE_PATH picks the public folder, and isImage also picks the collection on the next
        // line, so folder and collection always match.
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, isImage ? Environment.DIRECTORY_PICTURES : Environment.DIRECTORY_MOVIES);
        Uri collection = isImage ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI : MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        ContentResolver resolver = context.getContentResolver();
        // insert returns null when the provider refuses the entry; nothing has been written then,
        // so there is nothing to delete.
        Uri uri = resolver.insert(collection, values);
        if (uri == null) {
            return null;
        }
        try (InputStream in = new FileInputStream(src); OutputStream out = resolver.openOutputStream(uri)) {
            byte[] buffer = new byte[8192];
            int n;
            // The loop ends when read returns -1 at end of file; an empty source writes nothing
            // and leaves an empty entry.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            Log.e(TAG, "save failed", e);
            // Removing the half-written entry keeps a broken item out of the collection, and the
            // caller gets null, the same as for a refused insert.
            resolver.delete(uri, null, null);
            return null;
        }
        // The DATA column holds the entry's file path when the provider fills it; a null cursor,
        // no row or a null value falls through to the built path.
        try (Cursor cursor = resolver.query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                return cursor.getString(0);
            }
        }
        // Fallback path made of the public folder and the display name, e.g. Pictures/a.jpg under
        // the external storage root.
        return new File(Environment.getExternalStoragePublicDirectory(isImage ? Environment.DIRECTORY_PICTURES
                : Environment.DIRECTORY_MOVIES), displayName).getPath();
    }
}
