/*
 * A one-method contract: start takes an int scene and returns nothing.
 */
package com.bytedance.ttgame.module.compliance.api.antiaddiction;

/** Anti-addiction (play-time limits for minors), started after the channel sign-in. */
public interface IAntiAddictionService {
    void start(int scene);
}
