/*
 * Holds a fixed registry from fully qualified service interface names to the fully qualified names
 * of the classes that implement them, built once when the class is initialized. The static block
 * fills the single public map, and from then on readers look up an interface name and receive an
 * array of implementation class names as plain strings. Nothing in this class loads, checks or
 * instantiates those classes, so a name that does not resolve only surfaces wherever the strings
 * are later used. The private constructor leaves the static map as the only point of access, and
 * no call order is needed beyond the class having been initialized, which the JVM guarantees
 * before the field is first read.
 */
package com.bytedance.ttgame.library.module_manager.servicemap;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps service interface class names to the class names of their proxy implementations.
 */
public class __GSDKServiceMap__ {
    /**
     * Keyed by interface name, with an array as each value so one interface can list several
     * implementations; every entry except the third-party authorization one holds exactly one
     * name. Because this is a plain HashMap, Map.get returns null for an interface that was never
     * registered, and iteration follows hash order rather than the order of the put calls below.
     * The final modifier fixes only the reference, not the contents.
     */
    public static final Map<String, String[]> serviceMap = new HashMap<>();

    static {
        // Runs once during class initialization, so the map is complete before any outside code
        // can read the field. Each put here uses a distinct key. If two calls ever used the same
        // interface name, the later array would replace the earlier one rather than merge with it.
        // Adding an implementation to an interface that is already listed therefore means
        // extending its array, not adding another put.
        serviceMap.put("com.bytedance.ttgame.module.pay.api.ITTPayService", new String[]{"com.bytedance.ttgame.module.pay.Proxy__TTPayService"});
        serviceMap.put("com.bytedance.ttgame.module.loccom.api.ILocationCommonService", new String[]{"com.bytedance.ttgame.module.loccom.impl.Proxy__LocationCommonService"});
        serviceMap.put("com.bytedance.ttgame.module.notice.api.INoticeService", new String[]{"com.bytedance.ttgame.module.notice.Proxy__NoticeService"});
        serviceMap.put("com.bytedance.ttgame.module.godzilla.api.IGodzillaService", new String[]{"com.bytedance.ttgame.module.godzilla.impl.Proxy__GodzillaService"});
        serviceMap.put("com.bytedance.ttgame.module.compliance.api.realname.IRealNameService", new String[]{"com.bytedance.ttgame.module.compliance.impl.realname.Proxy__RealNameService"});
        // This is the only entry with more than one implementation: four class names share one
        // interface and keep their array order. A reader that wants all of them must iterate the
        // array, while one that takes index 0 gets only the leftmost name. For example,
        // values.length is 4 for this key and 1 for every other key.
        serviceMap.put("com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService", new String[]{"com.bytedance.ttgame.sdk.module.account.platform.douyin.Proxy__DouyinAuthorizeService", "com.bytedance.ttgame.sdk.module.account.platform.taptap.Proxy__TaptapAuthorizeService", "com.bytedance.ttgame.sdk.module.account.platform.onekey.Proxy__OnekeyAuthorizeService", "com.bytedance.ttgame.sdk.module.account.platform.toutiao.Proxy__ToutiaoAuthorizeService"});
        serviceMap.put("com.bytedance.ttgame.module.account.toutiao.account.api.ITTCloudGameService", new String[]{"com.bytedance.ttgame.channel.cloudgame.Proxy__TTCloudGameService"});
        serviceMap.put("com.bytedance.ttgame.module.compliance.api.permission.IPermissionService", new String[]{"com.bytedance.ttgame.module.compliance.impl.permission.Proxy__PermissionService"});
        serviceMap.put("com.bytedance.ttgame.module.rn.api.IGumihoService", new String[]{"com.bytedance.ttgame.module.rn.Proxy__GumihoService"});
        serviceMap.put("com.bytedance.ttgame.module.account.toutiao.account.api.ITTCloudGamePayService", new String[]{"com.bytedance.ttgame.channel.cloudgame.Proxy__TTCloudGamePayService"});
        // Interface and implementation need not share a package: here an interface under
        // main.internal is served by a class under core. Moving or renaming either class therefore
        // means editing the matching string here by hand, because the compiler does not check
        // these literals.
        serviceMap.put("com.bytedance.ttgame.main.internal.cache.ICacheService", new String[]{"com.bytedance.ttgame.core.cache.Proxy__CacheService"});
        serviceMap.put("com.bytedance.ttgame.main.internal.net.TTHttpApi", new String[]{"com.bytedance.ttgame.core.net.Proxy__TTHttpApiImpl"});
        serviceMap.put("com.bytedance.ttgame.module.crash.api.ICrashService", new String[]{"com.bytedance.ttgame.module.crash.Proxy__CrashService"});
        serviceMap.put("com.bytedance.ttgame.module.gameprotect.api.ISecureService", new String[]{"com.bytedance.ttgame.module.gameprotect.impl.Proxy__SecureService"});
        // An interface from one package tree can be served by a class in an unrelated one, as with
        // this account error handler. Lookups depend only on the exact key string, never on where
        // the implementation lives.
        serviceMap.put("com.bytedance.ttgame.module.account.toutiao.account.api.ITTAccountErrorHandleService", new String[]{"com.bytedance.ttgame.sdk.module.account.utils.Proxy__TTAccountErrorHandleService"});
        serviceMap.put("com.bytedance.ttgame.module.rating.api.IRatingService", new String[]{"com.bytedance.ttgame.module.rating.Proxy__RatingService"});
        serviceMap.put("com.bytedance.ttgame.rocketapi.usercenter.IUserCenterService", new String[]{"com.bytedance.ttgame.module.usercenter.Proxy__UserCenterService"});
        serviceMap.put("com.bytedance.ttgame.main.internal.lifecycle.ILifecycleService", new String[]{"com.bytedance.ttgame.core.lifecycle.Proxy__LifecycleService"});
        serviceMap.put("com.bytedance.ttgame.module.compliance.api.antiaddiction.IAntiAddictionService", new String[]{"com.bytedance.ttgame.module.compliance.impl.antiaddiction.Proxy__AntiAddictionService"});
        serviceMap.put("com.bytedance.ttgame.module.share.api.IShareService", new String[]{"com.bytedance.ttgame.module.share.Proxy__ShareService"});
        serviceMap.put("com.bytedance.ttgame.module.account.api.IAccountAppLogTransfer", new String[]{"com.bytedance.ttgame.module.account.Proxy__AccountAppLogTransfer"});
        serviceMap.put("com.bytedance.ttgame.module.upgrade.api.IUpgradeService", new String[]{"com.bytedance.ttgame.module.upgrade.Proxy__UpgradeService"});
        serviceMap.put("com.bytedance.ttgame.module.gameinfo.api.IGameInfoService", new String[]{"com.bytedance.ttgame.module.gameinfo.Proxy__GameInfoService"});
        serviceMap.put("com.bytedance.ttgame.module.vtranslate.api.IVoiceTranslateService", new String[]{"com.bytedance.ttgame.module.vtranslate.Proxy__VoiceTranslateService"});
        serviceMap.put("com.bytedance.ttgame.module.rn.api.IRUService", new String[]{"com.bytedance.ttgame.module.rn.Proxy__RUService"});
        serviceMap.put("com.bytedance.ttgame.main.internal.log.IGLogService", new String[]{"com.bytedance.ttgame.core.log.Proxy__GLogService"});
        serviceMap.put("com.bytedance.ttgame.module.share.IWXShareService", new String[]{"com.bytedance.ttgame.module.share.Proxy__WXShareService"});
        serviceMap.put("com.bytedance.ttgame.module.rn.api.IRNEngineService", new String[]{"com.bytedance.ttgame.module.rn.Proxy__RNEngineService"});
        serviceMap.put("com.bytedance.ttgame.module.account.api.IAccountErrorHandleService", new String[]{"com.bytedance.ttgame.module.account.channel.toutiao.Proxy__AccountErrorHandleService"});
        serviceMap.put("com.bytedance.ttgame.main.internal.net.IRetrofitService", new String[]{"com.bytedance.ttgame.core.net.Proxy__RetrofitService"});
        serviceMap.put("com.bytedance.ttgame.module.pay.api.IPayService", new String[]{"com.bytedance.ttgame.module.pay.Proxy__PayService"});
        serviceMap.put("com.bytedance.ttgame.module.account.link.ILinkService", new String[]{"com.bytedance.ttgame.module.account.link.Proxy__LinkService"});
        serviceMap.put("com.bytedance.ttgame.module.share.IWBShareService", new String[]{"com.bytedance.ttgame.module.share.Proxy__WBShareService"});
        // The value here names a channel class rather than a module service. The map does not
        // distinguish kinds of implementation; it only pairs an interface string with an array of
        // class-name strings.
        serviceMap.put("com.bytedance.ttgame.rocketapi.IRocketCnMiniApi", new String[]{"com.bytedance.ttgame.channel.Proxy__RocketCnMiniChannel"});
        serviceMap.put("com.bytedance.ttgame.module.share.IQQShareService", new String[]{"com.bytedance.ttgame.module.share.Proxy__QQShareService"});
        serviceMap.put("com.bytedance.ttgame.module.webview.api.IWebViewService", new String[]{"com.bytedance.ttgame.module.webview.Proxy__WebViewService"});
        serviceMap.put("com.bytedance.ttgame.module.account.passport.IBdTuringService", new String[]{"com.bytedance.ttgame.module.account.passport.Proxy__BdTruingImpl"});
        serviceMap.put("com.bytedance.ttgame.main.internal.ICoreInternalService", new String[]{"com.bytedance.ttgame.core.coreservice.Proxy__CoreInternalService"});
        serviceMap.put("com.bytedance.ttgame.module.compliance.api.privacy.IPrivacyService", new String[]{"com.bytedance.ttgame.module.compliance.impl.privacy.Proxy__PrivacyService"});
        serviceMap.put("com.bytedance.ttgame.main.internal.applog.IAppLogService", new String[]{"com.bytedance.ttgame.core.applog.Proxy__ApplogService"});
        serviceMap.put("com.bytedance.ttgame.main.internal.IMainInternalService", new String[]{"com.bytedance.ttgame.main.internal.Proxy__MainInternalService"});
        serviceMap.put("com.bytedance.ttgame.module.fileupload.api.IFileUploadService", new String[]{"com.bytedance.ttgame.module.fileupload.impl.Proxy__FileUploadService"});
        serviceMap.put("com.bytedance.ttgame.module.netdiagnose.api.INetDiagnoseService", new String[]{"com.bytedance.ttgame.module.netdiagnose.Proxy__NetDiagnoseService"});
        serviceMap.put("com.bytedance.ttgame.rocketapi.account.IAccountService", new String[]{"com.bytedance.ttgame.module.account.Proxy__AccountService"});
        serviceMap.put("com.bytedance.ttgame.module.voice.api.IVoiceMessageService", new String[]{"com.bytedance.ttgame.module.voice.Proxy__VoiceMessageService"});
        serviceMap.put("com.bytedance.ttgame.module.database.api.IDatabaseService", new String[]{"com.bytedance.ttgame.module.database.Proxy__DatabaseService"});
        serviceMap.put("com.bytedance.ttgame.module.push.api.IPushService", new String[]{"com.bytedance.ttgame.module.push.Proxy__PushService"});
        serviceMap.put("com.bytedance.ttgame.module.share.api.ISystemShareService", new String[]{"com.bytedance.ttgame.module.share.Proxy__SystemShareService"});
        serviceMap.put("com.bytedance.ttgame.sdk.module.account.api.ITTAccountService", new String[]{"com.bytedance.ttgame.sdk.module.account.Proxy__TTAccountService"});
        serviceMap.put("com.bytedance.ttgame.main.event.IEventService", new String[]{"com.bytedance.ttgame.core.event.Proxy__EventService"});
        serviceMap.put("com.bytedance.ttgame.module.share.IDYShareService", new String[]{"com.bytedance.ttgame.module.share.Proxy__DYShareService"});
        serviceMap.put("com.bytedance.ttgame.main.module.log.api.ILogService", new String[]{"com.bytedance.ttgame.module.log.impl.Proxy__LogService"});
        serviceMap.put("com.bytedance.ttgame.module.cloud.api.ICloudService", new String[]{"com.bytedance.ttgame.module.cloud.Proxy__CloudService"});
        serviceMap.put("com.bytedance.ttgame.module.abtest.api.IABTestService", new String[]{"com.bytedance.ttgame.module.abtest.impl.Proxy__ABTestService"});
        serviceMap.put("com.bytedance.ttgame.module.database.api.IUserInfoService", new String[]{"com.bytedance.ttgame.module.database.impl.Proxy__UserInfoService"});
        serviceMap.put("com.bytedance.ttgame.main.internal.IGameSdkConfigService", new String[]{"com.bytedance.ttgame.core.gamesdkconfig.Proxy__GameSdkConfigService"});
        serviceMap.put("com.bytedance.ttgame.module.rtc.api.IRtcService", new String[]{"com.bytedance.ttgame.module.rtc.Proxy__RtcService"});
        serviceMap.put("com.bytedance.ttgame.rocketapi.IRocketCnApi", new String[]{"com.bytedance.ttgame.channel.Proxy__BaseCnChannel"});
        serviceMap.put("com.bytedance.ttgame.module.database.api.IFusionUserInfoService", new String[]{"com.bytedance.ttgame.module.database.impl.Proxy__FusionUserInfoService"});
        serviceMap.put("com.bytedance.ttgame.main.internal.INetService", new String[]{"com.bytedance.ttgame.core.net.Proxy__NetService"});
        serviceMap.put("com.bytedance.ttgame.module.gpm.api.IGPMService", new String[]{"com.bytedance.ttgame.module.gpm.Proxy__GPMService"});
        serviceMap.put("com.bytedance.ttgame.module.database.api.ILuffySettingsService", new String[]{"com.bytedance.ttgame.module.database.impl.Proxy__LuffySettingsService"});
        serviceMap.put("com.bytedance.ttgame.module.rn.api.IRNService", new String[]{"com.bytedance.ttgame.module.rn.Proxy__RNService"});
        serviceMap.put("com.bytedance.ttgame.module.deeplink.api.IDeeplinkService", new String[]{"com.bytedance.ttgame.module.deeplink.Proxy__DeeplinkService"});
        serviceMap.put("com.bytedance.ttgame.module.cdkey.api.ICDKeyService", new String[]{"com.bytedance.ttgame.module.cdkey.Proxy__CDKeyService"});
        serviceMap.put("com.bytedance.ttgame.module.monitor.api.IMonitorService", new String[]{"com.bytedance.ttgame.module.monitor.impl.Proxy__MonitorService"});
        serviceMap.put("com.bytedance.ttgame.main.internal.sdkmonitor.ISdkMonitorLogService", new String[]{"com.bytedance.ttgame.core.sdkmonitor.Proxy__SdkMonitorLogService"});
        serviceMap.put("com.bytedance.ttgame.module.compliance.api.protocol.IProtocolService", new String[]{"com.bytedance.ttgame.module.compliance.impl.protocol.Proxy__ProtocolService"});
        // This is the last registration. New entries belong inside this static block so that they
        // are present by the time the class is first used.
        serviceMap.put("com.bytedance.ttgame.module.gameroom.api.IGameRoomService", new String[]{"com.bytedance.ttgame.module.gameroom.impl.Proxy__GameRoomService"});
    }

    /**
     * Private and empty so the class cannot be instantiated; all of its state lives in the static
     * field, so an instance would add nothing.
     */
    private __GSDKServiceMap__() {

    }
}
