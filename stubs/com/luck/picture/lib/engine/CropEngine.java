package com.luck.picture.lib.engine;

/**
 * Stand-in for the picture selector library (the code uses a fork whose members the served one lacks): crops picked images; no crop is asked here.
 */
public interface CropEngine {
}
