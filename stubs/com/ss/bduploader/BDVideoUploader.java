package com.ss.bduploader;

import org.json.JSONObject;

import okhttp3.Call;

/**
 * Stand-in for the maker's uploader (com.ss.bduploader): a small working replacement that sends
 * one video to the upload host the caller gives (see UploadTransfer) on a thread of its own, and
 * tells the listener: progress (1), then done (0) with the stored URI and the host's video id,
 * cover and media info, failed (2), or cancelled by close() (3).
 */
public class BDVideoUploader extends UploaderSettings {
    /** How many times a failed upload is tried again, while the listener allows it. */
    private static final int RETRY_COUNT = 2;

    private volatile BDVideoUploaderListener listener;
    private volatile boolean closed;
    private volatile boolean running;
    private volatile Call current;
    private String pathName;

    public void setPathName(String pathName) {
        this.pathName = pathName;
    }

    public void setListener(BDVideoUploaderListener listener) {
        this.listener = listener;
    }

    /** Starts the upload on a thread of its own and returns at once. */
    public void start() {
        running = true;
        new Thread(this::upload, "BDVideoUploader").start();
    }

    /** Cancels an upload under way (told as 3); after it no further event is told. */
    public void close() {
        Call call = current;
        if (running && !closed) {
            notify(3, 0, new BDVideoInfo());
        }
        closed = true;
        if (call != null) {
            call.cancel();
        }
    }

    private void upload() {
        for (int tryCount = 0; !closed; tryCount++) {
            try {
                current = UploadTransfer.newCall(domain, false, spaceName, pathName, accessKey, sessionToken,
                        sliceSize, percent -> {
                            BDVideoInfo info = new BDVideoInfo();
                            info.mProgress = percent;
                            notify(1, percent, info);
                        });
                JSONObject stored = UploadTransfer.execute(current);
                BDVideoInfo info = new BDVideoInfo();
                info.mTosKey = stored.optString("uri");
                info.mVideoId = stored.optString("video_id");
                info.mCoverUri = stored.optString("cover_uri");
                info.mVideoMediaInfo = stored.optString("media_info");
                info.mProgress = 100;
                running = false;
                notify(0, 100, info);
                return;
            } catch (UploadTransfer.UploadException e) {
                BDVideoUploaderListener l = listener;
                if (l != null) {
                    l.onLog(2, e.code, e.getMessage());
                }
                if (!closed && tryCount < RETRY_COUNT && l != null && l.videoUploadCheckNetState(e.code, tryCount + 1) != 0) {
                    continue;
                }
                BDVideoInfo info = new BDVideoInfo();
                info.mErrorCode = e.code;
                info.mErrorMsg = e.getMessage();
                running = false;
                notify(2, 0, info);
                return;
            }
        }
    }

    private void notify(int type, long progress, BDVideoInfo info) {
        BDVideoUploaderListener l = listener;
        if (!closed && l != null) {
            l.onNotify(type, progress, info);
        }
    }
}
