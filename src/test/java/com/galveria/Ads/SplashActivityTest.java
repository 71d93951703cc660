/*
 * Checks the splash screen that opens the game. Each test gets a fresh SplashActivity and its
 * controller, lets the splash ad load, and then checks when the screen starts AppActivity and
 * finishes. The game must open when the ad's countdown ends, once after a tap on the ad, at once
 * with no network, and on coming back after a stop.
 */
package com.galveria.Ads;

import static com.galveria.Ads.AdTestSupport.LOAD;
import static com.galveria.Ads.AdTestSupport.idleMain;
import static com.galveria.Ads.AdTestSupport.setNetwork;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.dorterix.yqlkbwg.gb.R;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * JUnit makes a new test instance for each test, so each test gets its own controller and
     * activity.
     */
    private final ActivityController<SplashActivity> controller =
            Robolectric.buildActivity(SplashActivity.class);

    @Test
    public void launchShowsTheSplashAdThenOpensTheGameWhenItsCountdownEnds() {
        SplashActivity splash = controller.setup().get();
        idleMain(LOAD);
        ViewGroup container = splash.findViewById(R.id.splash_container);
        // One child means the splash ad's view was added, and nothing has started yet.
        assertEquals(1, container.getChildCount());
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Five more simulated seconds take the ad's countdown to its end.
        idleMain(Duration.ofSeconds(5));
        assertOpensTheGame(splash);
    }

    @Test
    public void aTapOnTheAdSkipsToTheGameOnce() {
        SplashActivity splash = controller.setup().get();
        idleMain(LOAD);
        ViewGroup container = splash.findViewById(R.id.splash_container);
        container.getChildAt(0).performClick();
        assertOpensTheGame(splash);
        assertEquals(0, container.getChildCount());

        // Ten more seconds: the countdown ending after the tap must not start the game a second
        // time.
        idleMain(Duration.ofSeconds(10));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void withNoNetworkTheGameOpensAtOnce() {
        setNetwork(false);
        SplashActivity splash = controller.setup().get();
        idleMain(LOAD);
        assertOpensTheGame(splash);
    }

    @Test
    public void comingBackAfterAStopOpensTheGame() {
        SplashActivity splash = controller.setup().get();
        idleMain(LOAD);
        // Stopped before the countdown ends, the screen must not open anything while it is away.
        controller.pause().stop();
        assertNull(shadowOf(splash).getNextStartedActivity());

        controller.restart().start().resume();
        assertOpensTheGame(splash);
    }

    private static void assertOpensTheGame(SplashActivity splash) {
        // getNextStartedActivity removes the intent it returns; a null here makes the next line
        // throw, so the test fails.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
