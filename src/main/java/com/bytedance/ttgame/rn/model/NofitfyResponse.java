/*
 * Unlike the other bodies, data is a list directly. Each NotifyData reuses Scene.NotifyConfig for
 * its red-dot config.
 */
package com.bytedance.ttgame.rn.model;

import java.util.List;

/**
 * Body of gumiho/api/v2/notify/list: a code (0 = success) and the red-dot data per activity.
 */
public class NofitfyResponse {
    public int code;
    public List<NotifyData> data;

    /** The red-dot data of one activity. */
    public static class NotifyData {
        public String id;
        public String in_game_id;
        public Scene.NotifyConfig notify;
    }
}
