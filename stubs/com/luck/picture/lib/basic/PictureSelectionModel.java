package com.luck.picture.lib.basic;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.engine.CompressEngine;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.engine.SandboxFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.interfaces.OnSelectLimitTipsListener;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the picture selector library (the code uses a fork whose members the served one lacks): a small working replacement of the gallery pick, without a screen. forResult takes the
 * pre-selected items, then the newest items of the device's media store of the asked kind and MIME
 * types, up to the most that may be picked; runs the sandbox engine on each and the compress engine
 * on the images, and answers the listener (onCancel when nothing could be picked). A video longer
 * than allowed is left out and told once (limit type 8).
 */
public class PictureSelectionModel {
    /** The limit type told for a video longer than the longest allowed. */
    private static final int LIMIT_VIDEO_DURATION = 8;

    private final Context context;
    private final PictureSelectionConfig config = new PictureSelectionConfig();

    PictureSelectionModel(Context context, int chooseMode) {
        this.context = context;
        config.chooseMode = chooseMode;
    }

    /**
     * Nothing here reads this engine. In PictureSelector, the image engine loads the picker grid's
     * thumbnails.
     */
    public PictureSelectionModel setImageEngine(ImageEngine engine) {
        config.imageEngine = engine;
        return this;
    }

    public PictureSelectionModel setCompressEngine(CompressEngine engine) {
        config.compressEngine = engine;
        return this;
    }

    public PictureSelectionModel setSandboxFileEngine(SandboxFileEngine engine) {
        config.sandboxFileEngine = engine;
        return this;
    }

    public PictureSelectionModel setSelectMaxDurationSecond(int seconds) {
        config.selectMaxDurationSecond = seconds;
        return this;
    }

    public PictureSelectionModel setSelectLimitTipsListener(OnSelectLimitTipsListener listener) {
        config.onSelectLimitTipsListener = listener;
        return this;
    }

    /**
     * This and the other display options (span count, time axis, camera, max-select mask) are
     * stored only. No grid is shown here, so nothing reads them, whereas PictureSelector applies
     * them to its picker screen.
     */
    public PictureSelectionModel setSelectorUIStyle(PictureSelectorStyle style) {
        config.selectorStyle = style;
        return this;
    }

    public PictureSelectionModel setImageSpanCount(int spanCount) {
        config.imageSpanCount = spanCount;
        return this;
    }

    /** Pages the query; isFilterInvalidFile leaves out empty files. */
    public PictureSelectionModel isPageStrategy(boolean isPageStrategy, boolean isFilterInvalidFile) {
        // isPageStrategy is stored only, because the query here reads one cursor without pages.
        // PictureSelector loads its grid page by page when this is set.
        config.isPageStrategy = isPageStrategy;
        config.isFilterInvalidFile = isFilterInvalidFile;
        return this;
    }

    public PictureSelectionModel isDisplayTimeAxis(boolean display) {
        config.isDisplayTimeAxis = display;
        return this;
    }

    public PictureSelectionModel isOriginalControl(boolean originalControl) {
        config.isOriginalControl = originalControl;
        return this;
    }

    public PictureSelectionModel isGif(boolean gif) {
        config.isGif = gif;
        return this;
    }

