package com.luck.picture.lib.basic;

import com.luck.picture.lib.engine.CompressEngine;
import com.luck.picture.lib.engine.CropEngine;
import com.luck.picture.lib.engine.ExtendLoaderEngine;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.engine.SandboxFileEngine;

/**
 * Stand-in for the picture selector library (the code uses a fork whose members the served one lacks): gives the dispatch picker its engines.
 */
public interface IPictureSelectorEngineRegister {
    ImageEngine getImageEngine();

    CropEngine getCropEngine();

    CompressEngine getCompressEngine();

    SandboxFileEngine getSandBoxFileEngine();

    ExtendLoaderEngine getExtendLoaderEngine();
}
