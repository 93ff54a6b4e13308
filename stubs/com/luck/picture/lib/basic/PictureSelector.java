package com.luck.picture.lib.basic;

import android.content.Context;

/**
 * Stand-in for the picture selector library (the code uses a fork whose members the served one lacks): a small working replacement. create(context) starts a gallery pick (openGallery) or a
 * preview (openPreview).
 */
public final class PictureSelector {
    private final Context context;

    private PictureSelector(Context context) {
        this.context = context;
    }

    public static PictureSelector create(Context context) {
        return new PictureSelector(context);
    }

    /** chooseMode: SelectMimeType.ofImage(), ofVideo() or ofAll(). */
    public PictureSelectionModel openGallery(int chooseMode) {
        return new PictureSelectionModel(context, chooseMode);
    }

    public PictureSelectionPreviewModel openPreview() {
        return new PictureSelectionPreviewModel(context);
    }
}