    public PictureSelectionModel setMaxSelectNum(int maxSelectNum) {
        config.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel setSelectedData(List<LocalMedia> selected) {
        config.selectedResult.clear();
        if (selected != null) {
            config.selectedResult.addAll(selected);
        }
        return this;
    }

    public PictureSelectionModel isDisplayCamera(boolean displayCamera) {
        config.isDisplayCamera = displayCamera;
        return this;
    }

    public PictureSelectionModel isMaxSelectEnabledMask(boolean mask) {
        config.isMaxSelectEnabledMask = mask;
        return this;
    }

    public PictureSelectionModel setFilterMinFileSize(long bytes) {
        config.filterMinFileSize = bytes;
        return this;
    }

    public PictureSelectionModel setQueryOnlyMimeType(String... mimeTypes) {
        config.queryOnlyList.clear();
        config.queryOnlyList.addAll(Arrays.asList(mimeTypes));
        config.queryOnlyList.remove("");
        return this;
    }

    /**
     * The fork's pick through its dispatch picker: the options come as arguments, the engines from
     * the register the app gave GumihoDispatchPictureSelectorActivity (else those set here), and a
     * too long video is told with maxSecHint.
     */
    public void forResultDispatch(boolean useCompress, String mediaType, int maxSec, String maxSecHint, int spanCount,
                                  boolean gif, int maxSelectNum, boolean displayCamera, List<LocalMedia> selected,
                                  OnResultCallbackListener<LocalMedia> listener) {
        IPictureSelectorEngineRegister register = GumihoDispatchPictureSelectorActivity.pictureSelectorEngineRegister;
        if (register != null) {
            config.imageEngine = register.getImageEngine();
            config.sandboxFileEngine = register.getSandBoxFileEngine();
            config.compressEngine = register.getCompressEngine();
        }
        if (!useCompress) {
            config.compressEngine = null;
        }
        config.chooseMode = "video".equals(mediaType) ? SelectMimeType.ofVideo()
                : "all".equals(mediaType) ? SelectMimeType.ofAll() : SelectMimeType.ofImage();
        config.selectMaxDurationSecond = maxSec;
        config.durationLimitTips = maxSecHint;
        config.imageSpanCount = spanCount;
        config.isGif = gif;
        config.maxSelectNum = maxSelectNum;
        config.isDisplayCamera = displayCamera;
        setSelectedData(selected);
        forResult(listener);
    }

    /** Picks, runs the engines and answers the listener, on the calling thread. */
    public void forResult(OnResultCallbackListener<LocalMedia> listener) {
        // Items are chosen here with no user involved. In PictureSelector, forResult opens the
        // picker activity, and the listener is answered only after the user confirms or backs out
        // (onCancel).
        ArrayList<LocalMedia> picked = pick();
        if (picked.isEmpty()) {
            listener.onCancel();
            return;
        }
        toSandbox(picked, 0, () -> compress(picked, listener));
    }

    private ArrayList<LocalMedia> pick() {
        ArrayList<LocalMedia> picked = new ArrayList<>();
        Set<Long> ids = new HashSet<>();
        for (LocalMedia media : config.selectedResult) {
            if (picked.size() < config.maxSelectNum) {
                picked.add(media);
                ids.add(media.getId());
            }
        }
        boolean toldTooLong = false;
        try (Cursor cursor = context.getContentResolver().query(queryUri(), null, null, null,
                MediaStore.MediaColumns.DATE_MODIFIED + " DESC")) {
            while (cursor != null && cursor.moveToNext() && picked.size() < config.maxSelectNum) {
                long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID));
                String mimeType = text(cursor, MediaStore.MediaColumns.MIME_TYPE);
                if (ids.contains(id) || !isWanted(mimeType, number(cursor, MediaStore.MediaColumns.SIZE))) {
                    continue;
                }
                long duration = number(cursor, "duration");
                if (PictureMimeType.isHasVideo(mimeType) && config.selectMaxDurationSecond > 0
                        && duration > config.selectMaxDurationSecond * 1000L) {
                    if (!toldTooLong) {
                        toldTooLong = true;
                        OnSelectLimitTipsListener tips = config.onSelectLimitTipsListener;
                        if (tips == null || !tips.onSelectLimitTips(context, config, LIMIT_VIDEO_DURATION)) {
                            ToastUtils.showToast(context, config.durationLimitTips);
                        }
                    }
                    continue;
                }
                String data = text(cursor, MediaStore.MediaColumns.DATA);
                LocalMedia media = new LocalMedia();
                media.setId(id);
                media.setMimeType(mimeType);
                media.setWidth((int) number(cursor, MediaStore.MediaColumns.WIDTH));
                media.setHeight((int) number(cursor, MediaStore.MediaColumns.HEIGHT));
                media.setRealPath(data);
                // From Android 10 an app reads shared media through its content URI.
                media.setPath(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                        ? ContentUris.withAppendedId(PictureMimeType.isHasVideo(mimeType)
                        ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id).toString() : data);
                picked.add(media);
                ids.add(id);
            }
        }
        return picked;
    }

    private Uri queryUri() {
        if (config.chooseMode == SelectMimeType.ofVideo()) {
            return MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        }
        if (config.chooseMode == SelectMimeType.ofImage()) {
            return MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        }
        return MediaStore.Files.getContentUri("external");
    }

    /** Of the chosen kind and MIME types, a GIF only when asked, and not too small. */
    private boolean isWanted(String mimeType, long size) {
        if (mimeType == null) {
            return false;
        }
        boolean video = mimeType.startsWith("video/");
        boolean image = mimeType.startsWith("image/");
        if (config.chooseMode == SelectMimeType.ofVideo() ? !video
                : config.chooseMode == SelectMimeType.ofImage() ? !image : !(video || image)) {
            return false;
        }
        if (!config.queryOnlyList.isEmpty() && !config.queryOnlyList.contains(mimeType)) {
            return false;
        }
        if (!config.isGif && PictureMimeType.ofGIF().equals(mimeType)) {
            return false;
        }
        return size >= config.filterMinFileSize && !(config.isFilterInvalidFile && size <= 0);
    }

    /** Runs the sandbox engine on the items one after another, then done. */
    private void toSandbox(ArrayList<LocalMedia> picked, int index, Runnable done) {
        if (config.sandboxFileEngine == null || index >= picked.size()) {
            done.run();
            return;
        }
        config.sandboxFileEngine.onStartSandboxFileTransform(context, config.isOriginalControl, index,
                picked.get(index), (media, i) -> {
                    picked.set(i, media);
                    toSandbox(picked, i + 1, done);
                });
    }

    /** Runs the compress engine on the images (it sets their compress paths), then answers. */
    private void compress(ArrayList<LocalMedia> picked, OnResultCallbackListener<LocalMedia> listener) {
        ArrayList<LocalMedia> images = new ArrayList<>();
        for (LocalMedia media : picked) {
            if (!PictureMimeType.isHasVideo(media.getMimeType())) {
                images.add(media);
            }
        }
        if (config.compressEngine == null || images.isEmpty()) {
            listener.onResult(picked);
            return;
        }
        config.compressEngine.onStartCompress(context, images, compressed -> listener.onResult(picked));
    }

    private static String text(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index < 0 ? null : cursor.getString(index);
    }

    private static long number(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index < 0 || cursor.isNull(index) ? 0 : cursor.getLong(index);
    }
}
