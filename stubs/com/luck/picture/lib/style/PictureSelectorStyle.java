package com.luck.picture.lib.style;

/**
 * Stand-in for the picture selector library (the code uses a fork whose members the served one lacks):
 * the look of the selector, in parts: a plain holder of the values set.
 */
public class PictureSelectorStyle {
    private TitleBarStyle titleBarStyle;
    private BottomNavBarStyle bottomBarStyle;
    private SelectMainStyle selectMainStyle;

    public void setTitleBarStyle(TitleBarStyle titleBarStyle) {
        this.titleBarStyle = titleBarStyle;
    }

    public void setBottomBarStyle(BottomNavBarStyle bottomBarStyle) {
        this.bottomBarStyle = bottomBarStyle;
    }

    public void setSelectMainStyle(SelectMainStyle selectMainStyle) {
        this.selectMainStyle = selectMainStyle;
    }

    public SelectMainStyle getSelectMainStyle() {
        return selectMainStyle;
    }
}
