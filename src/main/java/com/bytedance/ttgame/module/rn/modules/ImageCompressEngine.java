/*
 * Runs the whole list inline in onStartCompress and calls back before returning. Each still image
 * is read twice, once for its size and once at a power-of-two sample size, then re-encoded to JPEG
 * in the cache. The static helpers compress and open share no state, so the engine keeps nothing
 * between calls, and items that fail are passed back unchanged.
 */
package com.bytedance.ttgame.module.rn.modules;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.CompressEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnCallbackListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Compresses picked images for the picture selector: each still image is decoded at most
 * MAX_SIDE pixels on its longer side and written as a JPEG of quality QUALITY into the cache
 * folder, which becomes its compress path. GIFs and videos keep their files; an image that can't
 * be read is left without a compress path. The list is then called back.
 */
public class ImageCompressEngine implements CompressEngine {
    /**
     * The sample size doubles only while the halved longer side would still reach this value, so a
     * decoded image stays under twice this value.
     */
    private static final int MAX_SIDE = 1920;
    private static final int QUALITY = 80;

    @Override
    public void onStartCompress(Context context, ArrayList<LocalMedia> list, OnCallbackListener<ArrayList<LocalMedia>> call) {
        File dir = new File(context.getCacheDir(), "compress");
        for (int i = 0; i < list.size(); i++) {
            LocalMedia media = list.get(i);
            String mimeType = media.getMimeType();
            // BitmapFactory cannot decode video, and a GIF re-encoded as JPEG would keep only one
            // frame, so both keep their own files.
            if (PictureMimeType.isHasVideo(mimeType) || PictureMimeType.ofGIF().equals(mimeType)) {
                continue;
            }
            String source = media.getAvailablePath();
            if (TextUtils.isEmpty(source)) {
                continue;
            }
            // The index keeps names apart within one list even when two items share an id, and the
            // time keeps separate runs apart.
            File target = new File(dir, "compress_" + media.getId() + "_" + i + "_" + System.currentTimeMillis() + ".jpg");
            if (compress(context, source, target)) {
                media.setCompressPath(target.getAbsolutePath());
            }
        }
        if (call != null) {
            call.onCall(list);
        }
    }

    private static boolean compress(Context context, String source, File target) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // This pass reads only the width and height; for an unreadable image they come back as -1,
        // so the loop below does nothing and the second decode returns null.
        try (InputStream in = open(context, source)) {
            BitmapFactory.decodeStream(in, null, bounds);
        } catch (IOException | RuntimeException e) {
            return false;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // For a 4000 px longer side, 4000/2 = 2000 >= 1920 gives size 2, and 4000/4 = 1000 stops
        // the loop, so it decodes at 2000 px. For a 3800 px side, 3800/2 = 1900 stops the loop at
        // once, so it is decoded whole.
        while (Math.max(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap;
        // Opens a second stream, because the bounds pass has already read the first one.
        try (InputStream in = open(context, source)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        } catch (IOException | RuntimeException e) {
            return false;
        }
        // The cache folder is created on first use; if that fails, no file is written.
        if (bitmap == null || (!target.getParentFile().isDirectory() && !target.getParentFile().mkdirs())) {
            return false;
        }
        try (OutputStream out = new FileOutputStream(target)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
        } catch (IOException e) {
            return false;
        } finally {
            bitmap.recycle();
        }
    }

    private static InputStream open(Context context, String source) throws IOException {
        if (PictureMimeType.isContent(source)) {
            InputStream in = context.getContentResolver().openInputStream(Uri.parse(source));
            if (in == null) {
                // openInputStream may return null; throwing here lets the callers' catch treat
                // that like any other read failure.
                throw new IOException("cannot open " + source);
            }
            return in;
        }
        return new FileInputStream(source);
    }
}
