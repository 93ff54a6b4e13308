/*
 * Serves the bridge method "upload". It reads the domain, file list, credentials, space name,
 * upload type and task id from the parameter map, and answers the first missing required value
 * with callback.onFailed and code "-1". Otherwise it starts an image or video upload through the
 * shared UploadManager. The callback only says whether the upload was started. Progress, per-file
 * results, completion, failure and cancel come later as named events through sendMessage, each
 * carrying the caller's task id. Completion, failure and video cancel close the matching uploader
 * on the manager.
 */
package com.bytedance.ttgame.module.rn.modules;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.ttgame.sdk.module.bridge.ICommonBridgeInterface;
import com.bytedance.ttgame.sdk.module.bridge.IResultCallback;
import com.ss.bduploader.BDImageInfo;
import com.ss.bduploader.BDImageUploaderListener;
import com.ss.bduploader.BDVideoInfo;
import com.ss.bduploader.BDVideoUploaderListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RNUploadModule extends ICommonBridgeInterface {

    private static final String TAG = "RNUploadModule";

    /**
     * Event names sent by the image listener: the _SINGLE names report one file of the batch, and
     * the others report the whole batch.
     */
    private static final String EVENT_IMAGE_UPLOAD_SUCCESS = "event_gumiho_image_upload_success";
    private static final String EVENT_IMAGE_UPLOAD_PROGRESS = "event_gumiho_image_upload_progress";
    private static final String EVENT_IMAGE_UPLOAD_FAIL = "event_gumiho_image_upload_fail";
    private static final String EVENT_IMAGE_UPLOAD_SUCCESS_SINGLE = "event_gumiho_image_upload_success_single";
    private static final String EVENT_IMAGE_UPLOAD_FAIL_SINGLE = "event_gumiho_image_upload_fail_single";

    /**
     * Event names sent by the video listener, one for each notify type it handles.
     */
    private static final String EVENT_VIDEO_UPLOAD_SUCCESS = "event_gumiho_video_upload_success";
    private static final String EVENT_VIDEO_UPLOAD_PROGRESS = "event_gumiho_video_upload_progress";
    private static final String EVENT_VIDEO_UPLOAD_FAIL = "event_gumiho_video_upload_fail";
    private static final String EVENT_VIDEO_UPLOAD_CANCEL = "event_gumiho_video_upload_cancel";

    /**
     * Checks run in a fixed order: map, method, domain, uploadRes, access key, secret key, session
     * token, then uploadType. The first check that fails ends the call with one onFailed.
     * spaceName and taskId are optional and stay empty when absent.
     */
    @Override
    public void onBridgeCalled(String method, HashMap packageParamMap, IResultCallback callback) {
        Log.d(TAG, "onBridgeCalled method = " + method);
        if ("upload".equals(method)) {
            if (packageParamMap == null) {
                HashMap<String, String> map = new HashMap<>();
                map.put("code", "-1");
                map.put("message", "map is null");
                callback.onFailed(map);
                return;
            }

            // An absent key keeps the empty default, so the isEmpty check below covers both a
            // missing and an empty domain. A value that is not a String throws ClassCastException
            // at this cast, outside any try block.
            String uploadDomain = "";
            if (packageParamMap.containsKey("domain")) {
                uploadDomain = (String) packageParamMap.get("domain");
            }
            if (TextUtils.isEmpty(uploadDomain)) {
                HashMap<String, String> map = new HashMap<>();
                map.put("code", "-1");
                map.put("message", "domain is empty");
                callback.onFailed(map);
                return;
            }

            List uploadRes = null;
            if (packageParamMap.containsKey("uploadRes")) {
                uploadRes = (List) packageParamMap.get("uploadRes");
            }
            // A missing key, a null list and an empty list all get the same "uploadRes is empty"
            // failure.
            if (uploadRes == null || uploadRes.size() == 0) {
                HashMap<String, String> map = new HashMap<>();
                map.put("code", "-1");
                map.put("message", "uploadRes is empty");
                callback.onFailed(map);
                return;
            }
            // The array keeps the list's positions. A null record, or one without "path", leaves a
            // null slot at that index instead of shifting later paths; for example, records
            // [{path:a}, {}, {path:c}] give [a, null, c].
            String[] filePaths = new String[uploadRes.size()];
            for (int i = 0 ; i < uploadRes.size(); i++) {
                // Each element must be a Map; any other type throws ClassCastException here.
                Map record = (Map) uploadRes.get(i);
                if (record != null && record.containsKey("path")) {
                    String path = (String) record.get("path");
                    filePaths[i] = path;
                }
            }

            // The three credential values are only checked for emptiness and are passed on
            // unchanged to the uploader.
            String topAccessKey = "";
            if (packageParamMap.containsKey("topAccessKey")) {
                topAccessKey = (String) packageParamMap.get("topAccessKey");
            }
            if (TextUtils.isEmpty(topAccessKey)) {
                HashMap<String, String> map = new HashMap<>();
                map.put("code", "-1");
                map.put("message", "topAccessKey is empty");
                callback.onFailed(map);
                return;
            }

            String topSecretKey = "";
            if (packageParamMap.containsKey("topSecretKey")) {
                topSecretKey = (String) packageParamMap.get("topSecretKey");
            }
            if (TextUtils.isEmpty(topSecretKey)) {
                HashMap<String, String> map = new HashMap<>();
                map.put("code", "-1");
                map.put("message", "topSecretKey is empty");
                callback.onFailed(map);
                return;
            }

            String topSessionToken = "";
            if (packageParamMap.containsKey("topSessionToken")) {
                topSessionToken = (String) packageParamMap.get("topSessionToken");
            }
            if (TextUtils.isEmpty(topSessionToken)) {
                HashMap<String, String> map = new HashMap<>();
                map.put("code", "-1");
                map.put("message", "topSessionToken is empty");
                callback.onFailed(map);
                return;
            }

            // spaceName is not validated, so an empty value reaches the uploader as is.
            String spaceName = "";
            if (packageParamMap.containsKey("spaceName")) {
                spaceName = (String) packageParamMap.get("spaceName");
            }

            String uploadType = "";
            if (packageParamMap.containsKey("uploadType")) {
                uploadType = (String) packageParamMap.get("uploadType");
            }

            // taskId is not validated; an empty taskId is still put into every event map, so
            // events from different calls can only be told apart when callers supply it.
            String taskId = "";
            if (packageParamMap.containsKey("taskId")) {
                taskId = (String) packageParamMap.get("taskId");
            }

            // uploadType is checked only after all credentials, so a request missing both a
            // credential and the type reports the credential.
            if (TextUtils.isEmpty(uploadType)) {
                HashMap<String, String> map = new HashMap<>();
                map.put("code", "-1");
                map.put("message", "uploadType is empty");
                callback.onFailed(map);

            } else if ("image".equals(uploadType)) {
                // onSuccess here means the uploader was configured and started without throwing.
                // The result of the transfer itself arrives later as events, not through this
                // callback.
                try {
                    uploadImage(uploadDomain, filePaths, topAccessKey, topSecretKey, topSessionToken, spaceName, taskId);
                    HashMap<String, String> map = new HashMap<>();
                    map.put("code", "0");
                    map.put("message", "success");
                    callback.onSuccess(map);
                } catch (Exception exception) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("code", "-1");
                    map.put("message", "upload image error " + exception.getMessage());
                    callback.onFailed(map);
                }

            } else if ("video".equals(uploadType)) {
                try {
                    // Only the first path is uploaded for video, and any further entries in
                    // uploadRes are ignored. If the first record had no path, a null path is
                    // passed on.
                    uploadVideo(uploadDomain, filePaths[0], topAccessKey, topSecretKey, topSessionToken, spaceName, taskId);
                    HashMap<String, String> map = new HashMap<>();
                    map.put("code", "0");
                    map.put("message", "success");
                    callback.onSuccess(map);
                } catch (Exception exception) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("code", "-1");
                    map.put("message", "upload video error " + exception.getMessage());
                    callback.onFailed(map);
                }

            } else {
                HashMap<String, String> map = new HashMap<>();
                map.put("code", "-1");
                map.put("message", "upload type should be video|image");
                callback.onFailed(map);
            }
        } else {
            // Any method name other than "upload", including null, fails without reading the
            // parameter map.
            HashMap<String, String> map = new HashMap<>();
            map.put("code", "-1");
            map.put("message", "method should be upload");
            callback.onFailed(map);
        }
    }

    /**
     * Handles no activity results and returns false for every request.
     */
    @Override
    public boolean onActivityResult(Activity activity, int requestCode, int resultCode,
            Intent data) {
        return false;
    }

    @Override
    public String getName() {
        // Returns a fixed string equal to TAG.
        return "RNUploadModule";
    }

    /**
     * Hands every path to UploadManager together with a listener that turns each notify type into
     * an event. The anonymous listener captures taskId, so each event can be matched to this
     * request.
     */
    private void uploadImage(String domain, String[] paths, String accessKey,
            String secretKey, String sessionToken, String spaceName, String taskId) {
        UploadManager.getInstance().uploadImage(domain, paths, accessKey,
                secretKey, sessionToken, spaceName, new BDImageUploaderListener() {
                    @Override
                    public void onNotify(int type, long progress, BDImageInfo info) {
                        // 0: all complete, 1: progress, 2: error, 6: single file complete, 7: single file error
                        switch (type) {
                            // The batch-done event carries only the task id, and per-file data
                            // comes through case 6. The image uploader is then closed.
                            case 0: {
                                Log.d(TAG, "upload image complete");
                                HashMap<String, Object> map = new HashMap<>();
                                map.put("task_id", taskId);
                                sendMessage(EVENT_IMAGE_UPLOAD_SUCCESS, map);
                                UploadManager.getInstance().closeImageUploader();
                            }
                            break;
                            // progress is narrowed from long to int before sending, and file_index
                            // says which file of the batch it belongs to.
                            case 1: {
                                Log.d(TAG, "upload image progress " + progress);
                                HashMap<String, Object> map = new HashMap<>();
                                map.put("file_index", info.mFileIndex);
                                map.put("progress", (int)progress);
                                map.put("task_id", taskId);
                                sendMessage(EVENT_IMAGE_UPLOAD_PROGRESS, map);
                            }
                            break;
                            // A batch failure sends only the task id and closes the image
                            // uploader, as case 0 does.
                            case 2: {
                                Log.d(TAG, "upload image fail");
                                HashMap<String, Object> map = new HashMap<>();
                                map.put("task_id", taskId);
                                sendMessage(EVENT_IMAGE_UPLOAD_FAIL, map);
                                UploadManager.getInstance().closeImageUploader();
                            }
                            break;
                            // The uri field is filled from mImageTosKey. error_code and error_msg
                            // are forwarded even on this success path, so the receiver gets them
                            // for every finished file.
                            case 6: {
                                Log.d(TAG, "upload single image complete "
                                        + "mEncryptionMeta: " + info.mEncryptionMeta
                                        + ", mMetaInfo: " + info.mMetaInfo
                                        + ", mImageTosKey: " + info.mImageTosKey
                                        + ", mFileIndex: " + info.mFileIndex
                                        + ", mProgress: " + info.mProgress);
                                HashMap<String, Object> map = new HashMap<>();
                                map.put("task_id", taskId);
                                map.put("uri", info.mImageTosKey);
                                map.put("file_index", info.mFileIndex);
                                map.put("progress", info.mProgress);
                                map.put("error_code", info.mErrorCode);
                                map.put("error_msg", info.mErrorMsg);
                                map.put("meta_info", info.mMetaInfo);
                                map.put("encryption_meta", info.mEncryptionMeta);
                                sendMessage(EVENT_IMAGE_UPLOAD_SUCCESS_SINGLE, map);
                            }
                            break;
                            // A single-file error carries only the index and task id and does not
                            // close the uploader, unlike case 2.
                            case 7: {
                                Log.d(TAG, "upload single image fail");
                                HashMap<String, Object> map = new HashMap<>();
                                map.put("file_index", info.mFileIndex);
                                map.put("task_id", taskId);
                                sendMessage(EVENT_IMAGE_UPLOAD_FAIL_SINGLE, map);
                            }
                            break;
                        }
                    }

                    // Returns 1 for every error code and try count, ignoring both arguments.
                    @Override
                    public int imageUploadCheckNetState(int errorCode, int currentTryCount) {
                        return 1;
                    }

                    // Log lines from the image uploader are discarded.
                    @Override
                    public void onLog(int level, int logId, String logInfo) {

                    }
                });
    }

    /**
     * Starts one video upload through UploadManager with a listener that turns its notify types
     * into video events, each tagged with the captured taskId.
     */
    private void uploadVideo(String domain, String path, String accessKey, String secretKey,
            String sessionToken, String spaceName, String taskId) {
        UploadManager.getInstance().uploadVideo(domain, path, accessKey,
                secretKey, sessionToken, spaceName, new BDVideoUploaderListener() {
                    @Override
                    public void onNotify(int type, long progress, BDVideoInfo info) {
                        // 0: complete, 1: progress, 2: error, 3: cancel
                        switch (type) {
                            // Completion forwards the full result: mProgress and mErrorCode are
                            // cast to int, and the other fields pass through as given. The video
                            // uploader is closed afterwards.
                            case 0: {
                                Log.d(TAG, "upload video complete");
                                HashMap<String, Object> map = new HashMap<>();
                                map.put("video_id", info.mVideoId);
                                map.put("cover_uri", info.mCoverUri);
                                map.put("encryption_meta", info.mEncryptionMeta);
                                map.put("progress", (int)info.mProgress);
                                map.put("error_msg", info.mErrorMsg);
                                map.put("tos_key", info.mTosKey);
                                map.put("video_media_info", info.mVideoMediaInfo);
                                map.put("error_code", (int)info.mErrorCode);
                                map.put("task_id", taskId);
                                sendMessage(EVENT_VIDEO_UPLOAD_SUCCESS, map);
                                UploadManager.getInstance().closeVideoUploader();
                            }
                            break;
                            // Video progress is taken from the progress argument, not from info,
                            // and is narrowed to int.
                            case 1: {
                                Log.d(TAG, "upload video progress: " + progress);
                                HashMap<String, Object> map = new HashMap<>();
                                map.put("progress", (int)progress);
                                map.put("task_id", taskId);
                                sendMessage(EVENT_VIDEO_UPLOAD_PROGRESS, map);
                            }
                            break;
                            case 2: {
                                Log.d(TAG, "upload video fail");
                                HashMap<String, Object> map = new HashMap<>();
                                map.put("task_id", taskId);
                                sendMessage(EVENT_VIDEO_UPLOAD_FAIL, map);
                                UploadManager.getInstance().closeVideoUploader();
                            }
                            break;
                            // Cancel also closes the video uploader, so complete, fail and cancel
                            // all end it, while progress leaves it running.
                            case 3: {
                                Log.d(TAG, "upload video cancel");
                                HashMap<String, Object> map = new HashMap<>();
                                map.put("task_id", taskId);
                                sendMessage(EVENT_VIDEO_UPLOAD_CANCEL, map);
                                UploadManager.getInstance().closeVideoUploader();
                            }
                            break;
                        }
                    }

                    // Logs the arguments, then returns 1 whatever the error code or try count.
                    @Override
                    public int videoUploadCheckNetState(int errorCode, int currentTryCount) {
                        Log.d(TAG, "videoUploadCheckNetState, errorCode: " + errorCode + ", tryCount: " + currentTryCount);
                        return 1;
                    }

                    // Log lines from the video uploader are discarded.
                    @Override
                    public void onLog(int level, int logId, String logInfo) {

                    }

                    // Stage changes are only logged and produce no event.
                    @Override
                    public void onUploadVideoStage(int type, long param) {
                        Log.d(TAG, "onUploadVideoStage " + type + ", " + param);
                    }

                    // Returns null for every param value.
                    @Override
                    public String getStringFromExtern(int param) {
                        return null;
                    }
                });
    }
}
