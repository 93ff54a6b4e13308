package com.luck.picture.lib.style;

/**
 * Stand-in for the picture selector library (the code uses a fork whose members the served one lacks):
 * the look of the title bar: a plain holder of the values set.
 */
public class TitleBarStyle {
    private boolean hideCancelButton;
    private boolean albumTitleRelativeLeft;
    private int titleAlbumBackgroundResource;
    private int titleDrawableRightResource;
    private int titleLeftBackResource;
    private int previewTitleLeftBackResource;
    private int titleBackgroundColor;
    private boolean hideTitleBar;

    public void setHideCancelButton(boolean hideCancelButton) {
        this.hideCancelButton = hideCancelButton;
    }

    public void setAlbumTitleRelativeLeft(boolean albumTitleRelativeLeft) {
        this.albumTitleRelativeLeft = albumTitleRelativeLeft;
    }

    public void setTitleAlbumBackgroundResource(int titleAlbumBackgroundResource) {
        this.titleAlbumBackgroundResource = titleAlbumBackgroundResource;
    }

    public void setTitleDrawableRightResource(int titleDrawableRightResource) {
        this.titleDrawableRightResource = titleDrawableRightResource;
    }

    public void setTitleLeftBackResource(int titleLeftBackResource) {
        this.titleLeftBackResource = titleLeftBackResource;
    }

    public void setPreviewTitleLeftBackResource(int previewTitleLeftBackResource) {
        this.previewTitleLeftBackResource = previewTitleLeftBackResource;
    }

    public void setTitleBackgroundColor(int titleBackgroundColor) {
        this.titleBackgroundColor = titleBackgroundColor;
    }

    public void setHideTitleBar(boolean hideTitleBar) {
        this.hideTitleBar = hideTitleBar;
    }
}
