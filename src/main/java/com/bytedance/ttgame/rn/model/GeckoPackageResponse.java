/*
 * The config is nested under data. mode and gumiho_conf_level are kept as strings, so reading them
 * as numbers is left to the caller.
 */
package com.bytedance.ttgame.rn.model;

import java.util.List;

/**
 * Body of gumiho/api/v2/gecko_package: a code (0 = success), the bundle mode (a number as text),
 * the device level and the packages.
 */
public class GeckoPackageResponse {
    public int code;
    public GeckoBundle data;

    /** The package config. */
    public static class GeckoBundle {
        public String mode;
        public String gumiho_conf_level;
        public List<GeckoPackage> packages;
    }
}
