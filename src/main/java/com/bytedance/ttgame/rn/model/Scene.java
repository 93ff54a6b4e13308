/*
 * SerializedName maps snake_case keys onto these fields. Scene holds SceneItem entries, and each
 * SceneItem holds a NotifyConfig and a list of ActivityProcess.
 */
package com.bytedance.ttgame.rn.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A scene of the Gumiho activity config (activity/list, rule/list): its id, its own page url and
 * the activities shown in it.
 */
public class Scene {
    @SerializedName("scene_id")
    public String sceneId;
    @SerializedName("scene_url")
    public String sceneUrl;
    @SerializedName("activities")
    public List<SceneItem> activities;

    /** One activity of a scene: its ids, page url, package version range, icon and red-dot config. */
    public static class SceneItem {
        @SerializedName("activity_id")
        public String activityId;
        @SerializedName("activity_url")
        public String activityUrl;
        @SerializedName("activity_code")
        public String activityCode;
        @SerializedName("in_game_id")
        public String inGameId;
        /**
         * The version bounds stay strings; comparing them is left to whoever reads them.
         */
        @SerializedName("min_package_version")
        public String minPackageVersion;
        @SerializedName("max_package_version")
        public String maxPackageVersion;
        /**
         * false when the key is absent, the Java default for a boolean.
         */
        @SerializedName("always_show_icon")
        public boolean alwaysShowIcon;
        @SerializedName("notify")
        public NotifyConfig notify;
        /**
         * Each process carries its own version range, separate from the activity's bounds above.
         */
        @SerializedName("processes")
        public List<ActivityProcess> processes;
    }

    /** The red-dot config of an activity. */
    public static class NotifyConfig {
        /**
         * All three values are strings, count included, so any number must be parsed by the
         * reader.
         */
        public String type;
        public String count;
        public String custom;
    }
}
