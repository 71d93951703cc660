/*
 * Checks the native ad as the game drives it through AppActivity's static calls. Each test builds
 * a fresh game screen and lets simulated time pass so the network can answer. It then reads the
 * container that the ad adds as the last child of the content view. The tests cover showing,
 * positioning, closing, a dislike, and loads that failed earlier.
 */
package com.galveria.Ads;

import static com.galveria.Ads.AdTestSupport.LOAD;
import static com.galveria.Ads.AdTestSupport.idleMain;
import static com.galveria.Ads.AdTestSupport.onGameThread;
import static com.galveria.Ads.AdTestSupport.setNetwork;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.ViewGroup;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class PangleNativeAdTest {

    /**
     * The toast the tests expect when a show finds no loaded ad.
     */
    private static final String RELOADING = "广告重新加载中...";

    @Before
    public void setUp() throws ReflectiveOperationException {
        // Nulls the singleton fields so getInstance builds new ones; without this, an ad loaded in
        // one test would carry into the next.
        AdTestSupport.newProcess();
    }

    @Test
    public void showRendersTheAdIntoTheCentredContainerAndCloseHidesIt() {
        ViewGroup content = launch();
        AppActivity.showNativeAd();
        // LOAD is one second, more than the network's 300 ms answer, so the load and render
        // callbacks have run.
        idleMain(LOAD);
        ViewGroup container = container(content);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(600, container.getHeight());
        // With a content view 1000 px high, the centred top is (1000 - 600) / 2 = 200.
        assertEquals((content.getHeight() - 600) / 2, container.getTop());
        View ad = container.getChildAt(0);
        assertEquals(container.getWidth(), ad.getWidth());
        assertEquals(600, ad.getHeight());

        // No idle is needed, because the test runs on the main thread and runOnUiThread then runs
        // the close at once.
        AppActivity.closeNativeAd();
        assertEquals(View.INVISIBLE, container.getVisibility());
    }

    @Test
    public void positionMovesTheShownAdToTheBottomAndBackToTheCentre() {
        ViewGroup content = launch();
        AppActivity.showNativeAd();
        idleMain(LOAD);
        ViewGroup container = container(content);

        AppActivity.setNativeAdPos(true);
        idleMain(LOAD);
        // At the bottom, the container's bottom edge meets the content's full height.
        assertEquals(content.getHeight(), container.getBottom());
        AppActivity.setNativeAdPos(false);
        idleMain(LOAD);
        assertEquals((content.getHeight() - 600) / 2, container.getTop());
    }

    @Test
    public void aDislikeEmptiesTheContainerAndLoadsANewAd() {
        ViewGroup content = launch();
        AppActivity.showNativeAd();
        idleMain(LOAD);
        ViewGroup container = container(content);
        ArrayList<View> closeMarks = new ArrayList<>();
        // Finds the ad's close mark by its text; a click on it fires the dislike callback, which
        // must empty the container.
        container.findViewsWithText(closeMarks, "×", View.FIND_VIEWS_WITH_TEXT);
        closeMarks.get(0).performClick();
        assertEquals(0, container.getChildCount());

        // The dislike must start a new load: after LOAD, a show fills the container with no reload
        // toast.
        idleMain(LOAD);
        AppActivity.showNativeAd();
        idleMain(LOAD);
        assertEquals(1, container.getChildCount());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void showWithNoAdLoadedToastsAndLoads() {
        // With the network down at launch the preload fails; bringing it back before show lets the
        // load that show starts succeed.
        setNetwork(false);
        ViewGroup content = launch();
        setNetwork(true);
        AppActivity.showNativeAd();
        assertEquals(RELOADING, ShadowToast.getTextOfLatestToast());

        idleMain(LOAD);
        AppActivity.showNativeAd();
        idleMain(LOAD);
        assertEquals(1, container(content).getChildCount());
    }

    @Test
    public void showFromTheGameThreadToastsAndShowsAgainOnTheUiThread() throws Exception {
        setNetwork(false);
        ViewGroup content = launch();
        setNetwork(true);
        final AppActivity app = (AppActivity) content.getContext();
        // Comes from a thread with no looper, so the toast is checked only after the main looper
        // has idled.
        onGameThread(() -> PangleNativeAd.getInstance().showPangleNativeAd(app));
        idleMain(LOAD);
        assertEquals(RELOADING, ShadowToast.getTextOfLatestToast());

        AppActivity.showNativeAd();
        idleMain(LOAD);
        AppActivity.closeNativeAd();
        idleMain(LOAD);
        // A second call from the game thread, with an ad now loaded, must make the closed
        // container visible again.
        onGameThread(() -> PangleNativeAd.getInstance().showPangleNativeAd(app));
        idleMain(LOAD);
        assertEquals(View.VISIBLE, container(content).getVisibility());
    }

    @Test
    public void aFailedLoadDropsTheEarlierAdSoShowLoadsAgain() {
        // The first screen loads an ad with the network up; the second screen's load fails with it
        // down, and the show must toast instead of showing the first ad.
        launch();
        setNetwork(false);
        launch();
        AppActivity.showNativeAd();
        assertEquals(RELOADING, ShadowToast.getTextOfLatestToast());
    }

    private static ViewGroup launch() {
        AppActivity app = Robolectric.buildActivity(AppActivity.class).setup().get();
        idleMain(LOAD);
        return app.findViewById(android.R.id.content);
    }

    /** The container that the native ad adds to the game screen, over the game's surface. */
    private static ViewGroup container(ViewGroup content) {
        // Relies on the ad's container being the last child of the content view.
        return (ViewGroup) content.getChildAt(content.getChildCount() - 1);
    }
}
