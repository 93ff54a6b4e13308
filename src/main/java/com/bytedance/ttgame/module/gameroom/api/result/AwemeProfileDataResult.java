/*
 * An immutable result chain: CommonResult's code and message, then UserData, then BaseInfo with
 * the follow state. Each level is set only by its constructor.
 */
package com.bytedance.ttgame.module.gameroom.api.result;

/** A Douyin user's card as the game room answers it: the code, message and user data. */
public class AwemeProfileDataResult extends CommonResult {
    /**
     * This is not checked for null; callers check getUserData before reading its baseInfo.
     */
    private UserData userData;

    public AwemeProfileDataResult(int code, String msg, UserData userData) {
        super(code, msg);
        this.userData = userData;
    }

    public UserData getUserData() {
        return userData;
    }

    /** The user's data on the card. */
    public static class UserData {
        /**
         * This is not checked for null either, so reading getFollowTarget needs both levels
         * present.
         */
        private BaseInfo baseInfo;

        public UserData(BaseInfo baseInfo) {
            this.baseInfo = baseInfo;
        }

        public BaseInfo getBaseInfo() {
            return baseInfo;
        }
    }

    /** The user's base info: how the two users follow each other (1 and 2: following). */
    public static class BaseInfo {
        private int followTarget;

        public BaseInfo(int followTarget) {
            this.followTarget = followTarget;
        }

        public int getFollowTarget() {
            return followTarget;
        }
    }
}
