/*
 * All four fields are final and set only by the constructor, which checks none of them. params is
 * stored as passed and getParams returns that same map, so whoever holds it can still change the
 * message's parameters.
 */
package com.bytedance.ttgame.module.rn.api.model;

import java.util.Map;

/** A message a React Native page sends to the game: action, text, type and parameters. */
public class UnityMessage {
    private final String action;
    private final String message;
    private final String messageType;
    private final Map<String, Object> params;

    public UnityMessage(String action, String message, String messageType, Map<String, Object> params) {
        this.action = action;
        this.message = message;
        this.messageType = messageType;
        this.params = params;
    }

    public String getAction() {
        return action;
    }

    public String getMessage() {
        return message;
    }

    public String getMessageType() {
        return messageType;
    }

    public Map<String, Object> getParams() {
        return params;
    }
}
