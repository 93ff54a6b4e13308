/*
 * Registered through registerRNUnityNotificationListener of IRNService or IRNEngineService; each
 * message arrives as a UnityMessage.
 */
package com.bytedance.ttgame.module.rn.api;

import com.bytedance.ttgame.module.rn.api.model.UnityMessage;

/** Gets each message that a React Native page sends to the game. */
public interface IUnityNotificationListener {
    void OnUnityRegisterUpdateListener(UnityMessage msg);
}
