package com.facebook.react.bridge;

/**
 * Stand-in for the React Native runtime's promise of one native call: keeps the value it is
 * resolved with, which the engine (or a test, as JavaScript would) reads back.
 */
public class Promise {
    /**
     * A class with only resolve here; React Native's Promise is an interface that also has reject.
     */
    private Object value;

    public void resolve(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
