// Stand-in for the Cocos2d-x engine's Java library, which cannot be had here. Not the engine's
// code.
package org.cocos2dx.lib;

import android.os.Handler;

public class Cocos2dxHelper {

    /** The running game activity's game thread. */
    static Handler glHandler;

    /** Runs the runnable on the game thread, after those given before it. */
    public static void runOnGLThread(Runnable runnable) {
        glHandler.post(runnable);
    }
}
