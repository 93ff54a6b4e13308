/*
 * Holds a fixed lookup table from a library coordinate, written as group id and artifact id joined
 * by one colon, to that same coordinate with a version appended after a second colon. The one
 * public map is filled by the static initializer during class initialization, so any code that
 * reads the field sees every entry without calling a setup method first. Lookups match the whole
 * key string exactly, and a key that is not present yields null from get. The class cannot be
 * instantiated and keeps no state besides the map.
 */
package com.bytedance.ttgame.library.module_manager.wrappersmap;

import java.util.HashMap;
import java.util.Map;

/**
 * Serves only as a holder for the static map; no code in the class reads the map, so every lookup
 * happens in callers that reference the field directly through the class name.
 */
public class __GSDKWrappersMap__ {

    /**
     * Private and empty, so no outside code can create an instance; the class has no instance
     * fields, so an instance would carry nothing anyway. With no constructor visible outside the
     * class, no outside class can extend it either.
     */
    private __GSDKWrappersMap__() {
    }

    /**
     * The final modifier fixes only the reference, so the contents can still be changed through
     * put or remove by any code that reaches this public field. Reading the field triggers class
     * initialization because a Map is not a compile-time constant, so the static block below has
     * finished filling the map before the read returns. HashMap is not synchronized; the entries
     * written during class initialization are visible to all threads, but any later writes would
     * need outside coordination.
     */
    public static final Map<String, String> wrappersMap = new HashMap<>();

