package com.bytedance.ttgame.module.gameroom.impl;

import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.module.gameroom.api.IGameRoomService;
import com.bytedance.ttgame.module.gameroom.api.result.AwemeProfileDataResult;
import com.bytedance.ttgame.module.gameroom.api.result.CommonResult;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the game room module (another module, which follows and reads users through the
 * partner app's sign-in), found through the service map: it keeps the follows it is given, and a
 * user's card tells whether the host follows the target (1), both follow each other (2) or neither (0).
 */
public class GameRoomService implements IGameRoomService {
    /** "host>target" of each follow. */
    private final Set<String> follows = ConcurrentHashMap.newKeySet();

    @Override
    public void followAwemeUser(String hostOpenId, String targetOpenId, ICallback<CommonResult> callback) {
        follows.add(hostOpenId + ">" + targetOpenId);
        callback.onSuccess(new CommonResult(0, "success"));
    }

    @Override
    public void getGameCardData(String hostOpenId, String targetOpenId, int type, ICallback<AwemeProfileDataResult> callback) {
        int followTarget = !follows.contains(hostOpenId + ">" + targetOpenId) ? 0
                : follows.contains(targetOpenId + ">" + hostOpenId) ? 2 : 1;
        callback.onSuccess(new AwemeProfileDataResult(0, "success",
                new AwemeProfileDataResult.UserData(new AwemeProfileDataResult.BaseInfo(followTarget))));
    }
}
