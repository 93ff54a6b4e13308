/*
 * Supplies image loading to the picture-selector library through Glide, as one lazily created
 * shared instance. Every loading method first offers the call to PatchProxy, then drops the
 * request if ActivityCompatHelper rejects the context, then builds RequestOptions tuned for its
 * use: full images, bitmaps handed back through a callback, album covers or grid thumbnails. The
 * last two methods pause and resume all Glide requests for a context.
 */
package com.bytedance.ttgame.module.rn.modules;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.bytedance.ttgame.module.rn.impl.R;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.interfaces.OnCallbackListener;
import com.luck.picture.lib.utils.ActivityCompatHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Glide加载引擎
 */

public class GlideEngine implements ImageEngine {
    /**
     * Passed to PatchProxy.proxy at the top of every method; when that call yields a non-null
     * result, the method skips its own work.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Private, so instances come only from createGlideEngine.
     */
    private GlideEngine() {
    }

    /**
     * Created on first use by createGlideEngine and then returned to every later caller.
     */
    private static GlideEngine instance;

    /**
     * Double-checked locking: the unlocked null test keeps later calls lock-free, and the second
     * test inside the lock stops two racing threads from each creating an engine.
     */
    public static GlideEngine createGlideEngine() {
        // When a patch supplies a result, that object is cast and returned in place of the
        // singleton.
        PatchProxyResult result = PatchProxy.proxy(new Object[0],null,changeQuickRedirect,true,"27767d41ba823b78f1e5083cd7cbe7d2");
        if (result != null){
            return (GlideEngine) result.result;
        }
        if (null == instance) {
            synchronized (GlideEngine.class) {
                if (null == instance) {
                    instance = new GlideEngine();
                }
            }
        }
        return instance;
    }

    /**
     * 加载图片
     *
     * @param context   上下文
     * @param url       资源url
     * @param imageView 图片承载控件
     */
    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        if (PatchProxy.proxy(new Object[]{context,url,imageView},this,changeQuickRedirect,false,"eef202c088722a3c297d8fdb334fd173") != null){
            return;
        }
        // A context the helper rejects gets no request at all, so nothing is loaded into the view.
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * 加载网络图片适配长图方案
     */
    @Override
    public void loadImageBitmap(@NonNull Context context, String url, final int width, final int height, final OnCallbackListener<Bitmap> call) {
        if (PatchProxy.proxy(new Object[]{context,url,new Integer(width),new Integer(height),call},this,changeQuickRedirect,false,"238cf40c4ba2b36405e9a7ef058b1164") != null){
            return;
        }
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // Integer.MAX_VALUE in either dimension becomes Target.SIZE_ORIGINAL, so that side keeps
        // the source size. For example, width 1080 and height MAX_VALUE become override(1080,
        // SIZE_ORIGINAL).
        int longImageWidth = width;
        int longImageHeight = height;

        if (longImageWidth == Integer.MAX_VALUE) {
            longImageWidth = Target.SIZE_ORIGINAL;
        }

        if (longImageHeight == Integer.MAX_VALUE) {
            longImageHeight = Target.SIZE_ORIGINAL;
        }

        // RGB_565 stores 2 bytes per pixel instead of 4, and sizeMultiplier 0.5 halves the
        // requested size, so an override of 1080 wide decodes at about 540. The bitmap is kept in
        // neither the memory cache nor the disk cache.
        RequestOptions requestOptions = new RequestOptions()
            .optionalFitCenter()
            .format(DecodeFormat.PREFER_RGB_565)
            .sizeMultiplier(0.5f)
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE)//源数据不需要磁盘缓存
            .override(longImageWidth, longImageHeight);
        Glide.with(context)
            .asBitmap()
            .apply(requestOptions)
            .load(url)
            .into(new Target<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    // The decoded bitmap goes straight to the caller; a null listener means the
                    // result is dropped.
                    if (call != null) {
                        call.onCall(resource);
                    }
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    // Failure is reported through the same callback as a null bitmap, so callers
                    // must treat null as a failed load.
                    if (call != null) {
                        call.onCall(null);
                    }
                }

                @Nullable
                @Override
                public Request getRequest() {
                    return null;
                }

                @Override
                public void getSize(@NonNull SizeReadyCallback callback) {
                }

                @Override
                public void onDestroy() {
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }

                @Override
                public void onLoadStarted(@Nullable Drawable placeholder) {
                }

                @Override
                public void onStart() {
                }

                @Override
                public void onStop() {
                }

                @Override
                public void removeCallback(@NonNull SizeReadyCallback callback) {
                }

                @Override
                public void setRequest(@Nullable Request request) {
                }
            });

    }

    /**
     * 加载相册目录封面
     *
     * @param context   上下文
     * @param url       资源url
     * @param imageView 图片承载控件
     */
    @Override
    public void loadAlbumCover(@NonNull Context context, String url, @NonNull ImageView imageView) {
        if (PatchProxy.proxy(new Object[]{context,url,imageView},this,changeQuickRedirect,false,"939f5da5a533fce0b1c746b954ab6379") != null){
            return;
        }
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // The 180 by 180 override is scaled by sizeMultiplier 0.5, so covers decode at about 90 by
        // 90 with 8-pixel rounded corners. The placeholder shows until the bitmap arrives.
        RequestOptions options = new RequestOptions()
            .centerCrop()
            .override(180, 180)
            .sizeMultiplier(0.5f)
            .transform(new RoundedCorners(8))
            .placeholder(R.drawable.ps_image_placeholder);

        Glide.with(context)
            .asBitmap()
            .load(url)
            .apply(options)
            .into(imageView);
    }

    /**
     * 加载图片列表图片
     *
     * @param context   上下文
     * @param url       图片路径
     * @param imageView 承载图片ImageView
     */
    @Override
    public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        if (PatchProxy.proxy(new Object[]{context,url,imageView},this,changeQuickRedirect,false,"adb5fc61f09ae7a06e0378a730aff098") != null){
            return;
        }
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // Grid thumbnails use a fixed 200 by 200 override in RGB_565 with no sizeMultiplier. The
        // disk cache is off, but the memory cache stays on, so revisited cells can reuse decoded
        // images.
        RequestOptions options = new RequestOptions()
            .optionalFitCenter()
            .override(200, 200)
            .format(DecodeFormat.PREFER_RGB_565)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .placeholder(R.drawable.ps_image_placeholder);
        Glide.with(context)
            .load(url)
            .apply(options)
            .into(imageView);
    }

    @Override
    public void pauseRequests(Context context) {
        if (PatchProxy.proxy(new Object[]{context},this,changeQuickRedirect,false,"4b4e3ff83defeb7a59aafd1d046c0429") != null){
            return;
        }
        // Pauses the requests of the Glide request manager for this context until resumeRequests
        // is called with the same context.
        Glide.with(context).pauseRequests();
    }

    @Override
    public void resumeRequests(Context context) {
        if (PatchProxy.proxy(new Object[]{context},this,changeQuickRedirect,false,"24d1613e2c05e39d450e34ee7fb99832") != null){
            return;
        }
        Glide.with(context).resumeRequests();
    }
}
