/*
 * Checks the reward video through AppActivity.showRewardAd. play shows an ad, lets 20 seconds of
 * simulated time pass for it to end, then idles the game threads so any reward script reaches the
 * engine. The tests compare the scripts logged for the engine against one call per verified
 * reward.
 */
package com.galveria.Ads;

import static com.galveria.Ads.AdTestSupport.LOAD;
import static com.galveria.Ads.AdTestSupport.PLAY;
import static com.galveria.Ads.AdTestSupport.idleGameThreads;
import static com.galveria.Ads.AdTestSupport.idleMain;
import static com.galveria.Ads.AdTestSupport.onGameThread;
import static com.galveria.Ads.AdTestSupport.scripts;
import static com.galveria.Ads.AdTestSupport.setNetwork;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class PangleRewardAdTest {

    /**
     * The logged script for one granted reward, run on the game thread.
     */
    private static final String REWARD = "evalString on GLThread: Bridge.JavaCallFunc('1')";

    @Before
    public void setUp() throws ReflectiveOperationException {
        AdTestSupport.newProcess();
    }

    @Test
    public void aVerifiedRewardReachesTheGameAndTheClosedAdIsFollowedByTheNext() {
        Robolectric.buildActivity(AppActivity.class).setup();
        idleMain(LOAD);

        play();
        assertEquals(Collections.singletonList(REWARD), scripts());
        // After the first ad closes, LOAD gives the next ad time to load, so the second play shows
        // it with no toast.
        idleMain(LOAD);
        play();
        assertEquals(0, ShadowToast.shownToastCount());
        assertEquals(Collections.nCopies(2, REWARD), scripts());
    }

    @Test
    public void aRewardThatFailsVerificationGivesNothing() {
        Robolectric.buildActivity(AppActivity.class).setup();
        idleMain(LOAD);
        AppActivity.showRewardAd();
        // The network drops after the show starts, so the reward cannot be verified during play
        // and no script may reach the game.
        setNetwork(false);
        idleMain(PLAY);
        idleGameThreads();
        assertTrue(scripts().isEmpty());
    }

    @Test
    public void showWithNoAdReadyToastsAndLoadsAgain() {
        setNetwork(false);
        Robolectric.buildActivity(AppActivity.class).setup();
        idleMain(LOAD);
        setNetwork(true);

        AppActivity.showRewardAd();
        assertEquals("广告重新加载中...", ShadowToast.getTextOfLatestToast());
        idleMain(LOAD);
        play();
        assertEquals(Collections.singletonList(REWARD), scripts());
    }

    @Test
    public void showFromTheGameThreadWithNoAdReadyToastsOnTheUiThread() throws Exception {
        setNetwork(false);
        final AppActivity app = Robolectric.buildActivity(AppActivity.class).setup().get();
        idleMain(LOAD);
        setNetwork(true);

        // Called off the UI thread, so the toast is checked only after the main looper has idled.
        onGameThread(() -> PangleRewardAd.getInstance().showPangleRewardAd(app));
        idleMain(LOAD);
        assertEquals("广告重新加载中...", ShadowToast.getTextOfLatestToast());
        play();
        assertEquals(Collections.singletonList(REWARD), scripts());
    }

    private static void play() {
        AppActivity.showRewardAd();
        idleMain(PLAY);
        idleGameThreads();
    }
}
