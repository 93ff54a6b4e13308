package com.luck.picture.lib.basic;

/**
 * Stand-in for the picture selector library (the code uses a fork whose members the served one lacks): the fork's dispatch picker, whose engines the app registers at start; here it keeps the
 * register that forResultDispatch takes its engines from.
 */
public final class GumihoDispatchPictureSelectorActivity {
    public static IPictureSelectorEngineRegister pictureSelectorEngineRegister;

    private GumihoDispatchPictureSelectorActivity() {
    }
}