    static {
        // The block must come after the field declaration: static initializers run in source
        // order, so the field already holds an empty HashMap when the first put runs. Each value
        // here begins with its own key and a colon, so the version is whatever follows that
        // prefix. For this first entry, removing the key and the colon leaves
        // 1.0.1-alpha.6-1183a3c6.
        wrappersMap.put("com.bytedance.gsdk.gsdk.transplanted:luffy_db", "com.bytedance.gsdk.gsdk.transplanted:luffy_db:1.0.1-alpha.6-1183a3c6");
		// HashMap iteration order does not follow insertion order, so the order of these put calls
		// has no effect on lookups or on iteration. The only case where order matters is a
		// repeated key, because a later put silently replaces the earlier value and returns it,
		// and the return value is ignored here.
		wrappersMap.put("com.bytedance.caijing.gsdk.transplanted:dy-pay-sdk", "com.bytedance.caijing.gsdk.transplanted:dy-pay-sdk:0.0.2-alpha.30-2f20489a");
		wrappersMap.put("com.bytedance.caijing.gsdk.transplanted:base-server-event", "com.bytedance.caijing.gsdk.transplanted:base-server-event:6.6.5.1.1-bugfix-cd40c8b2");
		wrappersMap.put("com.ss.ttm.gsdk.transplanted:ttuploader", "com.ss.ttm.gsdk.transplanted:ttuploader:1.7.61.3-static-cc27e548");
		wrappersMap.put("com.bytedance.common.gsdk.transplanted:push", "com.bytedance.common.gsdk.transplanted:push:3.8.6-1163d8b2");
		// The artifact id in this key contains capital letters, and HashMap compares keys with
		// String.equals, which is case sensitive. A lookup with the same text in lower case finds
		// no entry and returns null, so callers must pass the coordinate with exactly this casing.
		wrappersMap.put("com.bytedance.hume.readapk.gsdk.transplanted:HumeSDK", "com.bytedance.hume.readapk.gsdk.transplanted:HumeSDK:1.1.3-osdk-8b8d77f4");
		wrappersMap.put("com.bytedance.ug.sdk.gsdk.transplanted:deeplink", "com.bytedance.ug.sdk.gsdk.transplanted:deeplink:1.0.3.2-bugfix-2f3b77d9");
		wrappersMap.put("com.bytedance.sdk.account.gsdk.transplanted:account-sdk-third-party", "com.bytedance.sdk.account.gsdk.transplanted:account-sdk-third-party:0.3.8.3-bugfix-69944da6");
		wrappersMap.put("com.bytedance.components.gsdk.transplanted:keep-alive-redirect", "com.bytedance.components.gsdk.transplanted:keep-alive-redirect:0.0.1-alpha.6-ttmain-6b3042b9");
		wrappersMap.put("com.bytedance.caijing.gsdk.transplanted:base-network", "com.bytedance.caijing.gsdk.transplanted:base-network:6.6.5.1.1-bugfix-d0934e38");
		wrappersMap.put("com.bytedance.fresco.gsdk.transplanted:AnimatedDrawable", "com.bytedance.fresco.gsdk.transplanted:AnimatedDrawable:1.13.34.6-d945575a");
		// Values are stored as plain text and no code in this class parses or compares them. The
		// map therefore defines no ordering between versions; a suffix such as the one on this
		// entry is kept exactly as written, with all its hyphens and dots.
		wrappersMap.put("com.bytedance.frameworks.apm.gsdk.transplanted:perf_block", "com.bytedance.frameworks.apm.gsdk.transplanted:perf_block:5.0.21.0-rc.22-only4grey-e0d417bb");
		wrappersMap.put("com.bytedance.frameworks.core.gsdk.transplanted:cloudmessage", "com.bytedance.frameworks.core.gsdk.transplanted:cloudmessage:5.0.21.0-rc.22-only4grey-6f49846f");
		wrappersMap.put("com.bytedance.ug.sdk.gsdk.transplanted:share-ui", "com.bytedance.ug.sdk.gsdk.transplanted:share-ui:2.4.1-rc.42-90b73208");
		wrappersMap.put("com.bytedance.frameworks.core.gsdk.transplanted:encrypt", "com.bytedance.frameworks.core.gsdk.transplanted:encrypt:1.3.0-rc.0-56f71d57");
		wrappersMap.put("com.bytedance.internal.ttgame.gsdk.transplanted:react-native-gesture-handler", "com.bytedance.internal.ttgame.gsdk.transplanted:react-native-gesture-handler:1.6.1-49400d41");
		wrappersMap.put("com.bytedance.frameworks.core.gsdk.transplanted:npth_api", "com.bytedance.frameworks.core.gsdk.transplanted:npth_api:1.0.0-ttp-f391cee2");
		wrappersMap.put("com.bytedance.frameworks.core.gsdk.transplanted:tt-applog-middleware", "com.bytedance.frameworks.core.gsdk.transplanted:tt-applog-middleware:0.0.5-bdd390b9");
		// The artifact ids network-ok3, network and network-cronet share a prefix within one group
		// id, but lookups match the full key. Asking for the coordinate ending in network returns
		// only its own value, never the ok3 or cronet entry.
		wrappersMap.put("com.bytedance.frameworks.baselib.gsdk.transplanted:network-ok3", "com.bytedance.frameworks.baselib.gsdk.transplanted:network-ok3:4.1.79.48-gsdk-b1296f06");
		wrappersMap.put("com.bytedance.ies.ugc.aweme.gsdk.transplanted:opensdk-common-internal", "com.bytedance.ies.ugc.aweme.gsdk.transplanted:opensdk-common-internal:5.13.2-a4ca0133");
		wrappersMap.put("com.bytedance.ug.sdk.gsdk.transplanted:share-douyin", "com.bytedance.ug.sdk.gsdk.transplanted:share-douyin:2.4.1-rc.42-2f9764b4");
		wrappersMap.put("com.bytedance.frameworks.apm.gsdk.transplanted:service", "com.bytedance.frameworks.apm.gsdk.transplanted:service:5.0.21.0-rc.22-only4grey-f1bb0a12");
		wrappersMap.put("com.bytedance.frameworks.gsdk.transplanted:gpm", "com.bytedance.frameworks.gsdk.transplanted:gpm:1.4.3-665a2814");
		wrappersMap.put("com.bytedance.common.gsdk.transplanted:push_common_lib", "com.bytedance.common.gsdk.transplanted:push_common_lib:3.8.6-9727b213");
		wrappersMap.put("com.bytedance.caijing.gsdk.transplanted:base-pay-alipay", "com.bytedance.caijing.gsdk.transplanted:base-pay-alipay:6.6.5.1.1-bugfix-fec03dcb");
		wrappersMap.put("com.bytedance.sdk.account.gsdk.transplanted:account_china_adapter_v3", "com.bytedance.sdk.account.gsdk.transplanted:account_china_adapter_v3:0.3.8.3-bugfix-d976dfca");
		wrappersMap.put("com.bytedance.ies.ugc.aweme.gsdk.transplanted:openfresco-china-internal", "com.bytedance.ies.ugc.aweme.gsdk.transplanted:openfresco-china-internal:0.0.3.chinainternal-57b16f1f");
		wrappersMap.put("com.bytedance.frameworks.baselib.gsdk.transplanted:ttnet", "com.bytedance.frameworks.baselib.gsdk.transplanted:ttnet:4.1.79.48-gsdk-7ccf5ec1");
		wrappersMap.put("com.bytedance.frameworks.apm.gsdk.transplanted:disk", "com.bytedance.frameworks.apm.gsdk.transplanted:disk:5.0.21.0-rc.22-only4grey-0fc23e3b");
		wrappersMap.put("com.bytedance.frameworks.core.gsdk.transplanted:monitor_perf", "com.bytedance.frameworks.core.gsdk.transplanted:monitor_perf:5.0.21.0-rc.22-only4grey-7278f9f8");
		wrappersMap.put("com.bytedance.news.common.gsdk.transplanted:settings-manager-v2", "com.bytedance.news.common.gsdk.transplanted:settings-manager-v2:2.10.10-uidSensitive-2b4f840f");
		wrappersMap.put("com.bytedance.fresco.gsdk.transplanted:cloudcontrol", "com.bytedance.fresco.gsdk.transplanted:cloudcontrol:1.13.34.6-6265e815");
		wrappersMap.put("com.bytedance.caijing.gsdk.transplanted:base-service", "com.bytedance.caijing.gsdk.transplanted:base-service:6.6.5.1.1-bugfix-cffdad47");
		// Version text is set per key, not per group: npth_alog here carries 2.0.0, while other
		// npth artifacts in the same group carry different suffixes such as 3.1.6-rc.67-g or
		// 1.0.2-ttp. Updating one artifact of a group therefore means editing only that key's
		// value.
		wrappersMap.put("com.bytedance.frameworks.core.gsdk.transplanted:npth_alog", "com.bytedance.frameworks.core.gsdk.transplanted:npth_alog:2.0.0-f9034e08");
		wrappersMap.put("com.ss.ttm.gsdk.transplanted:bduploader", "com.ss.ttm.gsdk.transplanted:bduploader:1.0.40.6-static-fc95c368");
		wrappersMap.put("com.bytedance.sdk.account.gsdk.transplanted:account_platform_china", "com.bytedance.sdk.account.gsdk.transplanted:account_platform_china:0.0.1.28-8a9e8d06");
		// The number of dot-separated segments in group ids varies; this one has one gsdk segment,
		// while the first entry has two. Colons, however, are regular: no artifact or group id
		// here contains a colon. So splitting a key on colons gives two parts, and splitting a
		// value gives three. Here the value splits into the group id, geckox and
		// 2.3.1-rc.0.1-bugfix-4f84d6f7.
		wrappersMap.put("com.bytedance.gsdk.transplanted:geckox", "com.bytedance.gsdk.transplanted:geckox:2.3.1-rc.0.1-bugfix-4f84d6f7");
		wrappersMap.put("com.bytedance.caijing.gsdk.transplanted:base-ui", "com.bytedance.caijing.gsdk.transplanted:base-ui:6.6.5.1.1-bugfix-a3b7d590");
		wrappersMap.put("com.bytedance.sdk.account.gsdk.transplanted:platform_toutiao", "com.bytedance.sdk.account.gsdk.transplanted:platform_toutiao:0.0.1.2-391022c8");
		wrappersMap.put("com.bytedance.common_business.gsdk.transplanted:device_register", "com.bytedance.common_business.gsdk.transplanted:device_register:2.16.9-rc.3-7618fab6");
		wrappersMap.put("com.bytedance.ies.social.base.gsdk.transplanted:downloader", "com.bytedance.ies.social.base.gsdk.transplanted:downloader:1.3.5.8-alpha.26-22c67c71");
		wrappersMap.put("com.bytedance.ug.sdk.gsdk.transplanted:huawei_referrer", "com.bytedance.ug.sdk.gsdk.transplanted:huawei_referrer:1.0.3.2-bugfix-03cd1e17");
		wrappersMap.put("com.bytedance.frameworks.baselib.gsdk.transplanted:utility", "com.bytedance.frameworks.baselib.gsdk.transplanted:utility:2.0.15-7ec1f067");
		wrappersMap.put("com.bytedance.frameworks.core.gsdk.transplanted:commonmonitor", "com.bytedance.frameworks.core.gsdk.transplanted:commonmonitor:5.0.21.0-rc.22-only4grey-9a790935");
		wrappersMap.put("com.bytedance.common.gsdk.transplanted:thanos_hpatch", "com.bytedance.common.gsdk.transplanted:thanos_hpatch:0.0.1-rc.3-92a55616");
		// This entry shares its group id with luffy_db above and luffy_extensions further down,
		// and the three carry alpha.7, alpha.6 and alpha.5 suffixes respectively. Sibling
		// artifacts do not have to share a version; each key's value records only its own.
		wrappersMap.put("com.bytedance.gsdk.gsdk.transplanted:luffy", "com.bytedance.gsdk.gsdk.transplanted:luffy:1.0.1-alpha.7-e62dd583");
		wrappersMap.put("com.sedna.gsdk.transplanted:sedna", "com.sedna.gsdk.transplanted:sedna:1.0.1-rc7-d673d6c7");
		wrappersMap.put("com.bytedance.frameworks.core.gsdk.transplanted:sdk_monitor", "com.bytedance.frameworks.core.gsdk.transplanted:sdk_monitor:2.0.39-e00159a8");
		// The version text contains the component 0049 with leading zeros. Because the value is a
		// String it is kept exactly as written; converting that component to a number would give
		// 49 and lose the zeros, so any code that rebuilds the coordinate must use the stored
		// text.
		wrappersMap.put("com.bytedance.ttwebview.gsdk.transplanted:sdk", "com.bytedance.ttwebview.gsdk.transplanted:sdk:113.0049.19-5b0a5f0b");
		wrappersMap.put("com.bytedance.sdk.account.gsdk.transplanted:account-sdk-extra-biz", "com.bytedance.sdk.account.gsdk.transplanted:account-sdk-extra-biz:0.3.8.3-bugfix-c83098f0");
		wrappersMap.put("com.bytedance.gsdk.transplanted:falconx", "com.bytedance.gsdk.transplanted:falconx:2.0.3-alpha.19-fd205b6b");
		wrappersMap.put("com.bytedance.usergrowth.gsdk.transplanted:device-info-json", "com.bytedance.usergrowth.gsdk.transplanted:device-info-json:1.8.0-alpha.5-9424db57");
		wrappersMap.put("com.bytedance.gamerecord.gsdk.transplanted:ulien_provider", "com.bytedance.gamerecord.gsdk.transplanted:ulien_provider:2.2.1-alpha.26-d7d07b4e");
		wrappersMap.put("com.bytedance.ug.sdk.gsdk.transplanted:PangolinSDK-double", "com.bytedance.ug.sdk.gsdk.transplanted:PangolinSDK-double:0.0.0.2-alpha.4-c0c320ba");
		wrappersMap.put("com.bytedance.ies.ugc.aweme.gsdk.transplanted:openokhttp-china-internal", "com.bytedance.ies.ugc.aweme.gsdk.transplanted:openokhttp-china-internal:0.0.2.chinainternal-6a65119e");
		wrappersMap.put("com.bytedance.sdk.account.gsdk.transplanted:tt-token-sdk", "com.bytedance.sdk.account.gsdk.transplanted:tt-token-sdk:0.3.8.3-bugfix-2ab06706");
		wrappersMap.put("com.bytedance.internal.ttgame.gsdk.transplanted:gsdk_gecko", "com.bytedance.internal.ttgame.gsdk.transplanted:gsdk_gecko:1.1.1-alpha.6-e9d08b46");
		wrappersMap.put("com.bytedance.librarian.gsdk.transplanted:librarian", "com.bytedance.librarian.gsdk.transplanted:librarian:0.1.6-c594777b");
		wrappersMap.put("com.bytedance.common_business.gsdk.transplanted:applog", "com.bytedance.common_business.gsdk.transplanted:applog:2.16.9-rc.3-30eb05d1");
		wrappersMap.put("com.bytedance.platform.gsdk.transplanted:thread", "com.bytedance.platform.gsdk.transplanted:thread:1.0.20-fe391d40");
		wrappersMap.put("com.bytedance.compression.gsdk.transplanted:zstd", "com.bytedance.compression.gsdk.transplanted:zstd:0.0.7.compress-05750b8b");
		wrappersMap.put("com.bytedance.frameworks.core.gsdk.transplanted:npth_apm", "com.bytedance.frameworks.core.gsdk.transplanted:npth_apm:5.0.21.0-rc.22-only4grey-5bbed239");
		wrappersMap.put("com.bytedance.gsdk.gsdk.transplanted:luffy_extensions", "com.bytedance.gsdk.gsdk.transplanted:luffy_extensions:1.0.1-alpha.5-8092097e");
		wrappersMap.put("com.bdcaijing.gsdk.transplanted:tfccsmsdk", "com.bdcaijing.gsdk.transplanted:tfccsmsdk:1.0.13-alpha.0-2af0e37a");
		wrappersMap.put("com.bytedance.platform.gsdk.transplanted:godzilla-lib", "com.bytedance.platform.gsdk.transplanted:godzilla-lib:3.0.3-rc.50-yz-f5f41679");
		wrappersMap.put("com.bytedance.sdk.account.gsdk.transplanted:account-sdk-special", "com.bytedance.sdk.account.gsdk.transplanted:account-sdk-special:0.3.8.3-bugfix-e0ad352a");
		// The artifact id account also appears under a second, different group id further down.
		// Since the key includes the group id, the two entries are distinct keys and neither
		// replaces the other; a lookup by artifact id alone could not tell them apart.
		wrappersMap.put("com.unicom.xiaowo.gsdk.transplanted:account", "com.unicom.xiaowo.gsdk.transplanted:account:5.1.1-ef82cee6");
		wrappersMap.put("com.bytedance.fresco.gsdk.transplanted:imagepipeline-okhttp3", "com.bytedance.fresco.gsdk.transplanted:imagepipeline-okhttp3:1.13.34.6-0d9c9f6f");
		wrappersMap.put("com.bytedance.frameworks.core.gsdk.transplanted:monitor_util", "com.bytedance.frameworks.core.gsdk.transplanted:monitor_util:5.0.21.0-rc.22-only4grey-7d0854eb");
		wrappersMap.put("com.bytedance.frameworks.baselib.gsdk.transplanted:network", "com.bytedance.frameworks.baselib.gsdk.transplanted:network:4.1.79.48-gsdk-31fae7be");
		wrappersMap.put("com.bytedance.sdk.account.gsdk.transplanted:account_platform", "com.bytedance.sdk.account.gsdk.transplanted:account_platform:0.0.1.28-617359a4");
		wrappersMap.put("com.bytedance.common.gsdk.transplanted:redbadge", "com.bytedance.common.gsdk.transplanted:redbadge:3.8.6-fb6c59c2");
		// The version text 337.703.006 is repeated on a second entry under a different group id.
		// Because every value starts with its own key, two entries with the same version text
		// still have different values. Values are unique whenever keys are, so the map can be
		// inverted without collisions.
		wrappersMap.put("com.ss.video.rtc.library.gsdk.transplanted:ByteAudio", "com.ss.video.rtc.library.gsdk.transplanted:ByteAudio:337.703.006-d24a6548");
		wrappersMap.put("com.bytedance.usergrowth.common.gsdk.transplanted:ug_data_common", "com.bytedance.usergrowth.common.gsdk.transplanted:ug_data_common:1.1.0-rc.0-9d1923e8");
		wrappersMap.put("com.bytedance.android.gsdk.transplanted:bytehook", "com.bytedance.android.gsdk.transplanted:bytehook:1.0.2-b0936434");
		wrappersMap.put("com.ss.android.download.gsdk.transplanted:download-ad-api", "com.ss.android.download.gsdk.transplanted:download-ad-api:1.8.0.1-2e16c822");
		wrappersMap.put("com.bytedance.frameworks.core.gsdk.transplanted:smartrouter-for-gsdk", "com.bytedance.frameworks.core.gsdk.transplanted:smartrouter-for-gsdk:1.0.0-alpha0-7dff99b8");
		wrappersMap.put("com.bytedance.fresco.gsdk.transplanted:animated-webp", "com.bytedance.fresco.gsdk.transplanted:animated-webp:1.13.34.7-ae67de13");
		wrappersMap.put("com.bytedance.gsdk.transplanted:shadowhook", "com.bytedance.gsdk.transplanted:shadowhook:1.0.4-7d9a092c");
		wrappersMap.put("com.bytedance.thirdparty.gsdk.transplanted:ss-retrofit2", "com.bytedance.thirdparty.gsdk.transplanted:ss-retrofit2:4.1.79.48-gsdk-55de19db");
		wrappersMap.put("com.bytedance.internal.ttgame.rn.gsdk.transplanted:bytern-ReactNativeSdk", "com.bytedance.internal.ttgame.rn.gsdk.transplanted:bytern-ReactNativeSdk:3.22.0-alpha.11-4774a91e");
		wrappersMap.put("com.bytedance.bdturing.gsdk.transplanted:setting", "com.bytedance.bdturing.gsdk.transplanted:setting:3.2.1.cn-rc.0-3a46c20e");
		wrappersMap.put("com.bytedance.caijing.gsdk.transplanted:integrated-counter-qrcode", "com.bytedance.caijing.gsdk.transplanted:integrated-counter-qrcode:6.6.5.1.1-bugfix-592833f8");
		wrappersMap.put("com.bytedance.ug.sdk.gsdk.transplanted:hidden_watermark", "com.bytedance.ug.sdk.gsdk.transplanted:hidden_watermark:2.0.0-alpha.1-71dd2b6a");
		wrappersMap.put("com.bytedance.ug.sdk.gsdk.transplanted:share-qq", "com.bytedance.ug.sdk.gsdk.transplanted:share-qq:2.4.1-rc.42-2e4da4ff");
		wrappersMap.put("com.bytedance.common.gsdk.transplanted:push_3rd_huawei_v4", "com.bytedance.common.gsdk.transplanted:push_3rd_huawei_v4:3.8.6-7c945f5d");
		wrappersMap.put("com.bytedance.frameworks.apm.gsdk.transplanted:util", "com.bytedance.frameworks.apm.gsdk.transplanted:util:5.0.21.0-rc.22-only4grey-3e8bf84a");
		wrappersMap.put("com.bytedance.fresco.gsdk.transplanted:webpsupport", "com.bytedance.fresco.gsdk.transplanted:webpsupport:1.13.34.7-cced9f1d");
		wrappersMap.put("com.bytedance.caijing.gsdk.transplanted:base-h5", "com.bytedance.caijing.gsdk.transplanted:base-h5:6.6.5.1.1-bugfix-040c6baa");
		wrappersMap.put("com.bytedance.security.gsdk.transplanted:BDSword", "com.bytedance.security.gsdk.transplanted:BDSword:1.5.0-alpha.6-395177d7");
		wrappersMap.put("com.oppo.push.gsdk.transplanted:opush", "com.oppo.push.gsdk.transplanted:opush:3.0.0-fb94ec30");
		wrappersMap.put("com.bytedance.frameworks.core.gsdk.transplanted:npth", "com.bytedance.frameworks.core.gsdk.transplanted:npth:3.1.6-rc.67-g-a2ce513d");
		wrappersMap.put("cn.com.chinatelecom.gsdk.transplanted:account", "cn.com.chinatelecom.gsdk.transplanted:account:3.8.12-ae3cef4f");
		wrappersMap.put("com.bytedance.ug.sdk.gsdk.transplanted:share-image-token", "com.bytedance.ug.sdk.gsdk.transplanted:share-image-token:2.4.1-rc.42-9ed41fde");
		wrappersMap.put("com.bytedance.sdk.account.gsdk.transplanted:platform_onekey_login", "com.bytedance.sdk.account.gsdk.transplanted:platform_onekey_login:0.0.1.8-rc.13-12c76342");
		wrappersMap.put("com.bytedance.caijing.gsdk.transplanted:base-settings", "com.bytedance.caijing.gsdk.transplanted:base-settings:6.6.5.1.1-bugfix-86b85adf");
		wrappersMap.put("com.ss.android.ugc.quota.gsdk.transplanted:BDNetworkTag", "com.ss.android.ugc.quota.gsdk.transplanted:BDNetworkTag:0.0.1-alpha.2-support-487a3af0");
		wrappersMap.put("com.ailab.byted.cert.gsdk.transplanted:byted_cert_adapter", "com.ailab.byted.cert.gsdk.transplanted:byted_cert_adapter:4.1.6-rc.5-44cf24d5");
		// The artifact id monitor also appears later under a different group id with a different
		// version text. Both entries stay in the map because their full keys differ; removing or
		// renaming one leaves the other untouched.
		wrappersMap.put("com.bytedance.frameworks.apm.gsdk.transplanted:monitor", "com.bytedance.frameworks.apm.gsdk.transplanted:monitor:5.0.21.0-rc.22-only4grey-9698dee3");
		// The keys ending in cronet-so and cronet share a group id, and one artifact id is a
		// prefix of the other. Exact key matching keeps them apart: a lookup for the key ending in
		// cronet never returns the cronet-so value, whichever order the two puts run in.
		wrappersMap.put("org.chromium.net.gsdk.transplanted:cronet-so", "org.chromium.net.gsdk.transplanted:cronet-so:4.1.79.48-gsdk-52dffd71");
		wrappersMap.put("com.bytedance.frameworks.core.gsdk.transplanted:npth_tools", "com.bytedance.frameworks.core.gsdk.transplanted:npth_tools:0.0.3-ttp-dbda5d14");
		// Three keys in this group share a prefix: frankie-for-sdk, frankie-for-sdk-sohotfix and
		// frankie-for-sdk-sohotfix-emulator. Their versions are alpha.87, alpha.6 and alpha.2
		// respectively, so matching by prefix instead of by the full key would return the wrong
		// version for two of them.
		wrappersMap.put("com.bytedance.hotfix.gsdk.transplanted:frankie-for-sdk-sohotfix", "com.bytedance.hotfix.gsdk.transplanted:frankie-for-sdk-sohotfix:1.0.0-alpha.6-af86024d");
		wrappersMap.put("com.ss.android.download.gsdk.transplanted:download-impl", "com.ss.android.download.gsdk.transplanted:download-impl:1.8.0.1-06cbf661");
		wrappersMap.put("com.bytedance.sync.gsdk.transplanted:sync", "com.bytedance.sync.gsdk.transplanted:sync:1.0.2-rc.5-e8d644a4");
		wrappersMap.put("com.bytedance.frameworks.apm.gsdk.transplanted:perf-base", "com.bytedance.frameworks.apm.gsdk.transplanted:perf-base:5.0.21.0-rc.22-only4grey-9b01625f");
		wrappersMap.put("com.ailab.byted.cert.gsdk.transplanted:byted_cert_sdk", "com.ailab.byted.cert.gsdk.transplanted:byted_cert_sdk:4.1.6-rc.5-e5d5870c");
		wrappersMap.put("com.bytedance.caijing.gsdk.transplanted:base-eventbus", "com.bytedance.caijing.gsdk.transplanted:base-eventbus:6.6.5.1.1-bugfix-4072e314");
		wrappersMap.put("com.ixigua.common.gsdk.transplanted:touchtileimageview", "com.ixigua.common.gsdk.transplanted:touchtileimageview:10.0.0.1-alpha.1-75cff295");
		wrappersMap.put("com.bytedance.hotfix.gsdk.transplanted:frankie-for-sdk-sohotfix-emulator", "com.bytedance.hotfix.gsdk.transplanted:frankie-for-sdk-sohotfix-emulator:1.0.0-alpha.2-f3c62bf8");
		wrappersMap.put("com.bytedance.gamerecord.gsdk.transplanted:ulien_audio", "com.bytedance.gamerecord.gsdk.transplanted:ulien_audio:2.2.1-alpha.26-9e2bca6e");
		wrappersMap.put("com.bytedance.frameworks.apm.gsdk.transplanted:foundation", "com.bytedance.frameworks.apm.gsdk.transplanted:foundation:5.0.21.0-rc.22-only4grey-39b3eded");
		wrappersMap.put("com.bytedance.ug.sdk.gsdk.transplanted:share-wechat", "com.bytedance.ug.sdk.gsdk.transplanted:share-wechat:2.4.1-rc.42-8d7253aa");
		wrappersMap.put("com.bytedance.common.gsdk.transplanted:service_manager", "com.bytedance.common.gsdk.transplanted:service_manager:3.8.6-2d32f1bb");
		// The bridge group holds authjsbridge, bridge, jsbridge and authbridge, each with its own
		// hash suffix after the shared 3.0.0-alpha.1.1-bugfix text. Only a full-key lookup selects
		// the right one, since bridge is a substring of all the others.
		wrappersMap.put("com.bytedance.sdk.bridge.gsdk.transplanted:authjsbridge", "com.bytedance.sdk.bridge.gsdk.transplanted:authjsbridge:3.0.0-alpha.1.1-bugfix-75f5c449");
		wrappersMap.put("com.bytedance.applog.gsdk.transplanted:monitor", "com.bytedance.applog.gsdk.transplanted:monitor:5.5.6-rc.57-abtest.1-bugfix-f9bd8524");
		wrappersMap.put("com.bytedance.bdturing.gsdk.transplanted:bdturing", "com.bytedance.bdturing.gsdk.transplanted:bdturing:3.2.1.cn-rc.0-88151991");
		wrappersMap.put("com.bytedance.internal.ttgame.rn.gsdk.transplanted:bytern-gumihoSdk", "com.bytedance.internal.ttgame.rn.gsdk.transplanted:bytern-gumihoSdk:3.23.0-alpha.2-bf434b2e");
		wrappersMap.put("com.bytedance.frameworks.core.gsdk.transplanted:npth_bt", "com.bytedance.frameworks.core.gsdk.transplanted:npth_bt:1.0.2-rc.0-58a7be68");
		wrappersMap.put("com.bytedance.sdk.account.gsdk.transplanted:opensdk-tt", "com.bytedance.sdk.account.gsdk.transplanted:opensdk-tt:0.0.2.8-rc.0-9920bc47");
		wrappersMap.put("com.bytedance.internal.ttgame.gsdk.transplanted:gsdk_sync", "com.bytedance.internal.ttgame.gsdk.transplanted:gsdk_sync:1.0.2-alpha.0-5fc82b70");
		wrappersMap.put("com.bytedance.sdk.account.gsdk.transplanted:platform_douyin", "com.bytedance.sdk.account.gsdk.transplanted:platform_douyin:0.0.1.8-24c3f04c");
		wrappersMap.put("com.bytedance.fresco.gsdk.transplanted:animated-base", "com.bytedance.fresco.gsdk.transplanted:animated-base:1.13.34.6-014d9982");
		wrappersMap.put("com.bytedance.fresco.gsdk.transplanted:fbcore", "com.bytedance.fresco.gsdk.transplanted:fbcore:1.13.34.6-dab2c442");
		wrappersMap.put("com.bytedance.internal.ttgame.gsdk.transplanted:react-native-video", "com.bytedance.internal.ttgame.gsdk.transplanted:react-native-video:5.2.1-aea5dfae");
		wrappersMap.put("com.bytedance.common.gsdk.transplanted:push_3rd_vivo", "com.bytedance.common.gsdk.transplanted:push_3rd_vivo:3.8.6-0fd71574");
		wrappersMap.put("com.bytedance.frameworks.apm.gsdk.transplanted:launch", "com.bytedance.frameworks.apm.gsdk.transplanted:launch:5.0.21.0-rc.22-only4grey-8ce1c9a9");
		wrappersMap.put("com.bytedance.ies.social.base.gsdk.transplanted:appdownloader", "com.bytedance.ies.social.base.gsdk.transplanted:appdownloader:1.3.5.8-alpha.5-cceae8af");
		wrappersMap.put("com.bytedance.sdk.account.gsdk.transplanted:account-sdk-core", "com.bytedance.sdk.account.gsdk.transplanted:account-sdk-core:0.3.8.3-bugfix-66cdc3f6");
		wrappersMap.put("com.taptap.sdk.gsdk.transplanted:TapCommon", "com.taptap.sdk.gsdk.transplanted:TapCommon:3.16.6-8a61a186");
		wrappersMap.put("com.bytedance.caijing.gsdk.transplanted:base-statusbar", "com.bytedance.caijing.gsdk.transplanted:base-statusbar:6.6.5.1.1-bugfix-3ed35043");
		wrappersMap.put("com.ss.android.download.gsdk.transplanted:download-api", "com.ss.android.download.gsdk.transplanted:download-api:1.8.0.1-217acb07");
		wrappersMap.put("com.bytedance.common.gsdk.transplanted:push_3rd_sync", "com.bytedance.common.gsdk.transplanted:push_3rd_sync:3.8.6-fbb5cdb2");
		wrappersMap.put("com.bytedance.frameworks.core.gsdk.transplanted:monitor_legacy", "com.bytedance.frameworks.core.gsdk.transplanted:monitor_legacy:5.0.21.0-rc.22-only4grey-fc76052c");
		wrappersMap.put("com.bytedance.caijing.gsdk.transplanted:base-context", "com.bytedance.caijing.gsdk.transplanted:base-context:6.6.5.1.1-bugfix-ec20e722");
		wrappersMap.put("com.bytedance.common.gsdk.transplanted:push_3rd_meizu", "com.bytedance.common.gsdk.transplanted:push_3rd_meizu:3.8.6-7b1705fb");
		wrappersMap.put("com.bytedance.frameworks.apm.gsdk.transplanted:graphics", "com.bytedance.frameworks.apm.gsdk.transplanted:graphics:5.0.21.0-rc.22-only4grey-902fcafa");
		wrappersMap.put("com.bytedance.component.silk.road.gsdk.transplanted:mohist-standard-tools", "com.bytedance.component.silk.road.gsdk.transplanted:mohist-standard-tools:0.0.5-a4e90e7f");
		wrappersMap.put("com.bytedance.keva.gsdk.transplanted:keva", "com.bytedance.keva.gsdk.transplanted:keva:1.6.5.SHARED.CXXAPI-alpha.35-ef8e667e");
		wrappersMap.put("com.bytedance.ug.sdk.gsdk.transplanted:fission_handler", "com.bytedance.ug.sdk.gsdk.transplanted:fission_handler:1.0.3.2-bugfix-acd20862");
		wrappersMap.put("com.ss.android.ugc.aweme.gsdk.transplanted:thor", "com.ss.android.ugc.aweme.gsdk.transplanted:thor:1.0.6-b1e62f8e");
		wrappersMap.put("com.bytedance.sdk.account.gsdk.transplanted:account-sdk-adapter", "com.bytedance.sdk.account.gsdk.transplanted:account-sdk-adapter:0.0.3-rc.4-612ded56");
		wrappersMap.put("com.bytedance.fresco.gsdk.transplanted:imagepipeline", "com.bytedance.fresco.gsdk.transplanted:imagepipeline:1.13.34.6-f02d5471");
		wrappersMap.put("com.bytedance.ug.sdk.gsdk.transplanted:praise_dialog_sdk_android", "com.bytedance.ug.sdk.gsdk.transplanted:praise_dialog_sdk_android:1.3.0-alpha.7-0948be61");
		wrappersMap.put("com.bytedance.sdk.account.gsdk.transplanted:platform_taptap", "com.bytedance.sdk.account.gsdk.transplanted:platform_taptap:0.0.4-rc.0-3356eb4e");
		wrappersMap.put("com.bytedance.caijing.gsdk.transplanted:base-pay", "com.bytedance.caijing.gsdk.transplanted:base-pay:6.6.5.1.1-bugfix-f64436bb");
		wrappersMap.put("com.bytedance.fresco.gsdk.transplanted:animated-gif", "com.bytedance.fresco.gsdk.transplanted:animated-gif:1.13.34.6-32751f91");
		// The word null inside this version text is an ordinary part of the string, not a Java
		// null. get returns the full non-null String for this key, so a null check on the result
		// distinguishes only a missing key, not this text.
		wrappersMap.put("com.bytedance.frameworks.core.gsdk.transplanted:npth_mira", "com.bytedance.frameworks.core.gsdk.transplanted:npth_mira:1.0.1-null-74835723");
		wrappersMap.put("com.bytedance.common.gsdk.transplanted:push_settings_manager", "com.bytedance.common.gsdk.transplanted:push_settings_manager:3.8.6-95dbb14b");
		wrappersMap.put("com.bytedance.caijing.gsdk.transplanted:integrated-api", "com.bytedance.caijing.gsdk.transplanted:integrated-api:6.6.5.1.1-bugfix-99b7e59a");
		wrappersMap.put("com.bytedance.permissions.gsdk.transplanted:permissions", "com.bytedance.permissions.gsdk.transplanted:permissions:0.0.1-alpha.1-ba88e4af");
		wrappersMap.put("com.bytedance.ies.ugc.aweme.gsdk.transplanted:dtfs", "com.bytedance.ies.ugc.aweme.gsdk.transplanted:dtfs:0.1.2-085a7e4c");
		wrappersMap.put("com.bytedance.caijing.gsdk.transplanted:base-pay-wxpay", "com.bytedance.caijing.gsdk.transplanted:base-pay-wxpay:6.6.5.1.1-bugfix-19f6fba2");
		wrappersMap.put("com.bytedance.sdk.bridge.gsdk.transplanted:bridge", "com.bytedance.sdk.bridge.gsdk.transplanted:bridge:3.0.0-alpha.1.1-bugfix-291c2e63");
		wrappersMap.put("com.bytedance.sdk.bridge.gsdk.transplanted:jsbridge", "com.bytedance.sdk.bridge.gsdk.transplanted:jsbridge:3.0.0-alpha.1.1-bugfix-924a920c");
		wrappersMap.put("com.ss.bytertc.gsdk.transplanted:VolcEngineRTC", "com.ss.bytertc.gsdk.transplanted:VolcEngineRTC:337.703.006-30979f3d");
		wrappersMap.put("com.bytedance.frameworks.core.gsdk.transplanted:npth_logcat", "com.bytedance.frameworks.core.gsdk.transplanted:npth_logcat:1.0.0-ttp-4269f3a2");
		wrappersMap.put("com.bytedance.game.gsdk.transplanted:anchor", "com.bytedance.game.gsdk.transplanted:anchor:0.1.4-7283603f");
		wrappersMap.put("com.bytedance.frameworks.apm.gsdk.transplanted:cpu", "com.bytedance.frameworks.apm.gsdk.transplanted:cpu:5.0.21.0-rc.22-only4grey-abaabeab");
		wrappersMap.put("com.bytedance.caijing.gsdk.transplanted:integrated-counter", "com.bytedance.caijing.gsdk.transplanted:integrated-counter:6.6.5.1.1-bugfix-7c20a8af");
		wrappersMap.put("com.bytedance.hotfix.gsdk.transplanted:frankie-for-sdk", "com.bytedance.hotfix.gsdk.transplanted:frankie-for-sdk:1.0.0-alpha.87-16bb3737");
		wrappersMap.put("com.bytedance.sdk.account.gsdk.transplanted:account-sdk-common-biz", "com.bytedance.sdk.account.gsdk.transplanted:account-sdk-common-biz:0.3.8.3-bugfix-73ee5282");
		wrappersMap.put("com.bytedance.common.gsdk.transplanted:push_3rd_mipush", "com.bytedance.common.gsdk.transplanted:push_3rd_mipush:3.8.6-b9433bc4");
		wrappersMap.put("com.bytedance.caijing.gsdk.transplanted:base-framework", "com.bytedance.caijing.gsdk.transplanted:base-framework:6.6.5.1.1-bugfix-77b824a4");
		wrappersMap.put("com.xiaomi.push.gsdk.transplanted:mipush", "com.xiaomi.push.gsdk.transplanted:mipush:5.0.8.1-9b3db8f4");
		wrappersMap.put("com.bytedance.frameworks.core.gsdk.transplanted:npth_dl", "com.bytedance.frameworks.core.gsdk.transplanted:npth_dl:1.1.0-3711eef9");
		wrappersMap.put("org.chromium.net.gsdk.transplanted:cronet", "org.chromium.net.gsdk.transplanted:cronet:4.1.79.48-gsdk-7a2b4a4e");
		wrappersMap.put("com.bytedance.common_business.gsdk.transplanted:alog", "com.bytedance.common_business.gsdk.transplanted:alog:2.0.5-4200a5ba");
		wrappersMap.put("com.bytedance.frameworks.apm.gsdk.transplanted:memory", "com.bytedance.frameworks.apm.gsdk.transplanted:memory:5.0.21.0-rc.22-only4grey-49adc064");
		wrappersMap.put("com.bytedance.common.gsdk.transplanted:push_notification", "com.bytedance.common.gsdk.transplanted:push_notification:3.8.6-ae5c042c");
		wrappersMap.put("com.bytedance.robust.gsdk.transplanted:robust", "com.bytedance.robust.gsdk.transplanted:robust:1.0.0-alpha.49-aa1ec854");
		wrappersMap.put("com.bytedance.internal.ttgame.rn.gsdk.transplanted:bytern-hermes", "com.bytedance.internal.ttgame.rn.gsdk.transplanted:bytern-hermes:1.0.2-release-10515d61");
		wrappersMap.put("com.bytedance.sliver.gsdk.transplanted:library", "com.bytedance.sliver.gsdk.transplanted:library:1.0.17-rc.4-738c004f");
		wrappersMap.put("com.bytedance.ug.sdk.gsdk.transplanted:share-base", "com.bytedance.ug.sdk.gsdk.transplanted:share-base:2.4.1-rc.42-e9fd1543");
		wrappersMap.put("com.bytedance.frameworks.baselib.gsdk.transplanted:network-cronet", "com.bytedance.frameworks.baselib.gsdk.transplanted:network-cronet:4.1.79.48-gsdk-68c84c72");
		wrappersMap.put("com.ailab.byted.cert.gsdk.transplanted:byted_cert_core", "com.ailab.byted.cert.gsdk.transplanted:byted_cert_core:4.1.6-rc.5-e8b1ab80");
		wrappersMap.put("com.bytedance.sdk.account.gsdk.transplanted:ug_sdk_bus", "com.bytedance.sdk.account.gsdk.transplanted:ug_sdk_bus:0.0.3-rc.4-bb0d28ae");
		wrappersMap.put("com.bytedance.sdk.bridge.gsdk.transplanted:authbridge", "com.bytedance.sdk.bridge.gsdk.transplanted:authbridge:3.0.0-alpha.1.1-bugfix-9a6887f4");
		wrappersMap.put("com.bytedance.caijing.gsdk.transplanted:integrated-counter-game", "com.bytedance.caijing.gsdk.transplanted:integrated-counter-game:6.6.5.1.1-bugfix-7d503235");
		wrappersMap.put("com.ss.mediakit.gsdk.transplanted:libvcn", "com.ss.mediakit.gsdk.transplanted:libvcn:4.0.22-net3-fd75c89b");
		wrappersMap.put("com.bytedance.frameworks.apm.gsdk.transplanted:slardar", "com.bytedance.frameworks.apm.gsdk.transplanted:slardar:5.0.21.0-rc.22-only4grey-dcafa7d2");
		wrappersMap.put("com.bytedance.ies.ugc.aweme.gsdk.transplanted:watson_stat", "com.bytedance.ies.ugc.aweme.gsdk.transplanted:watson_stat:0.0.1-alpha.13-94c13f07");
		// service-manager-ext and service-manager share a group id, and one name extends the
		// other. They carry 1.0.9 with different hash suffixes, and exact matching keeps their
		// values apart.
		wrappersMap.put("com.bytedance.news.common.gsdk.transplanted:service-manager-ext", "com.bytedance.news.common.gsdk.transplanted:service-manager-ext:1.0.9-5d6f0434");
		wrappersMap.put("com.bytedance.caijing.gsdk.transplanted:integrated-counter-dy-pay", "com.bytedance.caijing.gsdk.transplanted:integrated-counter-dy-pay:6.6.5.1.1-bugfix-bbbd05de");
		wrappersMap.put("com.bytedance.frameworks.apm.gsdk.transplanted:commonevent", "com.bytedance.frameworks.apm.gsdk.transplanted:commonevent:5.0.21.0-rc.22-only4grey-222703b8");
		wrappersMap.put("com.bytedance.sec.gsdk.transplanted:gameprotect-cnGame", "com.bytedance.sec.gsdk.transplanted:gameprotect-cnGame:1.19.1-eb2cc7cf");
		wrappersMap.put("com.bytedance.frameworks.core.gsdk.transplanted:npth_heap_track", "com.bytedance.frameworks.core.gsdk.transplanted:npth_heap_track:1.0.2-ttp-06926ae6");
		wrappersMap.put("com.bytedance.article.common.gsdk.transplanted:flipped", "com.bytedance.article.common.gsdk.transplanted:flipped:1.0.4-alpha.0-e032158b");
		wrappersMap.put("com.bytedance.fresco.gsdk.transplanted:nativeimagefilters", "com.bytedance.fresco.gsdk.transplanted:nativeimagefilters:1.13.34.6-0c368144");
		wrappersMap.put("com.bytedance.fresco.gsdk.transplanted:fresco", "com.bytedance.fresco.gsdk.transplanted:fresco:1.13.34.6-302a9a1e");
		wrappersMap.put("com.bytedance.ug.sdk.gsdk.transplanted:share-weibo", "com.bytedance.ug.sdk.gsdk.transplanted:share-weibo:2.4.1-rc.42-2f9f1520");
		wrappersMap.put("com.bytedance.sdk.account.gsdk.transplanted:account-sdk-bus", "com.bytedance.sdk.account.gsdk.transplanted:account-sdk-bus:0.0.1-alpha.3-ac474977");
		wrappersMap.put("com.bytedance.components.gsdk.transplanted:bdaudit-keep-alive", "com.bytedance.components.gsdk.transplanted:bdaudit-keep-alive:0.1.0-alpha.15-noknot-3e1ed2fe");
		wrappersMap.put("com.bytedance.common.gsdk.transplanted:wschannel", "com.bytedance.common.gsdk.transplanted:wschannel:1.4.0-rc.3-5d6133c8");
		wrappersMap.put("com.bytedance.frameworks.core.gsdk.transplanted:npth_core", "com.bytedance.frameworks.core.gsdk.transplanted:npth_core:3.1.6-rc.67-g-4ea3d0ba");
		wrappersMap.put("com.bytedance.frameworks.core.gsdk.transplanted:apm_api", "com.bytedance.frameworks.core.gsdk.transplanted:apm_api:5.0.17-25385518");
		wrappersMap.put("com.bytedance.frameworks.core.gsdk.transplanted:monitor_collector", "com.bytedance.frameworks.core.gsdk.transplanted:monitor_collector:5.0.21.0-rc.22-only4grey-36f0faba");
		wrappersMap.put("com.bytedance.frameworks.core.gsdk.transplanted:monitor_core", "com.bytedance.frameworks.core.gsdk.transplanted:monitor_core:5.0.21.0-rc.22-only4grey-27c8bd40");
		wrappersMap.put("com.bytedance.common.gsdk.transplanted:push_3rd_oppo", "com.bytedance.common.gsdk.transplanted:push_3rd_oppo:3.8.6-ae8bba94");
		wrappersMap.put("com.taptap.sdk.gsdk.transplanted:TapLogin", "com.taptap.sdk.gsdk.transplanted:TapLogin:3.16.6-339ee8c8");
		wrappersMap.put("com.bytedance.frameworks.apm.gsdk.transplanted:fps", "com.bytedance.frameworks.apm.gsdk.transplanted:fps:5.0.21.0-rc.22-only4grey-33424b6b");
		wrappersMap.put("com.bytedance.fresco.gsdk.transplanted:imagepipeline-base", "com.bytedance.fresco.gsdk.transplanted:imagepipeline-base:1.13.34.6-60263aa4");
		wrappersMap.put("com.bytedance.ies.ugc.aweme.gsdk.transplanted:openprofile-china-internal", "com.bytedance.ies.ugc.aweme.gsdk.transplanted:openprofile-china-internal:5.13.2-012eb0aa");
		wrappersMap.put("com.bytedance.frameworks.apm.gsdk.transplanted:fd", "com.bytedance.frameworks.apm.gsdk.transplanted:fd:5.0.21.0-rc.22-only4grey-ad66a200");
		wrappersMap.put("com.bytedance.caijing.gsdk.transplanted:base-theme", "com.bytedance.caijing.gsdk.transplanted:base-theme:6.6.5.1.1-bugfix-1666deeb");
		wrappersMap.put("com.bytedance.boringssl.so.gsdk.transplanted:boringssl-so", "com.bytedance.boringssl.so.gsdk.transplanted:boringssl-so:1.1.11-SM.2-a3044bfa");
		wrappersMap.put("com.bytedance.sec.gsdk.transplanted:tpssdk-client-android-java-ttgame", "com.bytedance.sec.gsdk.transplanted:tpssdk-client-android-java-ttgame:3.1.0-33a7761a");
		wrappersMap.put("com.bytedance.ies.ugc.aweme.gsdk.transplanted:opensdk-china-internal", "com.bytedance.ies.ugc.aweme.gsdk.transplanted:opensdk-china-internal:5.13.2-5cf7d096");
		wrappersMap.put("com.bytedance.frameworks.apm.gsdk.transplanted:hub", "com.bytedance.frameworks.apm.gsdk.transplanted:hub:5.0.21.0-rc.22-only4grey-3462bf57");
		wrappersMap.put("com.bytedance.frameworks.core.gsdk.transplanted:npth_gwp_asan", "com.bytedance.frameworks.core.gsdk.transplanted:npth_gwp_asan:1.0.2-ttp-2d706452");
		wrappersMap.put("com.bytedance.caijing.gsdk.transplanted:base-image-loader", "com.bytedance.caijing.gsdk.transplanted:base-image-loader:6.6.5.1.1-bugfix-32dda7f3");
		wrappersMap.put("com.bytedance.news.common.gsdk.transplanted:service-manager", "com.bytedance.news.common.gsdk.transplanted:service-manager:1.0.9-03b7a675");
		wrappersMap.put("com.bytedance.ug.sdk.gsdk.transplanted:clipboard_handler", "com.bytedance.ug.sdk.gsdk.transplanted:clipboard_handler:1.0.3.2-bugfix-2fb6bcfe");
		// Like the npth_mira entry, this version text contains the literal word null; both are
		// stored as ordinary strings. A caller that splits the value on hyphens gets null as one
		// of the pieces, as text.
		wrappersMap.put("com.bytedance.frameworks.core.gsdk.transplanted:npth_morpheus", "com.bytedance.frameworks.core.gsdk.transplanted:npth_morpheus:1.0.3-null-d51a5a6f");
		wrappersMap.put("com.bytedance.caijing.gsdk.transplanted:base-json-parser", "com.bytedance.caijing.gsdk.transplanted:base-json-parser:6.6.5.1.1-bugfix-0f884877");
		// Last put of the initializer; once it returns, class initialization is complete and the
		// map holds every entry above. If any statement in this block threw, initialization would
		// fail with ExceptionInInitializerError, and later uses of the class would fail with
		// NoClassDefFoundError instead of seeing a partial map.
		wrappersMap.put("com.bytedance.fresco.gsdk.transplanted:drawee", "com.bytedance.fresco.gsdk.transplanted:drawee:1.13.34.6-6067ea3a");
	}
}
