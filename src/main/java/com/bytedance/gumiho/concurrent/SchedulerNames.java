/*
 * Shared log tag and pool names; each pool name also becomes part of its worker thread names.
 */
package com.bytedance.gumiho.concurrent;

public class SchedulerNames {
    static final String TAG = "GumihoScheduler";

    static final String POOL_NAME_DEFAULT = "DEFAULT";
    static final String POOL_NAME_BACKGROUND = "BACKGROUND";
    static final String POOL_NAME_SCHEDULED = "SCHEDULED";
    static final String POOL_NAME_SERIAL = "SERIAL";

    SchedulerNames() {}
}
