/*
 * Keeps one process-wide instance that builds, configures and starts BDVideoUploader and
 * BDImageUploader jobs. It holds the most recent uploader of each kind so it can be closed later.
 * Each upload call creates a new uploader and overwrites the stored reference, so
 * closeVideoUploader and closeImageUploader act only on the latest job of their kind.
 */
package com.bytedance.ttgame.module.rn.modules;

import com.ss.bduploader.BDImageUploader;
import com.ss.bduploader.BDImageUploaderListener;
import com.ss.bduploader.BDVideoUploader;
import com.ss.bduploader.BDVideoUploaderListener;

public class UploadManager {
    private static final String TAG = "BDUploadManager";

    private BDVideoUploader mVideoUploader = null;
    private BDImageUploader mImageUploader = null;

    /**
     * volatile makes the constructed instance visible to other threads before they read it in the
     * unsynchronized null check in getInstance.
     */
    private static volatile UploadManager sInstance;

    private UploadManager() {

    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from creating two instances.
     */
    public static UploadManager getInstance() {
        if (sInstance == null) {
            synchronized (UploadManager.class) {
                if (sInstance == null) {
                    sInstance = new UploadManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Every setting is applied before start(), with the listener set last. The slice size 1024 *
     * 512 is 524288 bytes, and a single socket is used.
     */
    public void uploadVideo(String uploadDomain, String path, String accessKey,
            String secretKey, String sessionToken, String spaceName, BDVideoUploaderListener BDVideoUploaderListener) {
        mVideoUploader = new BDVideoUploader();
        mVideoUploader.setUploadDomain(uploadDomain);
        mVideoUploader.setPathName(path);
        mVideoUploader.setTopAccessKey(accessKey);
        mVideoUploader.setTopSecretKey(secretKey);
        mVideoUploader.setTopSessionToken(sessionToken);
        mVideoUploader.setSpaceName(spaceName);
        mVideoUploader.setSliceSize(1024 * 512);
        mVideoUploader.setSocketNum(1);

        mVideoUploader.setNetworkType(1, -1);

        mVideoUploader.setListener(BDVideoUploaderListener);
        mVideoUploader.start();
    }

    /**
     * setFilePath takes the count and the array together, and null slots in paths are passed
     * through unchanged.
     */
    public void uploadImage(String uploadDomain, String[] paths, String accessKey,
            String secretKey, String sessionToken, String spaceName, BDImageUploaderListener BDImageUploaderListener) {
        mImageUploader = new BDImageUploader();
        mImageUploader.setUploadDomain(uploadDomain);
        mImageUploader.setFilePath(paths.length, paths);
        mImageUploader.setTopAccessKey(accessKey);
        mImageUploader.setTopSecretKey(secretKey);
        mImageUploader.setTopSessionToken(sessionToken);
        mImageUploader.setSpaceName(spaceName);
        mImageUploader.setSliceSize(1024 * 512);
        mImageUploader.setSocketNum(1);
        // Allows up to 9 files at once, with 2 retries for each slice and for each file; HTTPS is
        // enabled below.
        mImageUploader.setMaxConcurrentFileNum(9);
        mImageUploader.setSliceRetryCount(2);
        mImageUploader.setFileRetryCount(2);

        mImageUploader.setNetworkType(1, -1);
        mImageUploader.setEnableHttps(1);

        mImageUploader.setListener(BDImageUploaderListener);
        mImageUploader.start();
    }

    /**
     * The null check covers a close before any video upload has been started; an uploader stays
     * stored after close.
     */
    public void closeVideoUploader() {
        if (mVideoUploader != null) {
            mVideoUploader.close();
        }
    }

    public void closeImageUploader() {
        if (mImageUploader != null) {
            mImageUploader.close();
        }
    }
}
