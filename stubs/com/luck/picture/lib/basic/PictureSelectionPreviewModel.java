/*
 * Collects preview settings through the chained setters into its own config, and both start calls
 * then open the same dialog built from that config.
 */
package com.luck.picture.lib.basic;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureSelectorStyle;

import java.util.ArrayList;

/**
 * Stand-in for the picture selector library (the code uses a fork whose members the served one lacks): a small working replacement of the preview. It opens the list over the activity in a
 * dialog: the item at the given position, loaded through the image engine, with "n/count" when
 * asked; a tap shows the next item.
 */
public class PictureSelectionPreviewModel {
    private final Context context;
    private final PictureSelectionConfig config = new PictureSelectionConfig();

    PictureSelectionPreviewModel(Context context) {
        this.context = context;
    }

    public PictureSelectionPreviewModel setSelectorUIStyle(PictureSelectorStyle style) {
        config.selectorStyle = style;
        return this;
    }

    public PictureSelectionPreviewModel setImageEngine(ImageEngine engine) {
        config.imageEngine = engine;
        return this;
    }

    public PictureSelectionPreviewModel isPreviewFullScreenMode(boolean fullScreen) {
        config.isPreviewFullScreenMode = fullScreen;
        return this;
    }

    /**
     * Stored but never read when the preview is shown, so no download dialog is offered here,
     * unlike the library's preview, which offers one when this is true.
     */
    public PictureSelectionPreviewModel isSupportBottomDownloadDialog(boolean download) {
        config.isSupportBottomDownloadDialog = download;
        return this;
    }

    public PictureSelectionPreviewModel isShowSelectedPosition(boolean showPosition) {
        config.isShowSelectedPosition = showPosition;
        return this;
    }

    public PictureSelectionPreviewModel isUseHugeImagePreviewMode(boolean huge) {
        config.isUseHugeImagePreviewMode = huge;
        return this;
    }

    /** Opens the preview of the list at position. */
    public void startActivityPreview(int position, boolean isDisplayDelete, ArrayList<LocalMedia> list) {
        // isDisplayDelete is ignored here, so no delete button appears, unlike the library's
        // preview, which shows one when it is true.
        show(position, list);
    }

    /** The fork's preview through its dispatch picker, with the registered image engine when one is. */
    public void startDispatchActivityPreview(int position, boolean isDisplayDelete, ArrayList<LocalMedia> list) {
        IPictureSelectorEngineRegister register = GumihoDispatchPictureSelectorActivity.pictureSelectorEngineRegister;
        if (register != null && register.getImageEngine() != null) {
            config.imageEngine = register.getImageEngine();
        }
        show(position, list);
    }

    private void show(int position, ArrayList<LocalMedia> list) {
        if (!(context instanceof Activity) || list == null || list.isEmpty()) {
            return;
        }
        Dialog dialog = new Dialog(context, config.isPreviewFullScreenMode
                ? android.R.style.Theme_Black_NoTitleBar_Fullscreen : android.R.style.Theme_Black_NoTitleBar);
        FrameLayout root = new FrameLayout(context);
        int background = config.selectorStyle == null || config.selectorStyle.getSelectMainStyle() == null
                ? 0 : config.selectorStyle.getSelectMainStyle().getPreviewBackgroundColor();
        root.setBackgroundColor(background == 0 ? Color.BLACK : background);
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        root.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        TextView counter = new TextView(context);
        counter.setTextColor(Color.WHITE);
        root.addView(counter, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        int[] current = {Math.max(0, Math.min(position, list.size() - 1))};
        showItem(list, current[0], image, counter);
        root.setOnClickListener(v -> {
            current[0] = (current[0] + 1) % list.size();
            showItem(list, current[0], image, counter);
        });
        dialog.setContentView(root);
        dialog.show();
    }

    private void showItem(ArrayList<LocalMedia> list, int index, ImageView image, TextView counter) {
        LocalMedia media = list.get(index);
        String path = TextUtils.isEmpty(media.getAvailablePath()) ? media.getRealPath() : media.getAvailablePath();
        image.setContentDescription(path);
        if (config.imageEngine != null && !TextUtils.isEmpty(path)) {
            config.imageEngine.loadImage(context, path, image);
        }
        counter.setText(config.isShowSelectedPosition ? (index + 1) + "/" + list.size() : "");
    }
}
