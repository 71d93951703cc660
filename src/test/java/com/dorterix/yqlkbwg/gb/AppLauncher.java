/*
 * Drives the app through its first two screens without a device. launch builds an activity from an
 * intent's component and idles the main looper. The loop in start polls the splash screen for a
 * started activity. describe turns an activity's content view tree into an indented text dump,
 * which print writes out and start compares to spot a changed screen.
 */
package com.dorterix.yqlkbwg.gb;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The start: does a device's part on Robolectric. It launches the manifest's launcher activity,
 * runs the main looper through the splash ad until the game screen opens, launches the game screen
 * from the intent that the splash sent, and prints each screen as it shows. The test command does
 * not pick it up; run it with: mvn -q test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = launch(intent);
        String shown = print(splash);
        Intent next = null;
        // At most 300 steps of 100 ms each, so the splash screen gets 30 seconds of simulated time
        // before start stops waiting and reports it still open.
        for (int i = 0; i < 300 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(splash).getNextStartedActivity();
            // Prints only when the dump differs from the last one printed, so a screen that stays
            // the same across steps shows once.
            if (next == null && !describe(splash).equals(shown)) {
                shown = print(splash);
            }
        }
        System.out.println(splash.getClass().getName() + (splash.isFinishing() ? " finished" : " still open"));
        if (next != null) {
            Activity game = launch(next);
            // One more second of simulated time lets the work that the game screen posted on
            // creation run before its dump.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            print(game);
        }
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // setup() runs create through resume; idling then runs what those steps posted to the main
        // looper.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String print(Activity activity) {
        String screen = describe(activity);
        System.out.println(screen);
        return screen;
    }

    private static String describe(Activity activity) {
        StringBuilder out = new StringBuilder("screen: " + activity.getClass().getName() + "\n");
        describe(activity.findViewById(android.R.id.content), "  ", out);
        return out.toString();
    }

    private static void describe(View view, String indent, StringBuilder out) {
        out.append(indent).append(view.getClass().getSimpleName());
        // Only views with an id get a resource entry name; getResourceEntryName would throw for
        // NO_ID.
        if (view.getId() != View.NO_ID) {
            out.append(" id/").append(view.getResources().getResourceEntryName(view.getId()));
        }
        if (view instanceof TextView) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
        }
        // A line reads like "TextView "×" 40x30 gone", with two more spaces of indent for each
        // level of nesting.
        out.append(' ').append(view.getWidth()).append('x').append(view.getHeight());
        if (view.getVisibility() != View.VISIBLE) {
            out.append(view.getVisibility() == View.GONE ? " gone" : " invisible");
        }
        out.append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), indent + "  ", out);
            }
        }
    }
}
