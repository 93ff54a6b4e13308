/*
 * A contract for account-link calls. Each takes the request params as a map and answers
 * asynchronously through an IAccountCallback carrying the server's f body.
 */
package com.bytedance.ttgame.module.account.link;

import com.bytedance.ttgame.rocketapi.account.IAccountCallback;

import java.util.Map;

import gsdk.impl.account.DEFAULT.f;

/** Links the signed-in account with another platform's account: query, authorize, release. */
public interface ILinkService {
    void queryLinkInfo(Map<String, Object> params, IAccountCallback<f> callback);

    /**
     * The params map is sent as given; the keys each call needs are set by the caller.
     */
    void linkAuthorize(Map<String, Object> params, IAccountCallback<f> callback);

    void linkRelease(Map<String, Object> params, IAccountCallback<f> callback);
}
