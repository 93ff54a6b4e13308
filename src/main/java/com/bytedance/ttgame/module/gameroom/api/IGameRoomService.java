/*
 * An asynchronous game-room contract keyed by two open ids, the host's and the target's, with each
 * call answering through an ICallback.
 */
package com.bytedance.ttgame.module.gameroom.api;

import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.module.gameroom.api.result.AwemeProfileDataResult;
import com.bytedance.ttgame.module.gameroom.api.result.CommonResult;

/** The game room's Douyin calls: follow a Douyin user, read a user's card (whether one follows the other). */
public interface IGameRoomService {
    void followAwemeUser(String hostOpenId, String targetOpenId, ICallback<CommonResult> callback);

    /**
     * The card arrives as an AwemeProfileDataResult, whose BaseInfo holds the follow state between
     * the two users.
     */
    void getGameCardData(String hostOpenId, String targetOpenId, int type, ICallback<AwemeProfileDataResult> callback);
}
