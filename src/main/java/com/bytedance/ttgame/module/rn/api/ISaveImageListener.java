/*
 * Both outcomes carry an int code; only success also hands over the File that was written.
 */
package com.bytedance.ttgame.module.rn.api;

import java.io.File;

/** Result of saving an image to the album: the saved file, or the code and message of the failure. */
public interface ISaveImageListener {
    void onSuccess(int code, File image);

    void onFail(int code, String message);
}
