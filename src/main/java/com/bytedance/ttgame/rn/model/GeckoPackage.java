/*
 * The field names match the JSON keys directly, which is why they keep the snake_case form.
 */
package com.bytedance.ttgame.rn.model;

/**
 * One offline package of gecko_package: its channel, whether to preload it (1) and its type (1 =
 * common package).
 */
public class GeckoPackage {
    public String gecko_channel_name;
    public int preload;
    public int package_type;
}
