/*
 * A checked exception carrying only its message, so a registering caller must catch or declare it.
 */
package com.bytedance.ttgame.framework.gumiho.bridge.exception;

/**
 * Thrown when a bridge method name is registered a second time; the first registration stays.
 */
public class DuplicateMethodException extends Exception {
    public DuplicateMethodException(String message) {
        super(message);
    }
}
