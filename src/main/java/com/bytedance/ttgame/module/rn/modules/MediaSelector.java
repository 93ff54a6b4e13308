/*
 * Opens the PictureSelector library's gallery picker and full-screen previewer for the React
 * Native module, reporting picked LocalMedia items to an OnResultCallbackListener. pickMedia
 * builds a complete look (main, title bar and bottom bar styles) plus the selection rules, while
 * pickMediaDispatch and previewMediaDispatch skip the local styling and hand their raw options to
 * the library's dispatch entry points. Both picker paths map the mediaType string to a
 * SelectMimeType and then narrow the query through setQueryOnlyMimeType before the result call
 * starts the selection. The preview methods run the launch on the activity's UI thread. Every
 * method first asks PatchProxy whether changeQuickRedirect takes the call over, and returns early
 * if it does.
 */
package com.bytedance.ttgame.module.rn.modules;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.bytedance.ttgame.module.rn.impl.R;
import com.luck.picture.lib.basic.PictureSelectionModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.interfaces.OnSelectLimitTipsListener;
import com.luck.picture.lib.style.BottomNavBarStyle;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.style.SelectMainStyle;
import com.luck.picture.lib.style.TitleBarStyle;
import com.luck.picture.lib.utils.DensityUtil;
import com.luck.picture.lib.utils.ToastUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class MediaSelector {
    /**
     * Shared by every PatchProxy check in this class, including those inside the anonymous
     * listener and runnables, which have no field of their own and so resolve to this static one.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Builds the styles first, then a PictureSelectionModel carrying the caller's options, applies
     * the MIME filter and calls forResult last. The picked items reach onResultCallbackListener
     * through the library, not as a return value.
     */
    public static void pickMedia(final Context context,
                                 String mediaType,
                                 final boolean useCompress,
                                 final int spanCount,
                                 final boolean gifEnabled,
                                 int maxSelectNum,
                                 List<LocalMedia> selectedList,
                                 final boolean openCamera,
                                 final int maxVideoDuration,
                                 final String durationLimitTips,
                                 OnResultCallbackListener<LocalMedia> onResultCallbackListener) {

        // Booleans are packed as bytes 1 or 0 for the proxy; a non-null result means the
        // redirected code handled the call, so nothing below runs.
        if (PatchProxy.proxy(new Object[]{context, mediaType, Byte.valueOf(useCompress ? (byte) 1 : (byte) 0), Integer.valueOf(spanCount), Byte.valueOf(gifEnabled ? (byte) 1 : (byte) 0), Integer.valueOf(maxSelectNum), selectedList, Byte.valueOf(openCamera ? (byte) 1 : (byte) 0), Integer.valueOf(maxVideoDuration), durationLimitTips, onResultCallbackListener}, null, changeQuickRedirect, true, "13a776072953285cc761992cc7409b63") != null) {
            return;
        }

        SelectMainStyle mainStyle = new SelectMainStyle();

        // Image is the fallback: "video" and "all" are the only strings that change it, so null,
        // "image" or any unknown value opens an image-only gallery.
        int mediaActionType = SelectMimeType.ofImage();
        if ("video".equals(mediaType)) {
            mediaActionType = SelectMimeType.ofVideo();
            // Video items get a plain check mark rather than a numbered badge showing the pick
            // order.
            mainStyle.setSelectNumberStyle(false);
            mainStyle.setSelectBackground(R.drawable.ps_default_video_selector);
        } else if ("all".equals(mediaType)) {
            mediaActionType = SelectMimeType.ofAll();
            mainStyle.setSelectNumberStyle(true);
            mainStyle.setSelectBackground(R.drawable.ps_default_num_selector);
        } else {
            // Reached for null and unknown strings too, so they share the numbered image look.
            mainStyle.setSelectNumberStyle(true);
            mainStyle.setSelectBackground(R.drawable.ps_default_num_selector);
        }


        // The remaining settings apply to every media type; preview checkboxes stay unnumbered
        // while a strip of selected items is shown on the preview page.
        mainStyle.setPreviewSelectNumberStyle(false);
        mainStyle.setPreviewDisplaySelectGallery(true);
        mainStyle.setPreviewSelectBackground(R.drawable.ps_preview_checkbox_selector);
        mainStyle.setSelectNormalBackgroundResources(R.drawable.ps_select_complete_normal_bg);
        mainStyle.setSelectNormalTextColor(ContextCompat.getColor(context, R.color.ps_color_white));
        mainStyle.setSelectNormalText(context.getString(R.string.ps_send));
        mainStyle.setAdapterPreviewGalleryBackgroundResource(R.drawable.ps_preview_gallery_bg);
        // Sizes are given in dp and converted to pixels for the current screen, so 52 dp becomes
        // about 104 px at a density of 2.0.
        mainStyle.setAdapterPreviewGalleryItemSize(DensityUtil.dip2px(context, 52));
        mainStyle.setPreviewSelectText(context.getString(R.string.ps_select));
        mainStyle.setPreviewSelectTextSize(14);
        mainStyle.setPreviewSelectTextColor(ContextCompat.getColor(context, R.color.ps_color_white));
        mainStyle.setPreviewSelectMarginRight(DensityUtil.dip2px(context, 6));
        mainStyle.setSelectBackgroundResources(R.drawable.ps_select_complete_bg);
        mainStyle.setSelectText(context.getString(R.string.ps_send));
        mainStyle.setSelectTextColor(ContextCompat.getColor(context, R.color.ps_color_white));
        mainStyle.setMainListBackgroundColor(Color.WHITE);
        // Together with setPreviewSelectRelativeBottom below, this moves the send and
        // preview-select controls relative to the title and bottom bars.
        mainStyle.setCompleteSelectRelativeTop(true);
        mainStyle.setPreviewSelectRelativeBottom(true);
        mainStyle.setAdapterItemIncludeEdge(false);
        mainStyle.setStatusBarColor(Color.WHITE);
        mainStyle.setNavigationBarColor(Color.WHITE);
        // Status and navigation bars are white, so dark status bar icons are requested to keep
        // them readable.
        mainStyle.setDarkStatusBarBlack(true);

        // The cancel button is hidden; leaving the page relies on the black back arrow, set for
        // both the grid and the preview.
        TitleBarStyle titleBarStyle = new TitleBarStyle();
        titleBarStyle.setHideCancelButton(true);
        titleBarStyle.setAlbumTitleRelativeLeft(true);
        titleBarStyle.setTitleAlbumBackgroundResource(R.drawable.ps_album_bg);
        titleBarStyle.setTitleDrawableRightResource(R.drawable.ps_ic_grey_arrow);
        titleBarStyle.setTitleLeftBackResource(R.drawable.ps_ic_black_back);
        titleBarStyle.setPreviewTitleLeftBackResource(R.drawable.ps_ic_black_back);
        titleBarStyle.setTitleBackgroundColor(Color.WHITE);

        // The preview button text switches from ps_preview to ps_preview_num once something is
        // selected, and the completion count tip is turned off.
        BottomNavBarStyle bottomNavBarStyle = new BottomNavBarStyle();
        bottomNavBarStyle.setBottomPreviewNarBarBackgroundColor(ContextCompat.getColor(context, R.color.ps_color_half_grey));
        bottomNavBarStyle.setBottomPreviewNormalText(context.getString(R.string.ps_preview));
        bottomNavBarStyle.setBottomPreviewNormalTextColor(ContextCompat.getColor(context, R.color.ps_color_9b));
        bottomNavBarStyle.setBottomPreviewNormalTextSize(16);
        bottomNavBarStyle.setCompleteCountTips(false);
        bottomNavBarStyle.setBottomPreviewSelectText(context.getString(R.string.ps_preview_num));
        bottomNavBarStyle.setBottomPreviewSelectTextColor(ContextCompat.getColor(context, R.color.ps_color_white));

        // The three styles only take effect through this container, which is passed to
        // setSelectorUIStyle in the chain below.
        PictureSelectorStyle selectorStyle = new PictureSelectorStyle();
        selectorStyle.setTitleBarStyle(titleBarStyle);
        selectorStyle.setBottomBarStyle(bottomNavBarStyle);
        selectorStyle.setSelectMainStyle(mainStyle);



        // Compression is attached only when useCompress is true; otherwise the engine is null.
        // selectedList preselects items, maxSelectNum caps the picks, and setFilterMinFileSize(0)
        // applies no lower bound on file size.
        PictureSelectionModel pictureSelectionModel = PictureSelector.create(context)
                .openGallery(mediaActionType)
                .setImageEngine(GlideEngine.createGlideEngine())
                .setCompressEngine(useCompress ? new ImageCompressEngine() : null)
                .setSelectMaxDurationSecond(maxVideoDuration)
                // 用于检测当达到选择上限时，给用户的提示
                .setSelectLimitTipsListener(new OnSelectLimitTipsListener() {
                    @Override
                    public boolean onSelectLimitTips(Context limitContext, PictureSelectionConfig config, int limitType) {
                        // Unlike the static methods, which pass null and true, this instance
                        // callback passes the listener itself and false; a redirected result is
                        // unboxed as the answer.
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{limitContext, config, Integer.valueOf(limitType)}, this, changeQuickRedirect, false, "3082c9db027a97d4d4a2f9928a0db7ea");
                        if (result != null) {
                            return (Boolean) result.result;
                        }
                        // Only limitType 8 is handled here, showing the caller's durationLimitTips
                        // as a toast; any other limit falls back to the library's own tip.
                        if (limitType == 8) {
                            ToastUtils.showToast(limitContext,durationLimitTips);
                            // 这里我们重写了 onSelectLimitTips() 方法，并在方法中弹出了自定义的 toast，所以返回 true。
                            return true;
                        } else {
                            // 如果在 onSelectLimitTips() 方法中没有做任何处理，或者处理的 limitType 与达到的选择限制不匹配，返回 false。
                            return false;
                        }
                    }
                })
                .setSelectorUIStyle(selectorStyle)
                .setImageSpanCount(spanCount)
                .isPageStrategy(true,true)
                .isDisplayTimeAxis(false)
                .isOriginalControl(false)
                .isGif(gifEnabled)
                .setMaxSelectNum(maxSelectNum)
                .setSelectedData(selectedList)
                .isDisplayCamera(openCamera)
                .setSandboxFileEngine(new MediaSandBoxEngine())
                .isMaxSelectEnabledMask(true)
                .setFilterMinFileSize(0);


        // Applied to the model before forResult starts the selection, so the MIME filter is part
        // of the configuration the picker opens with.
        setQueryOnlyMimeType(mediaActionType, gifEnabled, pictureSelectionModel);
        pictureSelectionModel.forResult(onResultCallbackListener);
    }


    /**
     * Lighter picker entry point: only the gallery type, image engine, compress engine and sandbox
     * engine are set here, and every other option, including mediaType itself, is passed straight
     * to forResultDispatch.
     */
    public static void pickMediaDispatch(final Context context,
                                 String mediaType,
                                 final boolean useCompress,
                                 final int spanCount,
                                 final boolean gifEnabled,
                                 int maxSelectNum,
                                 List<LocalMedia> selectedList,
                                 final boolean openCamera,
                                 final int maxVideoDuration,
                                 final String maxVideoDurationHint,
                                 OnResultCallbackListener<LocalMedia> onResultCallbackListener) {

        if (PatchProxy.proxy(new Object[]{context, mediaType, Byte.valueOf(useCompress ? (byte) 1 : (byte) 0), Integer.valueOf(spanCount), Byte.valueOf(gifEnabled ? (byte) 1 : (byte) 0), Integer.valueOf(maxSelectNum), selectedList, Byte.valueOf(openCamera ? (byte) 1 : (byte) 0), Integer.valueOf(maxVideoDuration), maxVideoDurationHint, onResultCallbackListener}, null, changeQuickRedirect, true, "f0efcd5180ecce74e3dbcf808bb91076") != null) {
            return;
        }

        // Same string mapping as pickMedia: "video" and "all" change the type, anything else stays
        // image.
        int mediaActionType = SelectMimeType.ofImage();
        if ("video".equals(mediaType)) {
            mediaActionType = SelectMimeType.ofVideo();
        } else if ("all".equals(mediaType)) {
            mediaActionType = SelectMimeType.ofAll();
        }

        // 按选择的 MimeType 获取资源
        PictureSelectionModel pictureSelectionModel = PictureSelector.create(context)
                .openGallery(mediaActionType)
                .setImageEngine(GlideEngine.createGlideEngine())
                .setCompressEngine(useCompress ? new ImageCompressEngine() : null)
                .setSandboxFileEngine(new MediaSandBoxEngine());

        // The MIME filter is set on the model before forResultDispatch, as in pickMedia.
        setQueryOnlyMimeType(mediaActionType, gifEnabled, pictureSelectionModel);
        pictureSelectionModel.forResultDispatch(
                useCompress,
                 mediaType,
                 maxVideoDuration,
                 maxVideoDurationHint,
                 spanCount,
                 gifEnabled,
                 maxSelectNum,
                 openCamera,
                 selectedList,
                 onResultCallbackListener
                );
    }


    /**
     * set matching mimeType
     */
    private static void setQueryOnlyMimeType(int openGalleryType, boolean isGif, PictureSelectionModel pictureSelectionModel) {
        // Unlike the two public entry points, this helper is private and is called with the
        // already mapped gallery type rather than the mediaType string.
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(openGalleryType), Byte.valueOf(isGif ? (byte) 1 : (byte) 0), pictureSelectionModel}, null, changeQuickRedirect, true, "e761b14736424db9e35e0a03674c2e9c") != null) {
            return;
        }

        // Video galleries get no query filter. Image galleries are limited to BMP, JPEG, PNG, JPG
        // and WEBP, and "all" adds MP4 in front; GIF is appended only when isGif is true, so a
        // "all" gallery with isGif false lists MP4 plus the five still-image types.
        if (openGalleryType != SelectMimeType.ofVideo()) {
            if (openGalleryType == SelectMimeType.ofImage()) {
                pictureSelectionModel.setQueryOnlyMimeType(PictureMimeType.ofBMP(), PictureMimeType.ofJPEG(), PictureMimeType.ofPNG(), PictureMimeType.ofJPG(), PictureMimeType.ofWEBP(), isGif ? PictureMimeType.ofGIF() : "");
            } else {
                pictureSelectionModel.setQueryOnlyMimeType(PictureMimeType.ofMP4(), PictureMimeType.ofBMP(), PictureMimeType.ofJPEG(), PictureMimeType.ofPNG(), PictureMimeType.ofJPG(), PictureMimeType.ofWEBP(), isGif ? PictureMimeType.ofGIF() : "");
            }
        }

    }


    /**
     * 预览图片&视频
     */

    public static void previewMedia(final Activity activity,
                                    int currentIndex,
                                    ArrayList<LocalMedia> selectedList,
                                    boolean useDownLoad,
                                    boolean useIndexPreview,
                                    boolean useHuge) {
        if (PatchProxy.proxy(new Object[]{activity, Integer.valueOf(currentIndex), selectedList, Byte.valueOf(useDownLoad ? (byte) 1 : (byte) 0), Byte.valueOf(useIndexPreview ? (byte) 1 : (byte) 0), Byte.valueOf(useHuge ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "3f6da6903925d8210b4c8b5a8bbec2ac") != null) {
            return;
        }

        // The title bar is hidden and the preview sits on a dark ps_color_90_black background.
        TitleBarStyle titleBarStyle = new TitleBarStyle();
        titleBarStyle.setHideTitleBar(true);

        PictureSelectorStyle pictureSelectorStyle = new PictureSelectorStyle();
        pictureSelectorStyle.setTitleBarStyle(titleBarStyle);

        SelectMainStyle selectMainStyle = new SelectMainStyle();
        selectMainStyle.setPreviewBackgroundColor(ContextCompat.getColor(activity,R.color.ps_color_90_black));
        pictureSelectorStyle.setSelectMainStyle(selectMainStyle);

        // The styles are built on the calling thread and captured by the runnable; the preview
        // itself is started on the activity's UI thread, so callers need not be on it.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "968cb22f45071434f1fcfc3410c5098b") != null) {
                    return;
                }

                PictureSelector.create(activity)
                    .openPreview()
                    .setSelectorUIStyle(pictureSelectorStyle)
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .isPreviewFullScreenMode(true)
                    .isSupportBottomDownloadDialog(useDownLoad)
                    .isShowSelectedPosition(useIndexPreview)
                    .isUseHugeImagePreviewMode(useHuge)
                    .startActivityPreview(
                        currentIndex,
                        false,
                        selectedList);
            }
        });
    }

    /**
     * Same preview as previewMedia without the hidden title bar or dark background, ending in
     * startDispatchActivityPreview instead of startActivityPreview.
     */
    public static void previewMediaDispatch(final Activity activity,
                                            int currentIndex,
                                            ArrayList<LocalMedia> selectedList,
                                            boolean useDownLoad,
                                            boolean useIndexPreview,
                                            boolean useHuge) {

        if (PatchProxy.proxy(new Object[]{activity, Integer.valueOf(currentIndex), selectedList, Byte.valueOf(useDownLoad ? (byte) 1 : (byte) 0), Byte.valueOf(useIndexPreview ? (byte) 1 : (byte) 0), Byte.valueOf(useHuge ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "700822173977e33b30509c55bad8f798") != null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "744ebaa51884d3c4a52add486f8b9c6b") != null) {
                    return;
                }

                PictureSelector.create(activity)
                        .openPreview()
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .isPreviewFullScreenMode(true)
                        .isSupportBottomDownloadDialog(useDownLoad)
                        .isShowSelectedPosition(useIndexPreview)
                        .isUseHugeImagePreviewMode(useHuge)
                        .startDispatchActivityPreview(
                                currentIndex,
                                false,
                            selectedList);

            }
        });
    }
}
