/*
 * Only a namespace: an Environment enum and a Config builder whose setters return the same Config,
 * so calls chain, e.g. new Config().setAppId(id).setEnvironment(Environment.ONLINE_CN). Config
 * does no validation. Unset fields stay null, and GsdkSyncChannel.init then leaves their keys out
 * of its connection info.
 */
package com.bytedance.ttgame.gsdksync;

/**
 * The settings of the SDK's sync channel (the long connection to its server): who connects (device,
 * install, app, version, channel) and to which environment.
 */
public class GsdkSyncManager {

    /** The server environment the channel connects to. */
    public enum Environment {
        /**
         * The channel sends the chosen constant's name(), so renaming a constant changes what the
         * server receives.
         */
        ONLINE_CN, SANDBOX_CN, BOE_CN, ONLINE_I18N_SG, ONLINE_I18N_VA, SANDBOX_I18N, BOE_I18N
    }

    /** The settings given to GsdkSyncChannel.init. */
    public static class Config {
        private String deviceId;
        private String installId;
        private String appId;
        private String appVersion;
        private String channel;
        private Environment environment;

        /**
         * Each setter returns this, so one Config is built by chaining; setting a field twice
         * keeps the last value.
         */
        public Config setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Config setInstallId(String installId) {
            this.installId = installId;
            return this;
        }

        public Config setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Config setAppVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public Config setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public Config setEnvironment(Environment environment) {
            this.environment = environment;
            return this;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public String getInstallId() {
            return installId;
        }

        public String getAppId() {
            return appId;
        }

        public String getAppVersion() {
            return appVersion;
        }

        public String getChannel() {
            return channel;
        }

        public Environment getEnvironment() {
            return environment;
        }
    }
}
