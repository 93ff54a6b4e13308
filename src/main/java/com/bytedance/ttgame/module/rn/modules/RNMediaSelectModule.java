/*
 * Bridges three calls from the React Native side to a media picker, a media previewer and an image
 * saver, and replies through the given result callback. onBridgeCalled routes by method name. Each
 * handler checks for a current activity, then reads loosely typed parameters from the map, falling
 * back per key. It rebuilds LocalMedia entries from the "selected" list where needed and hands off
 * to MediaSelector or ImageSaver. Failures go back as maps with "code" and "message". Picking and
 * saving reply later from listener callbacks, while preview reports success as soon as it has been
 * opened.
 */
package com.bytedance.ttgame.module.rn.modules;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.ttgame.module.rn.api.ISaveImageListener;
import com.bytedance.ttgame.sdk.module.bridge.ICommonBridgeInterface;
import com.bytedance.ttgame.sdk.module.bridge.IResultCallback;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import gsdk.impl.rn.DEFAULT.ImageSaver;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RNMediaSelectModule extends ICommonBridgeInterface{

    private static final String TAG = "RNMediaSelectModule";

    @Override
    public void onBridgeCalled(String method, HashMap map, IResultCallback callback) {
        // Method names are matched exactly. Any other name gets a failure with code "-1" rather
        // than being ignored, so the JS side always receives an answer.
        if("pickMedia".equals(method)){
            handlePickMedia(map, callback);
        }else if("preview".equals(method)){
            handlePreviewMedia(map, callback);
        }else if("saveImage".equals(method)){
            handleSaveImage(map, callback);
        }else{
            HashMap<String, String> failMap = new HashMap<>();
            failMap.put("code", "-1");
            failMap.put("message", "method should be pickMedia or preview or saveImage");
            callback.onFailed(failMap);
        }
    }

    /**
     * Fails early, in order, when there is no activity, the map is null, or choose_type is empty
     * or not one of "image", "video" or "all". The comparison is case-sensitive, so "IMAGE" is
     * rejected. Otherwise it gathers the options and opens the picker, and the reply arrives later
     * through the listener built below.
     */
    private void handlePickMedia(HashMap map, IResultCallback callback) {
        Activity activity = getCurrentActivity();
        if(activity == null){
            HashMap<String, String> failMap = new HashMap<>();
            failMap.put("code", "-1");
            failMap.put("message", "Activity doesn't exist");
            callback.onFailed(failMap);
            return;
        }
        if(map == null){
            HashMap<String, String> failMap = new HashMap<>();
            failMap.put("code", "-1");
            failMap.put("message", "map is null");
            callback.onFailed(failMap);
            return;
        }

        // An absent key leaves choose_type empty, which the next check turns into a failure.
        String choose_type = "";
        if(map.containsKey("choose_type")){
            choose_type = (String) map.get("choose_type");
        }

        // 读取参数，进行类型合法判断
        if(TextUtils.isEmpty(choose_type)){
            HashMap<String, String> failMap = new HashMap<>();
            failMap.put("code", "-1");
            failMap.put("message", "choose_type is empty");
            callback.onFailed(failMap);
            return;
        }

        if(!("image".equals(choose_type) || "video".equals(choose_type) || "all".equals(choose_type))){
            HashMap<String, String> failMap = new HashMap<>();
            failMap.put("code", "-1");
            failMap.put("message", "choose_type should be one of image|video|all");
            callback.onFailed(failMap);
            return;
        }

        // 选图一行显示的图片数量
        int span_count = 4;
        // Bridge numbers are read as Double and truncated to int, so 3.7 becomes 3. A missing key
        // fails on unboxing null, and a non-Double value fails the cast; either falls back to 4.
        try {
            span_count = (int) ((double) map.get("span_count"));
        }catch (Exception e){
            span_count = 4;
        }
        // 选图最多能选择的图片数量
        int max_count = 9;
        // Same conversion as span_count, falling back to 9, so a JS value of 12.0 gives 12.
        try {
            max_count = (int) ((double) map.get("max_count"));
        }catch (Exception e){
            max_count = 9;
        }
        // 是否加载gif
        boolean is_gif = true;
        // Needs a real Boolean; a missing key or any other type falls back to true.
        try {
            is_gif = (boolean) map.get("is_gif");
        }catch (Exception e){
            is_gif = true;
        }
        // 是否加载压缩图
        boolean is_compress = true;
        try {
            is_compress = (boolean) map.get("is_compress");
        }catch (Exception e){
            is_compress = true;
        }
        //视频选择限定最大长度
        int max_duration = 0;
        // Same Double-to-int conversion; missing or invalid input leaves 0.
        try {
            max_duration = (int)((double)map.get("max_duration"));
        }catch (Exception e){
            max_duration = 0;
        }
        String max_duration_hint_string = "";
        try {
            // Casting null to String succeeds, so an absent key yields null here rather than "".
            // The catch only covers a value that is not a String.
            max_duration_hint_string = (String) map.get("max_duration_hint_string");
        }catch (Exception e){
            max_duration_hint_string = "";
        }

        // Rebuilt from the "selected" list and passed to MediaSelector as the existing selection.
        List<LocalMedia> selected = new ArrayList<>();
        List<Map<String,Object>> rn_selected = null;
        try {
            // The generic cast is unchecked, so it only fails when the value is not a List at all.
            // Element types are checked one by one in the loop.
            rn_selected = (List<Map<String, Object>>) map.get("selected");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(rn_selected != null) {
            for (int i = 0; i < rn_selected.size(); i++) {
                Map<String ,Object> item = null;
                // An element that is not a Map fails the cast here, is logged, and is skipped
                // because item stays null.
                try {
                    //将RN的Object强转为Map
                    item = rn_selected.get(i);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                LocalMedia media = null;
                if (item != null) {
                    media = new LocalMedia();

                    String idStr = (String) item.get("id");
                    // The id arrives as a decimal string, matching what onResult sends back. A
                    // non-numeric string is logged and the id is left unset.
                    if(!TextUtils.isEmpty(idStr)) {
                        try {
                            media.setId(Long.parseLong(idStr));
                        } catch (Exception e) {
                            Log.e(TAG, e.getMessage());
                        }
                    }
                    media.setMimeType((String) item.get("mime-type"));
                    try {
                        // Width and height are numbers (JS numbers arrive as Double), rounded as
                        // in preview. A missing value is skipped.
                        media.setWidth((int) Math.round(((Number) item.get("width")).doubleValue()));
                    } catch (Exception e) {
                    }

                    try {
                        media.setHeight((int) Math.round(((Number) item.get("height")).doubleValue()));
                    } catch (Exception e) {
                    }

                    // Each path is set in its own try, so one bad value does not stop the others
                    // from being copied.
                    try {
                        media.setCompressPath((String) item.get("compress-path"));
                    } catch (Exception e) {
                    }
                    try {
                        media.setRealPath((String) item.get("real-path"));
                    } catch (Exception e) {
                    }
                    try {
                        media.setPath((String) item.get("res-path"));
                    } catch (Exception e) {
                    }
                    try {
                        media.setSandboxPath((String) item.get("sandbox-path"));
                    } catch (Exception e) {
                    }

                    selected.add(media);
                }
            }
        }
        // 是否在UI上显示系统拍照入口图标
        boolean display_camera = false;
        // Needs a real Boolean; otherwise the camera entry stays off.
        try {
            display_camera = (boolean) map.get("display_camera");
        }catch (Exception e){
            display_camera = false;
        }
        // 是否通过dispatch方式打开选择页面
        boolean is_dispatch = true;
        // Chooses between pickMediaDispatch and pickMedia below. Anything that is not a Boolean
        // falls back to true.
        try {
            is_dispatch = (boolean) map.get("is_dispatch");
        } catch (Exception e) {
            e.printStackTrace();
            is_dispatch = true;
        }
        final boolean finalIs_dispatch = is_dispatch;
        // Reports the picker's outcome exactly once, either as a result list or as a cancel. Each
        // result item uses the same keys that the "selected" parsing reads, so JS can pass the
        // list back into a later pick or preview call.
        OnResultCallbackListener resultCallbackListener = new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                HashMap<String, Object> resultMap = new HashMap<>();
                resultMap.put("code", "0");
                resultMap.put("message", "success");
                List<HashMap<String, Object>> dataList = new ArrayList<>();
                for(LocalMedia localMedia : result){
                    HashMap<String, Object> media = new HashMap<>();
                    media.put("id", String.valueOf(localMedia.getId()));
                    String path;
                    // Picks "path" in priority order: compressed path first, then sandbox path,
                    // then real path. For example, with no compressed path and a sandbox path set,
                    // "path" is the sandbox path. getPath is never used for "path"; it is sent
                    // only as "res-path".
                    if(!TextUtils.isEmpty(localMedia.getCompressPath())){
                        path = localMedia.getCompressPath();
                    }else{
                        if(!TextUtils.isEmpty(localMedia.getSandboxPath())) {
                            path = localMedia.getSandboxPath();
                        }else{
                            path = localMedia.getRealPath();
                        }
                    }
                    media.put("path", path);
                    media.put("mime-type", localMedia.getMimeType());
                    // Sent as ints. The pick parser accepts any Number when reading these back,
                    // but the preview parser accepts only Double.
                    media.put("width", localMedia.getWidth());
                    media.put("height", localMedia.getHeight());
                    media.put("compress-path", localMedia.getCompressPath());
                    media.put("sandbox-path", localMedia.getSandboxPath());
                    media.put("real-path", localMedia.getRealPath());
                    media.put("res-path", localMedia.getPath());
                    dataList.add(media);
                }
                resultMap.put("data", dataList);
                callback.onSuccess(resultMap);
            }

            @Override
            public void onCancel() {
                HashMap<String, String> failMap = new HashMap<>();
                failMap.put("code", "-1");
                failMap.put("message", "onCancel");
                callback.onFailed(failMap);
            }
        };
        if(finalIs_dispatch){
            MediaSelector.pickMediaDispatch(activity,choose_type,is_compress,span_count,is_gif,max_count,selected
                    ,display_camera,max_duration,max_duration_hint_string,resultCallbackListener);
        }else{
            MediaSelector.pickMedia(activity,choose_type,is_compress,span_count,is_gif,max_count,selected,
                    display_camera,max_duration,max_duration_hint_string,resultCallbackListener);
        }

    }

    /**
     * Reads the start position and the items, then opens the preview. Success is reported right
     * after the open call returns, not when the preview closes.
     */
    private void handlePreviewMedia(HashMap map, IResultCallback callback){
        Activity activity = getCurrentActivity();
        if(activity == null){
            HashMap<String, String> failMap = new HashMap<>();
            failMap.put("code", "-1");
            failMap.put("message", "Activity doesn't exist");
            callback.onFailed(failMap);
            return;
        }
        // 预览当前选中图片的序号
        int position = 0;
        try {
            // Uses the same Double-to-int conversion as the pick options; missing or invalid input
            // leaves 0, the first item.
            position = (int) ((double)map.get("position"));
        }catch (Exception e){
            e.printStackTrace();
        }

        ArrayList<LocalMedia> selected = new ArrayList<>();
        List<Map<String,Object>> rn_selected = null;
        try {
            rn_selected = (List<Map<String, Object>>) map.get("selected");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(rn_selected != null) {
            for (int i = 0; i < rn_selected.size(); i++) {
                Map<String ,Object> item = null;
                try {
                    //将RN的Object强转为Map
                    item = rn_selected.get(i);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                LocalMedia media = null;
                if (item != null) {
                    media = new LocalMedia();

                    String idStr = (String) item.get("id");
                    if(!TextUtils.isEmpty(idStr)) {
                        try {
                            media.setId(Long.parseLong(idStr));
                        } catch (Exception e) {
                            Log.e(TAG, e.getMessage());
                        }
                    }
                    media.setCompressPath((String) item.get("compress-path"));
                    media.setRealPath((String) item.get("real-path"));
                    // Prefers "res-path" and falls back to "path" when it is empty. This lets
                    // items returned by pickMedia, which carry both keys, be previewed directly.
                    media.setPath((String) item.get("res-path"));
                    if(TextUtils.isEmpty(media.getPath())){
                        media.setPath((String) item.get("path"));
                    }
                    media.setMimeType((String) item.get("mime-type"));
                    try{
                        // Unlike the pick parser, this cast accepts only a Double. Any other type
                        // is logged and the width is left unset.
                        media.setWidth((int)Math.round((double)item.get("width")));
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    try{
                        media.setHeight((int)Math.round((double)item.get("height")));
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    selected.add(media);
                }
            }
        }
        //是否通过dispatch方式打开预览页面
        boolean is_dispatch = true;
        // Flags that are missing or not Boolean keep their defaults silently: true for is_dispatch
        // and false for the rest.
        try {
            is_dispatch = (boolean) map.get("is_dispatch");
        } catch (Exception e) {
        }

        //资源预览是否可以获取大图并下载
        boolean can_download = false;
        try {
            can_download = (boolean) map.get("can_download");
        } catch (Exception e) {
        }

        //是否显示序号
        boolean show_position = false;
        try {
            show_position = (boolean) map.get("show_position");
        } catch (Exception e) {
        }

        //是否原图资源显示
        boolean huge_mode = false;
        try {
            huge_mode = (boolean) map.get("huge_mode");
        } catch (Exception e) {
        }

        if(is_dispatch){
            MediaSelector.previewMediaDispatch(activity, position, selected, can_download, show_position, huge_mode);
        }else{
            MediaSelector.previewMedia(activity, position, selected, can_download, show_position, huge_mode);
        }
        HashMap<String, String> successMap = new HashMap<>();
        successMap.put("code", "0");
        successMap.put("message", "success");
        callback.onSuccess(successMap);
    }

    /**
     * Saves the image at "url" through ImageSaver and replies with the saved file's path. Failure
     * codes here are Integers, except in the no-activity case, which sends the String "-1" like
     * the other handlers.
     */
    private void handleSaveImage(HashMap map, IResultCallback callback){
        Activity activity = getCurrentActivity();
        if(activity == null){
            HashMap<String, String> failMap = new HashMap<>();
            failMap.put("code", "-1");
            failMap.put("message", "Activity doesn't exist");
            callback.onFailed(failMap);
            return;
        }
        if(map == null){
            HashMap<String, Object> failMap = new HashMap<>();
            failMap.put("code", -1);
            failMap.put("message", "map is null");
            callback.onFailed(failMap);
            return;
        }
        String urlStr = "";
        if(map.containsKey("url")){
            urlStr = (String) map.get("url");
        }
        // 读取参数，进行类型合法判断
        if(TextUtils.isEmpty(urlStr)){
            HashMap<String, Object> failMap = new HashMap<>();
            failMap.put("code", -1);
            failMap.put("message", "url is empty");
            callback.onFailed(failMap);
            return;
        }
        // The listener turns a success that has no file into failure code -9999, so a success
        // reply always carries a path in "data".
        ImageSaver.saveImage(activity, urlStr, new ISaveImageListener() {
            @Override
            public void onSuccess(int code, File image) {
                HashMap<String, Object> successMap = new HashMap<>();
                if(image != null){
                    successMap.put("code", code);
                    successMap.put("message", "success");
                    successMap.put("data", image.getAbsolutePath());
                    callback.onSuccess(successMap);
                }else{
                    HashMap<String, Object> failMap = new HashMap<>();
                    failMap.put("code", -9999);
                    failMap.put("message", "image is null");
                    callback.onFailed(failMap);
                }
            }

            @Override
            public void onFail(int code, String message) {
                HashMap<String, Object> failMap = new HashMap<>();
                // The code and message from ImageSaver are passed on unchanged.
                failMap.put("code", code);
                failMap.put("message", message);
                callback.onFailed(failMap);
            }
        });
    }

    @Override
    public String getName() {
        return TAG;
    }

    @Override
    public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        return false;
    }

}
