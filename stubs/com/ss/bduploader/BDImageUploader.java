package com.ss.bduploader;

import org.json.JSONObject;

import okhttp3.Call;

/**
 * Stand-in for the maker's uploader (com.ss.bduploader): a small working replacement that sends
 * each image to the upload host the caller gives (see UploadTransfer), one after another on a
 * thread of its own, and tells the listener of the moment: progress (1), each file stored with its
 * URI (6) or failed (7), then all done (0) or failed (2). A file is tried again while its tries
 * last and the listener's imageUploadCheckNetState allows it.
 */
public class BDImageUploader extends UploaderSettings {
    private volatile BDImageUploaderListener listener;
    private volatile boolean closed;
    private volatile Call current;
    private String[] paths = new String[0];
    private int maxConcurrentFileNum;
    private int sliceRetryCount;
    private int fileRetryCount;
    private boolean https;

    /** The first count paths are uploaded; a null slot fails as its own file. */
    public void setFilePath(int count, String[] paths) {
        this.paths = new String[count];
        System.arraycopy(paths, 0, this.paths, 0, count);
    }

    public void setMaxConcurrentFileNum(int maxConcurrentFileNum) {
        this.maxConcurrentFileNum = maxConcurrentFileNum;
    }

    public void setSliceRetryCount(int sliceRetryCount) {
        this.sliceRetryCount = sliceRetryCount;
    }

    public void setFileRetryCount(int fileRetryCount) {
        this.fileRetryCount = fileRetryCount;
    }

    /** 1 sends to a domain given without a scheme over https. */
    public void setEnableHttps(int enable) {
        this.https = enable == 1;
    }

    public void setListener(BDImageUploaderListener listener) {
        this.listener = listener;
    }

    /** Starts the upload on a thread of its own and returns at once. */
    public void start() {
        final String[] files = paths.clone();
        new Thread(() -> upload(files), "BDImageUploader").start();
    }

    /** Stops sending: the request under way is cancelled and no further event is told. */
    public void close() {
        closed = true;
        Call call = current;
        if (call != null) {
            call.cancel();
        }
    }

    private void upload(String[] files) {
        boolean allStored = files.length > 0;
        for (int i = 0; i < files.length && !closed; i++) {
            final int index = i;
            for (int tryCount = 0; !closed; tryCount++) {
                try {
                    current = UploadTransfer.newCall(domain, https, spaceName, files[i], accessKey, sessionToken,
                            sliceSize, percent -> notify(1, percent, info(index, percent)));
                    JSONObject stored = UploadTransfer.execute(current);
                    BDImageInfo info = info(index, 100);
                    info.mImageTosKey = stored.optString("uri");
                    info.mMetaInfo = stored.toString();
                    notify(6, 100, info);
                    break;
                } catch (UploadTransfer.UploadException e) {
                    BDImageUploaderListener l = listener;
                    if (l != null) {
                        l.onLog(2, e.code, e.getMessage());
                    }
                    if (!closed && tryCount < fileRetryCount && l != null
                            && l.imageUploadCheckNetState(e.code, tryCount + 1) != 0) {
                        continue;
                    }
                    BDImageInfo info = info(index, 0);
                    info.mErrorCode = e.code;
                    info.mErrorMsg = e.getMessage();
                    notify(7, 0, info);
                    allStored = false;
                    break;
                }
            }
        }
        current = null;
        if (allStored) {
            notify(0, 100, info(files.length - 1, 100));
        } else {
            BDImageInfo info = info(-1, 0);
            info.mErrorMsg = files.length == 0 ? "no file to upload" : "not every file was stored";
            notify(2, 0, info);
        }
    }

    private static BDImageInfo info(int index, long progress) {
        BDImageInfo info = new BDImageInfo();
        info.mFileIndex = index;
        info.mProgress = progress;
        return info;
    }

    private void notify(int type, long progress, BDImageInfo info) {
        BDImageUploaderListener l = listener;
        if (!closed && l != null) {
            l.onNotify(type, progress, info);
        }
    }
}
