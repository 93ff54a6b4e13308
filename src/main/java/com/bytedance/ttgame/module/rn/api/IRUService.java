/*
 * Plain getters give the identity, role, server and config values, and request performs HTTP with
 * params, headers and an optional raw body. The media, upload, share and album calls all answer
 * through listener or callback interfaces. The Gecko resource calls load, check, version and
 * release files per channel.
 */
package com.bytedance.ttgame.module.rn.api;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The service the Unity bridge module calls (RUService): info, HTTP, media pick, preview and upload,
 * Douyin share and auth, album save and offline resources.
 */
public interface IRUService {
    Map<String, Object> getKvConfig();

    String bundlePrePath();

    String getAccessToken();

    String getUniqueId();

    HashMap<String, String> getCommonParams();

    String getDeviceId();

    String getAppId();

    String getSdkVersion();

    String getGumihoVersion();

    String getServerId();

    String getRoleId();

    String getRoleName();

    String getHostRoleId();

    String getHostGsdkOpenId();

    int getServerRegion();

    String getGameId();

    String getSecretUid();

    String getChannelOp();

    void monitorEvent(String event, JSONObject category, JSONObject metric, JSONObject extra);

    /**
     * The overload below adds a String body; both take isJson as an int.
     */
    void request(String url, String method, Map<String, String> params, Map<String, String> headers, int isJson, IRURequestListener listener);

    void request(String url, String method, Map<String, String> params, Map<String, String> headers, String body, int isJson, IRURequestListener listener);

    /**
     * Takes the media already chosen as a string, and the callback's onResult also hands its
     * result back as a string.
     */
    void pickMedia(Activity activity, String type, boolean useCompress, int spanCount, boolean gif, int maxSelectNum, String selectedList, int maxVideoDuration, String durationTips, OnMediaSelectorCallbackListener callback);

    void previewMedia(Activity activity, int position, String mediaList);

    /**
     * Takes the storage credentials, space name and a taskId with each call; status changes arrive
     * through IRUUploadListener.onNotify, and a failed start arrives through onError.
     */
    void uploadImages(String domain, String[] paths, String accessKey, String secretKey, String sessionToken, String spaceName, String taskId, IRUUploadListener listener);

    /**
     * Works like uploadImages, but for a single path.
     */
    void uploadVideo(String domain, String path, String accessKey, String secretKey, String sessionToken, String spaceName, String taskId, IRUUploadListener listener);

    void shareDouYinContent(Activity activity, HashMap shareData, ShareDouYinCallback callback);

    void authDouYinScope(Activity activity, String[] scope, LinkDouYinAuthCallback callback);

    void queryDouYinLinkInfo(LinkDouYinAuthCallback callback);

    void showDouYinCard(Activity activity, HashMap params, ShowDouyinCardCallback callback);

    void saveImageToAlbum(Activity activity, String imageUrl, ISaveImageListener listener);

    String getGeckoResPath();

    /**
     * Load and release take the same listener type, while the version and existence checks answer
     * at once by return value.
     */
    void loadGeckoResChannel(Activity activity, String channel, String relativePath, IGumihoGeckoResListener listener);

    String getGeckoResChannelVersion(Activity activity, String channel);

    boolean geckoResFileExist(Activity activity, String channel, String relativePath);

    void releaseGeckoResChannel(Activity activity, String channel, IGumihoGeckoResListener listener);

    void releaseGeckoResAlChannels();
}
