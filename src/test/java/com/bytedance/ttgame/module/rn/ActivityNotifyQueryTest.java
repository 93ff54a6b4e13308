/*
 * Queries notifies of type invite through the rn service, activity and await helper that RNStart
 * provides. The listener records which of its three callbacks fired, and the test waits until one
 * did, then expects exactly one success carrying an empty list.
 */
package com.bytedance.ttgame.module.rn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.module.rn.api.IQueryNotifyListener;
import com.bytedance.ttgame.module.rn.api.model.NotifyData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The typed notify query is answered when the server has no notify for the scene: an empty list. */
@RunWith(RobolectricTestRunner.class)
public class ActivityNotifyQueryTest extends RNStart {

    @Test
    public void emptyNotifyListAnswersTheTypedQuery() throws Exception {
        List<String> heard = new ArrayList<>();
        rn.queryActivityNotifyByType(activity, "invite", new IQueryNotifyListener() {
            @Override
            public void onSuccess(List<NotifyData> list) {
                heard.add("success " + list.size());
            }

            @Override
            public void onFailed() {
                heard.add("failed");
            }

            @Override
            public void onNetworkError(GSDKError error) {
                heard.add("error " + error.getCode());
            }
        });
        // The result of await is asserted, so a false result, meaning no callback came, fails the
        // test here.
        assertTrue(await(() -> !heard.isEmpty()));
        // Exactly one entry is expected, so a second callback or a failure or network error would
        // change the list and fail.
        assertEquals(List.of("success 0"), heard);
    }
}
