/*
 * With Java's defaults, a body lacking code leaves it at 0, the success value. data can therefore
 * be null even when code reads as success.
 */
package com.bytedance.ttgame.rn.model;

import java.util.List;

/**
 * Body of gumiho/api/v1/activity/list: a code (0 = success) and the scenes.
 */
public class ActivityListResponse {
    public int code;
    public ActivityList data;

    /** The scenes of the activity list. */
    public static class ActivityList {
        public List<Scene> scenes;
    }
}
