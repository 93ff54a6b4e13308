package com.ss.bytertc.engine;

/** Stand-in for the RTC engine's (com.ss.bytertc) description of a user in a room. */
public class UserInfo {
    private final String uid;

    public UserInfo(String uid, String extraInfo) {
        // extraInfo is dropped here; the real class keeps it.
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}
