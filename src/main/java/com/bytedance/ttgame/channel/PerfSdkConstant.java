/*
 * Holds fixed string codes in two groups: scene identifiers and numbered keys. Every code is a
 * decimal number written as a String, so callers compare them as text, not as integers. The class
 * has no state or methods, only public static final constants.
 */
package com.bytedance.ttgame.channel;

public class PerfSdkConstant {

    /**
     * Scene codes run from 0 to 8, then jump to 20 for the over scene.
     */
    public static final String DEFAULT_SCENE = "0";
    public static final String LAUNCH_SCENE = "1";
    public static final String UPDATE_SCENE = "2";
    public static final  String LOGIN_SCENE ="3";
    public static final  String MAIN_ACTIVITY_SCENE="4";
    public static final String LOADING_SELF_SCENE = "5";
    public static final String LOADING_OTHERS_SCENE = "6";
    public static final String GAME_SCENE = "7";
    public static final String MELEE_SCENE = "8";
    public static final String OVER_SCENE= "20";

    /**
     * Key codes run 1 to 12, then 14; TEMP_KEY sits apart from this group.
     */
    public static final String MAJOR_KEY = "1";
    public static final String SCENE_KEY = "2";
    public static final String CPUCAP_KEY = "2";
    public static final String FPS_KEY = "3";
    public static final String FRAMEDROP_KEY= "4";
    public final static  String QUALITYMODLE_KEY= "5";
    public final static  String QUALITYEFFECT_KEY= "6";
    public final static  String PLAYER_KEY="7";
    public final static  String NETLATENCY_KEY= "8";
    public final static  String RESULT_KEY= "9";
    public final static  String GET_SYSTEM_STATUS_KEY= "10";
    public final static  String TARGET_REFRASH= "11";
    public final static  String RESOLUTION_KEY= "12";
    public final static String HEIGHT_THREAD = "14";

    public static final String TEMP_KEY = "1";

}
