package com.ss.bduploader;

/**
 * Stand-in for the maker's uploader (com.ss.bduploader): hears a video upload. onNotify types:
 * 0 done, 1 progress, 2 failed, 3 cancelled.
 */
public interface BDVideoUploaderListener {
    void onNotify(int type, long progress, BDVideoInfo info);

    /** Asked after a failed try; non-zero lets the uploader try again. */
    int videoUploadCheckNetState(int errorCode, int currentTryCount);

    void onLog(int level, int logId, String logInfo);

    void onUploadVideoStage(int stage, long timeMs);

    String getStringFromExtern(int key);
}
