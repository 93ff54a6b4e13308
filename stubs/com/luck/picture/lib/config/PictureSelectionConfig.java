package com.luck.picture.lib.config;

import com.luck.picture.lib.engine.CompressEngine;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.engine.SandboxFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnSelectLimitTipsListener;
import com.luck.picture.lib.style.PictureSelectorStyle;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the picture selector library (the code uses a fork whose members the served one lacks): what one gallery or preview was asked for, as the selection models set it.
 */
public final class PictureSelectionConfig {
    public int chooseMode = SelectMimeType.ofImage();
    public ImageEngine imageEngine;
    public CompressEngine compressEngine;
    public SandboxFileEngine sandboxFileEngine;
    public OnSelectLimitTipsListener onSelectLimitTipsListener;
    public PictureSelectorStyle selectorStyle;
    /** Longest video that may be picked, in seconds; 0 for any. */
    public int selectMaxDurationSecond;
    /** Told when a video is too long and no tips listener told it. */
    public String durationLimitTips;
    public int imageSpanCount = 4;
    public boolean isPageStrategy = true;
    public boolean isFilterInvalidFile;
    public boolean isDisplayTimeAxis = true;
    public boolean isOriginalControl;
    public boolean isGif;
    public int maxSelectNum = 9;
    public final List<LocalMedia> selectedResult = new ArrayList<>();
    public boolean isDisplayCamera = true;
    public boolean isMaxSelectEnabledMask;
    public long filterMinFileSize;
    /** MIME types the query keeps; empty for all of the chosen kind. */
    public final List<String> queryOnlyList = new ArrayList<>();
    public boolean isPreviewFullScreenMode;
    public boolean isSupportBottomDownloadDialog;
    public boolean isShowSelectedPosition;
    public boolean isUseHugeImagePreviewMode;
}
