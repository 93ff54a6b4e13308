/*
 * Wraps the game's AudioCallback so the engine handler can keep calling it after the game is done
 * with it. Each notify method reads the volatile field once into a local and skips the call when
 * that local is null. release on another thread therefore takes effect without a lock, and there
 * is no null dereference between the check and the call.
 */
package gsdk.impl.rtc.DEFAULT;

import com.bytedance.ttgame.module.rtc.api.AudioCallback;

/**
 * Holds the game's AudioCallback for one join and hands it the room's events. After release the
 * events of that join reach the game no more.
 */
public class AudioCallbackWrapper {
    private volatile AudioCallback callback;

    public AudioCallbackWrapper(AudioCallback callback) {
        this.callback = callback;
    }

    public void notifyError(int code, String msg) {
        AudioCallback c = callback;
        if (c != null) {
            // The extra detail is empty, so only the code and the message tell the game what
            // failed.
            c.onError(RtcErrorHelper.create(code, msg, ""));
        }
    }

    public void notifyJoinRoomSuccess(String roomId, String uid) {
        AudioCallback c = callback;
        if (c != null) {
            c.onJoinRoomSuccess(roomId, uid);
        }
    }

    public void notifyUserJoined(String uid) {
        AudioCallback c = callback;
        if (c != null) {
            c.onUserJoined(uid);
        }
    }

    public void notifyUserLeave(String uid) {
        AudioCallback c = callback;
        if (c != null) {
            c.onUserLeave(uid);
        }
    }

    public void notifyUserMuteAudio(boolean isTeam, String uid, boolean muted) {
        AudioCallback c = callback;
        if (c != null) {
            c.onUserMuteAudio(isTeam, uid, muted);
        }
    }

    public void release() {
        callback = null;
    }
}
