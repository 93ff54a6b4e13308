/*
 * Plain int constants with no behaviour; the failure codes count down from -1, one per kind of
 * failure.
 */
package com.bytedance.ttgame.framework.gumiho.bridge;

/**
 * Result codes of the bridges. Callers treat 0 as success and every other code as a failure;
 * INVALID_METHOD answers a call whose name is unknown or of the wrong kind (sync/async).
 */
public class BridgeError {
    /**
     * The only code that is not negative.
     */
    public static final int SUCCESS = 0;
    public static final int FAILED = -1;
    public static final int INVALID_PARAM = -2;
    public static final int PARAM_MISSING = -3;
    public static final int SERVICE_UNAVAILABLE = -4;
    public static final int INVALID_METHOD = -5;
}
