/*
 * A mutable holder that IRtcService.init reads. Each field has a plain getter and setter with no
 * checks, so any int reaches the service exactly as set.
 */
package com.bytedance.ttgame.module.rtc.api;

/**
 * The game's settings for the voice service, handed to {@link IRtcService#init}: the client role
 * in a general room (1 speaker, 2 muted speaker, 3 silent listener), how often the engine reports
 * speaking volumes, in milliseconds, and whether everyone else starts muted.
 */
public class RtcConfig {
    /**
     * Starts at 1, a speaker, so a config left untouched has the user able to talk.
     */
    private int clientRole = 1;
    /**
     * Stays 0 unless a setter changes it.
     */
    private int volumeIndicationInternal;
    /**
     * Defaults to false, so other users are heard unless this is set.
     */
    private boolean defaultMuteAllRemote;

    public int getClientRole() {
        return clientRole;
    }

    public void setClientRole(int clientRole) {
        this.clientRole = clientRole;
    }

    public int getVolumeIndicationInternal() {
        return volumeIndicationInternal;
    }

    public void setVolumeIndicationInternal(int volumeIndicationInternal) {
        this.volumeIndicationInternal = volumeIndicationInternal;
    }

    public boolean isDefaultMuteAllRemote() {
        return defaultMuteAllRemote;
    }

    public void setDefaultMuteAllRemote(boolean defaultMuteAllRemote) {
        this.defaultMuteAllRemote = defaultMuteAllRemote;
    }

    /**
     * Prints all three fields, so one log line shows the whole config.
     */
    @Override
    public String toString() {
        return "RtcConfig{clientRole=" + clientRole + ", volumeIndicationInternal=" + volumeIndicationInternal
                + ", defaultMuteAllRemote=" + defaultMuteAllRemote + "}";
    }
}
