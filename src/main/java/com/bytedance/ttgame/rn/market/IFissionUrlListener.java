/*
 * Each outcome carries one string: the url on success, the message on failure.
 */
package com.bytedance.ttgame.rn.market;

/**
 * The outcome of a fission invite url query: the url, or a failure message.
 */
public interface IFissionUrlListener {
    void onSuccess(String url);

    void onFailed(String msg);
}
