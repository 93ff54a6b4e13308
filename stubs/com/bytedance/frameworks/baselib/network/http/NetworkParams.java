package com.bytedance.frameworks.baselib.network.http;

import java.util.Map;

/**
 * Stand-in for the maker's network library, a small working replacement: the common request
 * parameters (device, app, network) come from the provider that the host app registers.
 */
public final class NetworkParams {
    /** Fills the common parameters; registered by the host app. */
    public interface CommonParamsProvider {
        void putCommonParams(Map<String, String> params, boolean isApi);
    }

    private static volatile CommonParamsProvider provider;

    private NetworkParams() {
    }

    public static void setCommonParamsProvider(CommonParamsProvider commonParamsProvider) {
        provider = commonParamsProvider;
    }

    /** Puts the common parameters into params; nothing while no provider is registered. */
    public static void putCommonParams(Map<String, String> params, boolean isApi) {
        CommonParamsProvider p = provider;
        if (p != null) {
            p.putCommonParams(params, isApi);
        }
    }
}
