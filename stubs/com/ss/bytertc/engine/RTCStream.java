package com.ss.bytertc.engine;

/** Stand-in for the RTC engine's (com.ss.bytertc) description of a remote user's audio stream. */
public class RTCStream {
    public final String roomId;
    public final String userId;

    public RTCStream(String roomId, String userId) {
        this.roomId = roomId;
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "RTCStream{roomId=" + roomId + ", userId=" + userId + "}";
    }
}
