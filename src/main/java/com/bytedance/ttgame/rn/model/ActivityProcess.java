/*
 * The annotated fields are mapped from snake_case JSON keys. The two version fields match their
 * keys by their own names. Scene.SceneItem holds a list of these.
 */
package com.bytedance.ttgame.rn.model;

import com.google.gson.annotations.SerializedName;

/**
 * One process (entry page) of an activity: the activity it belongs to, its page url and the
 * package version range it needs.
 */
public class ActivityProcess {
    @SerializedName("activity_id")
    public String activityId;
    @SerializedName("process_id")
    public String processId;
    @SerializedName("activity_url")
    public String url;
    @SerializedName("in_game_id")
    public String inGameId;
    public String min_package_version;
    public String max_package_version;
}
