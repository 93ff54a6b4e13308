/*
 * An immutable code-and-message pair; the game-room results extend it, and its fields are set only
 * by the constructor.
 */
package com.bytedance.ttgame.module.gameroom.api.result;

/** The code and message the game room answers a call with. */
public class CommonResult {
    private int code;
    private String msg;

    public CommonResult(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
