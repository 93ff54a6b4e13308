package com.luck.picture.lib.interfaces;

import android.content.Context;

import com.luck.picture.lib.config.PictureSelectionConfig;

/**
 * Stand-in for the picture selector library (the code uses a fork whose members the served one lacks): asked when an item hits a pick limit (limitType 8: a video longer than the longest allowed);
 * true when it told the user itself.
 */
public interface OnSelectLimitTipsListener {
    boolean onSelectLimitTips(Context context, PictureSelectionConfig config, int limitType);
}
