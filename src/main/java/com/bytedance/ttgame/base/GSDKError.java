/*
 * Carries an error through callbacks as a final code and message, plus extra fields that only the
 * four-argument constructor sets; with the two-argument one, the extra code stays 0 and its
 * message null.
 */
package com.bytedance.ttgame.base;

/** The SDK's error value handed to callbacks: a code and a message, with an optional extra code and message. */
public class GSDKError {
    private final int code;
    private final String message;
    private int extraErrorCode;
    private String extraErrorMessage;
    private Object additionalInfo;

    public GSDKError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public GSDKError(int code, String message, int extraErrorCode, String extraErrorMessage) {
        this(code, message);
        this.extraErrorCode = extraErrorCode;
        this.extraErrorMessage = extraErrorMessage;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public int getExtraErrorCode() {
        return extraErrorCode;
    }

    public String getExtraErrorMessage() {
        return extraErrorMessage;
    }

    public Object getAdditionalInfo() {
        return additionalInfo;
    }

    @Override
    public String toString() {
        // additionalInfo is left out; an error built as (1, "x") prints GSDKError{code=1,
        // message='x', extraErrorCode=0, extraErrorMessage='null'}.
        return "GSDKError{code=" + code + ", message='" + message + "', extraErrorCode=" + extraErrorCode
                + ", extraErrorMessage='" + extraErrorMessage + "'}";
    }
}
