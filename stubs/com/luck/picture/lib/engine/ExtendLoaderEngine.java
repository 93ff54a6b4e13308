package com.luck.picture.lib.engine;

/**
 * Stand-in for the picture selector library (the code uses a fork whose members the served one lacks): loads media from a source of the app's own; none is given here.
 */
public interface ExtendLoaderEngine {
}
