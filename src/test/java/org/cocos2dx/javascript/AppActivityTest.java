/*
 * Checks AppActivity's static ad calls as the game script makes them. The first test queues them
 * on the game thread through Cocos2dxHelper, and expects both preloaded ads to show with no toast
 * and one reward script. The second test destroys the screen and expects both ads to be released,
 * so a later show finds nothing.
 */
package org.cocos2dx.javascript;

import static com.galveria.Ads.AdTestSupport.LOAD;
import static com.galveria.Ads.AdTestSupport.PLAY;
import static com.galveria.Ads.AdTestSupport.idleGameThreads;
import static com.galveria.Ads.AdTestSupport.idleMain;
import static com.galveria.Ads.AdTestSupport.scripts;
import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import com.galveria.Ads.AdTestSupport;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    @Before
    public void setUp() throws ReflectiveOperationException {
        AdTestSupport.newProcess();
    }

    @Test
    public void itPreloadsBothAdsAndTheScriptsCallsShowThemWithTheRewardReachingTheScript() {
        AppActivity app = Robolectric.buildActivity(AppActivity.class).setup().get();
        idleMain(LOAD);

        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                AppActivity.showNativeAd();
                AppActivity.showRewardAd();
            }
        });
        // The first idle runs the queued calls, which hand the ads to the UI thread. The PLAY idle
        // lets the video play to its end. The second game-thread idle runs the reward script.
        idleGameThreads();
        idleMain(PLAY);
        idleGameThreads();
        assertEquals(Collections.singletonList("evalString on GLThread: Bridge.JavaCallFunc('1')"), scripts());
        ViewGroup content = app.findViewById(android.R.id.content);
        // Index 1 is the native ad's container, the child added after the game's view.
        assertEquals(1, ((ViewGroup) content.getChildAt(1)).getChildCount());
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void itsDestructionReleasesBothAds() {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        idleMain(LOAD);
        controller.destroy();

        // After destroy, the static calls still reach the destroyed screen through its stored
        // instance; the native show adds nothing and the reward show toasts.
        AppActivity.showNativeAd();
        idleMain(LOAD);
        ViewGroup content = controller.get().findViewById(android.R.id.content);
        assertEquals(0, ((ViewGroup) content.getChildAt(1)).getChildCount());
        AppActivity.showRewardAd();
        assertEquals("广告重新加载中...", ShadowToast.getTextOfLatestToast());
    }
}
