package com.bytedance.ttgame.rn.model;

import java.util.List;

/**
 * Body of the activity processes endpoint: a code (0 = success) and the processes.
 */
public class ActivityProcessResponse {
    public int code;
    public String message;
    public List<ActivityProcess> data;
}
