/*
 * Hosts the game screen: on creation it records itself in a static field and starts preloading the
 * reward video and native ads. Its static methods pass the game script's show, close and position
 * calls to the two ad singletons on the UI thread. On destruction it releases both ads. The static
 * methods need onCreate to have run first, because they reach the activity through the recorded
 * instance.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;

import com.galveria.Ads.PangleNativeAd;
import com.galveria.Ads.PangleRewardAd;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {

    /**
     * Set in onCreate and never cleared, so after onDestroy the static calls still reach the last
     * instance (AppActivityTest relies on this).
     */
    private static AppActivity app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = this;
        //预加载激励视频和信息流广告
        PangleRewardAd.getInstance().loadPangleRewardAd(this);
        PangleNativeAd.getInstance().loadPangleNativeAd(this);
    }

    // The game script calls these through the engine's script bridge, on the game thread, so each
    // ad call runs on the UI thread.
    public static void showRewardAd() {
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PangleRewardAd.getInstance().showPangleRewardAd(app);
            }
        });
    }

    public static void showNativeAd() {
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PangleNativeAd.getInstance().showPangleNativeAd(app);
            }
        });
    }

    public static void closeNativeAd() {
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PangleNativeAd.getInstance().closeNativeAd();
            }
        });
    }

    public static void setNativeAdPos(final boolean atBottom) {
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PangleNativeAd.getInstance().setNativeAdPos(atBottom);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PangleRewardAd.getInstance().onDestroy();
        PangleNativeAd.getInstance().onDestroy();
    }
}
