// Stand-in for the Cocos2d-x engine's Java library, which cannot be had here: it shows a plain
// placeholder for the game's surface and runs a game thread. Not the engine's code.
package org.cocos2dx.lib;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.View;

public class Cocos2dxActivity extends Activity {

    private HandlerThread glThread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A plain view stands in for Cocos2d-x's GL surface.
        View surface = new View(this);
        surface.setBackgroundColor(Color.rgb(46, 125, 50));
        setContentView(surface);
        glThread = new HandlerThread("GLThread");
        glThread.start();
        Cocos2dxHelper.glHandler = new Handler(glThread.getLooper());
    }

    @Override
    protected void onDestroy() {
        glThread.quitSafely();
        super.onDestroy();
    }
}
