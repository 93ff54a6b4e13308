/*
 * notify is created with the object, so on a fresh NotifyData it is not null; count and type start
 * at 0 and custom at null.
 */
package com.bytedance.ttgame.module.rn.api.model;

/** One red-dot item as IRNService hands it to the game: its id, in-game id and notify. */
public class NotifyData {
    public String id;
    public String inGameId;
    public Notify notify = new Notify();

    /** What the red dot shows. */
    public static class Notify {
        public String custom;
        public int type;
        public int count;
    }
}
