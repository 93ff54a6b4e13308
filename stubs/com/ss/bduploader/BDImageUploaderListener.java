package com.ss.bduploader;

/**
 * Stand-in for the maker's uploader (com.ss.bduploader): hears an image upload. onNotify types:
 * 0 all done, 1 progress, 2 failed, 6 one file done, 7 one file failed.
 */
public interface BDImageUploaderListener {
    void onNotify(int type, long progress, BDImageInfo info);

    /** Asked after a failed try; non-zero lets the uploader try the file again. */
    int imageUploadCheckNetState(int errorCode, int currentTryCount);

    void onLog(int level, int logId, String logInfo);
}
