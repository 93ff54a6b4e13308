/*
 * Mirrors NotifyData, with in_game_id in snake case; notify exists from construction, with count
 * and type at 0 and custom at null.
 */
package com.bytedance.ttgame.module.rn.listener;

/** One red-dot item as the RN module keeps it: the activity id, its in-game id and its notify. */
public class ActivityNotify {
    public String id;
    public String in_game_id;
    public Notify notify = new Notify();

    /** What the red dot shows. */
    public static class Notify {
        public int count;
        public int type;
        public String custom;
    }
}
