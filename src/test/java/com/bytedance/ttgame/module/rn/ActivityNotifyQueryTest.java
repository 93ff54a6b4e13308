/*
 * Tests the RN service's notify queries. The first test records every callback of a typed query
 * and expects exactly one, a success with zero items. The second counts the requests that reach
 * the notify-list route before and after a query with no callback, and checks that no uncaught
 * exception was recorded meanwhile. The rn and activity fields and the await helper come from
 * RNStart.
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
import java.util.concurrent.CopyOnWriteArrayList;

import standin.StandInServer;

/**
 * The typed notify query is answered when the server has no notify for the scene: an empty list.
 * A query without a callback asks the server and does not crash.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityNotifyQueryTest extends RNStart {

    @Test
    public void emptyNotifyListAnswersTheTypedQuery() throws Exception {
        // Each callback adds a line, so the check at the end catches both the wrong callback and a
        // callback that fires twice: the list must be exactly ["success 0"].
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
        assertTrue(await(() -> !heard.isEmpty()));
        assertEquals(List.of("success 0"), heard);
    }

    @Test
    public void queryWithoutACallbackDoesNotCrash() throws Exception {
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        // The default handler is saved and swapped for one that collects throwables. An exception
        // on a background thread then lands in crashes, and finally puts the old handler back.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            // The count is taken first because earlier calls may already have hit this path. The
            // test waits until the count grows past it.
            int asked = StandInServer.received("/gumiho/api/v2/notify/list").size();
            RNBaseServiceModule.getInstance().queryActivityNotify(activity, null);
            assertTrue(await(() -> StandInServer.received("/gumiho/api/v2/notify/list").size() > asked));
            // The request can arrive before its answer is handled. The pause gives a crash from
            // the missing callback time to reach the handler.
            Thread.sleep(500);
            assertEquals(List.of(), crashes);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }
}
