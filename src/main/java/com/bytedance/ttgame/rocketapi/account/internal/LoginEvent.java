package com.bytedance.ttgame.rocketapi.account.internal;

/** Posted on the EventBus by the account module when a user has logged in. */
public class LoginEvent {
}
