/*
 * The fields match the JSON keys by name. With Java's defaults, a missing interval is 0 and a
 * missing close flag is false.
 */
package com.bytedance.ttgame.rn.model;

/**
 * Body of a role status report (heart beat): a code (0 = success) and when and whether to report
 * next.
 */
public class RoleStatusResponse {
    public int code;
    public RoleStatusData data;

    /** The next report interval (seconds) and whether reporting should stop. */
    public static class RoleStatusData {
        public int next_report_interval;
        public boolean should_close_report;
    }
}
