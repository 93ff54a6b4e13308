/*
 * Exposes two promise-based methods to React Native JavaScript. Each takes a map holding
 * targetOpenId and hostOpenId, checks both strings, and forwards them to the IGameRoomService
 * obtained from ModuleManager. followDouYinUser calls followAwemeUser, and
 * checkDouYinFollowingStatus calls getGameCardData. Each anonymous ICallback turns the service's
 * answer into a plain map and resolves the caller's promise with it. Bad input and service errors
 * resolve rather than reject, so JavaScript has to read the code field to tell outcomes apart: 0
 * on success, otherwise -1 or the service's own code.
 */
package com.bytedance.ttgame.module.rn.modules;

import android.text.TextUtils;

import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.module.gameroom.api.IGameRoomService;
import com.bytedance.ttgame.module.gameroom.api.result.AwemeProfileDataResult;
import com.bytedance.ttgame.module.gameroom.api.result.CommonResult;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

import javax.annotation.Nonnull;

import timber.log.Timber;

public class RNCircleModule extends ReactContextBaseJavaModule {

    /**
     * Log tag passed to Timber for each message this module writes, including those written from
     * inside the anonymous callbacks.
     */
    private static final String TAG = "RNCircleModule";
    /**
     * Returned by getName; React Native registers the module under this string, so JavaScript
     * callers that look it up by name depend on it staying unchanged.
     */
    private static final String MODULE_NAME = "RNCircleModule";
    /**
     * Passed to every PatchProxy.proxy check in this class, including those in the anonymous
     * callbacks; a non-null result from such a check makes that method return without running its
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public RNCircleModule(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
    }

    /**
     * openId关注抖音号
     */
    @ReactMethod
    public void followDouYinUser(ReadableMap argMap, Promise promise) {
        // A non-null PatchProxy result returns here, before any validation happens and before the
        // promise is touched.
        if (PatchProxy.proxy(new Object[]{argMap, promise}, this, changeQuickRedirect, false, "97ee78a33e5f019cc442d3dca218258a") != null) {
            return;
        }
        // A null argument map resolves at once with code -1 and isFollowed false instead of
        // rejecting, so JavaScript gets the same map shape as on a service failure.
        if (argMap == null) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("code",-1);
            map.put("message","params null");
            map.put("isFollowed",false);
            promise.resolve(Arguments.makeNativeMap(map));
            Timber.tag(TAG).i("followDouYinUser params null!");
            return;
        }
        // The string casts throw ClassCastException if JavaScript sends a non-string id, and the
        // catch only logs it. A failed cast leaves that id at "", and a missing key yields null,
        // so the emptiness check below still stops the call.
        HashMap<String, Object> params = argMap.toHashMap();
        String targetOpenId = "";
        String hostOpenId = "";
        try {
            targetOpenId = (String) params.get("targetOpenId");
            hostOpenId = (String) params.get("hostOpenId");
        } catch (Exception ex) {
            Timber.tag(TAG).e("parse exception:", ex);
        }
        // TextUtils.isEmpty is true for both null and "", so a missing key, an empty string or a
        // failed cast all end here with message "openId null".
        if (TextUtils.isEmpty(targetOpenId) || TextUtils.isEmpty(hostOpenId)) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("code",-1);
            map.put("message","openId null");
            map.put("isFollowed",false);
            promise.resolve(Arguments.makeNativeMap(map));
            Timber.tag(TAG).i("followDouYinUser openId null!");
            return;
        }
        // The service is looked up from ModuleManager on each call. The host id is passed first
        // and the target id second.
        IGameRoomService gameRoomService = ModuleManager.INSTANCE.getService(IGameRoomService.class);
        if (gameRoomService != null) {
            // The anonymous callback captures promise, and each of its paths resolves it exactly
            // once; JavaScript's await finishes only when onSuccess or onFailed runs.
            gameRoomService.followAwemeUser(hostOpenId,targetOpenId,new ICallback<CommonResult>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(CommonResult data) {
                    if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, "e2e47e373b8fa208e7c90d97b338ed6e") != null) {
                        return;
                    }
                    // 关注成功
                    handleFollowSuccess(data);
                }

                @Override
                public void onFailed(CommonResult data) {
                    if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, "8ebe11fb87a0e5d51f9a2bf0ed0333c0") != null) {
                        return;
                    }
                    // 关注失败
                    handleFollowFailure(data);
                }

                // Ignores the contents of the CommonResult and resolves with a fixed map: code 0,
                // message "success", isFollowed true.
                public void handleFollowSuccess(CommonResult awemeCommonResult) {
                    if (PatchProxy.proxy(new Object[]{awemeCommonResult}, this, changeQuickRedirect, false, "3e1c165cc3b599514492f41c992677e0") != null) {
                        return;
                    }
                    Timber.tag(TAG).i("handleFollowDouYinUser onSuccess!");
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("code",0);
                    map.put("message","success");
                    map.put("isFollowed",true);
                    WritableNativeMap writableMap = Arguments.makeNativeMap(map);
                    promise.resolve(writableMap);
                }

                // Copies the service's code and message when a result object is present. A null
                // result falls back to code -1 and an empty message, giving {code:-1, message:"",
                // isFollowed:false}.
                public void handleFollowFailure(CommonResult awemeCommonResult) {
                    if (PatchProxy.proxy(new Object[]{awemeCommonResult}, this, changeQuickRedirect, false, "eaf6350dd06e9f900758c81fefcf02a5") != null) {
                        return;
                    }
                    int errCode = -1;
                    if (awemeCommonResult != null) {
                        errCode = awemeCommonResult.getCode();
                    }
                    String msg = "";
                    if (awemeCommonResult != null) {
                        msg = awemeCommonResult.getMsg();
                    }
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("code",errCode);
                    map.put("message",msg);
                    map.put("isFollowed",false);
                    WritableNativeMap writableMap = Arguments.makeNativeMap(map);
                    promise.resolve(writableMap);
                    Timber.tag(TAG).i("handleFollowDouYinUser onFailed errCode" + errCode + ", msg:" + msg);

                }
            });
        }
    }

    /**
     * 查询关注状态
     */
    @ReactMethod
    public void checkDouYinFollowingStatus(ReadableMap argMap, Promise promise) {
        if (PatchProxy.proxy(new Object[]{argMap, promise}, this, changeQuickRedirect, false, "9d9d308a8ae888687be4611422affe72") != null) {
            return;
        }
        // Same null-map guard as in followDouYinUser, but this method's maps use result and
        // isFollowing instead of message and isFollowed, so the two methods answer with different
        // keys.
        if (argMap == null) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("code",-1);
            map.put("result",-1);
            map.put("isFollowing",false);
            promise.resolve(Arguments.makeNativeMap(map));
            Timber.tag(TAG).i("checkDouYinFollowingStatus params null!");
            return;
        }
        // Parsing and emptiness rules match followDouYinUser: missing, empty or non-string ids
        // resolve with code -1 and result -1.
        HashMap<String, Object> params = argMap.toHashMap();
        String targetOpenId = "";
        String hostOpenId = "";
        try {
            targetOpenId = (String) params.get("targetOpenId");
            hostOpenId = (String) params.get("hostOpenId");
        } catch (Exception ex) {
            Timber.tag(TAG).e("parse exception:", ex);
        }
        if (TextUtils.isEmpty(targetOpenId) || TextUtils.isEmpty(hostOpenId)) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("code",-1);
            map.put("result",-1);
            map.put("isFollowing",false);
            promise.resolve(Arguments.makeNativeMap(map));
            Timber.tag(TAG).i("checkDouYinFollowingStatus openId null!");
            return;
        }
        IGameRoomService gameRoomService = ModuleManager.INSTANCE.getService(IGameRoomService.class);
        if (gameRoomService != null) {
            // The literal 1 is passed through to getGameCardData unchanged; of the returned
            // profile, only the followTarget field is used here.
            gameRoomService.getGameCardData(hostOpenId,targetOpenId,1,new ICallback<AwemeProfileDataResult>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(AwemeProfileDataResult data) {
                    if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, "26c9d5dc8fdd4ae95079b527b8e0ecbb") != null) {
                        return;
                    }
                    // 拿到卡片信息
                    handleFollowingSuccess(data);
                }

                @Override
                public void onFailed(AwemeProfileDataResult data) {
                    if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, "e36f6dc9be5b1f29fea62f727150df6c") != null) {
                        return;
                    }
                    // 失败
                    handleFollowingFailure(data);
                }

                // Walks result → userData → baseInfo with null checks. Any missing level leaves
                // target at -1 while code is still reported as 0.
                public void handleFollowingSuccess(AwemeProfileDataResult awemeProfileDataResult) {
                    if (PatchProxy.proxy(new Object[]{awemeProfileDataResult}, this, changeQuickRedirect, false, "b36b290955f8bed0f4ed9e3bfc36614d") != null) {
                        return;
                    }
                    int target = -1;
                    if (awemeProfileDataResult != null && awemeProfileDataResult.getUserData() != null && awemeProfileDataResult.getUserData().getBaseInfo() != null) {
                        target = awemeProfileDataResult.getUserData().getBaseInfo().getFollowTarget();
                    }
                    Timber.tag(TAG).i("checkDouYinFollowingStatus onSuccess target:" + target);
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("code",0);
                    map.put("result",target);
                    // isFollowing is true only for followTarget 1 or 2. For example, target 0
                    // resolves {code:0, result:0, isFollowing:false}, and a missing baseInfo gives
                    // {code:0, result:-1, isFollowing:false}.
                    map.put("isFollowing",target== 1 || target== 2);
                    WritableNativeMap writableMap = Arguments.makeNativeMap(map);
                    promise.resolve(writableMap);
                }

                // Unlike handleFollowFailure, the service message is only logged and not put in
                // the map, and result is always -1 here.
                public void handleFollowingFailure(AwemeProfileDataResult awemeProfileDataResult) {
                    if (PatchProxy.proxy(new Object[]{awemeProfileDataResult}, this, changeQuickRedirect, false, "defada07143b4bf8a13282dba70573fc") != null) {
                        return;
                    }
                    int errCode = -1;
                    if (awemeProfileDataResult != null) {
                        errCode = awemeProfileDataResult.getCode();
                    }
                    String msg = "";
                    if (awemeProfileDataResult != null) {
                        msg = awemeProfileDataResult.getMsg();
                    }
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("code",errCode);
                    map.put("result",-1);
                    map.put("isFollowing",false);
                    WritableNativeMap writableMap = Arguments.makeNativeMap(map);
                    promise.resolve(writableMap);
                    Timber.tag(TAG).i("checkDouYinFollowingStatus onFailed errCode" + errCode + ", msg:" + msg);
                }
            });
        }
    }
    /**
     * React Native exposes the module to JavaScript under this string, which is how
     * followDouYinUser and checkDouYinFollowingStatus are reached.
     */
    @Nonnull
    @Override
    public String getName() {
        return MODULE_NAME;
    }

}
