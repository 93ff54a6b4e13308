package com.bytedance.ttgame.module.rn.modules;

import android.content.Context;
import android.text.TextUtils;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.SandboxFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnCallbackIndexListener;
import com.luck.picture.lib.utils.SandboxTransformUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MediaSandBoxEngine implements SandboxFileEngine {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public void onStartSandboxFileTransform(Context context, boolean isOriginalImage, int index, LocalMedia media, OnCallbackIndexListener<LocalMedia> call) {
        if (PatchProxy.proxy(new Object[]{context,new Byte(isOriginalImage ? (byte) 1 : (byte) 0),new Integer(index),media,call},this,changeQuickRedirect,false,"fbe96d4a67a9b61484593b10ce7e56e1") != null){
            return;
        }
        if (PictureMimeType.isContent(media.getAvailablePath())) {
            // 如果是content:// 抽象路径，则进行同步转换
            String path = SandboxTransformUtils.copyPathToSandbox(
                context,
                media.getPath(),
                media.getMimeType());
            media.setSandboxPath(path);
        }
        // 如果开启原图选项
        if (isOriginalImage) {
            String originalPath = SandboxTransformUtils.copyPathToSandbox(
                context,
                media.getPath(),
                media.getMimeType()
            );
            media.setOriginalPath(originalPath);

            // The original flag is set only when the copy produced a non-empty path; a null or
            // empty result leaves it false.
            media.setOriginal(!TextUtils.isEmpty(originalPath));
        }
        // 将处理后的路径回调通知到外部
        call.onCall(media, index);
    }
}
