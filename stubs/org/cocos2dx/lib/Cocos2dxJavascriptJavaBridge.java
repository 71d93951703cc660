// Stand-in for the Cocos2d-x engine's Java library, which cannot be had here: it stands in for the
// script engine and only logs the script that it is given. Not the engine's code.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {

    private static final String TAG = "Cocos2dxJavascriptJavaBridge";

    public static void evalString(String script) {
        // Only logs here; Cocos2d-x runs the script.
        Log.d(TAG, "evalString on " + Thread.currentThread().getName() + ": " + script);
    }
}
