/*
 * Supplies the picture selector with its engines: a Glide-based image engine, plus compression and
 * sandbox file engines created new on every call. The crop and extend-loader getters return null,
 * so this register provides neither of those engines.
 */
package com.bytedance.ttgame.module.rn

import com.bytedance.ttgame.module.rn.modules.GlideEngine
import com.bytedance.ttgame.module.rn.modules.ImageCompressEngine
import com.bytedance.ttgame.module.rn.modules.MediaSandBoxEngine
import com.luck.picture.lib.basic.IPictureSelectorEngineRegister
import com.luck.picture.lib.engine.CompressEngine
import com.luck.picture.lib.engine.CropEngine
import com.luck.picture.lib.engine.ExtendLoaderEngine
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.engine.SandboxFileEngine

internal class PictureSelectorRegister : IPictureSelectorEngineRegister {
    override fun getImageEngine(): ImageEngine {
        return GlideEngine.createGlideEngine()
    }

    /**
     * Null means this register offers no crop engine.
     */
    override fun getCropEngine(): CropEngine? {
        return null
    }

    override fun getCompressEngine(): CompressEngine {
        return ImageCompressEngine()
    }

    override fun getSandBoxFileEngine(): SandboxFileEngine {
        return MediaSandBoxEngine()
    }

    override fun getExtendLoaderEngine(): ExtendLoaderEngine? {
        return null
    }
}
