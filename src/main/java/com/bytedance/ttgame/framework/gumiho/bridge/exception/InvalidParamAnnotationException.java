/*
 * A checked exception carrying only its message; code that registers methods must catch or declare
 * it.
 */
package com.bytedance.ttgame.framework.gumiho.bridge.exception;

/**
 * Thrown when a bridge method parameter carries an annotation other than the bridge's own.
 */
public class InvalidParamAnnotationException extends Exception {
    public InvalidParamAnnotationException(String message) {
        super(message);
    }
}
