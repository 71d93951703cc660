package com.galveria.Ads;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/** What the ad tests share: a fresh app process, the network, the loopers, and the game script. */
public final class AdTestSupport {

    /** Long enough for the ad network to answer a load. */
    public static final Duration LOAD = Duration.ofSeconds(1);
    /** Long enough for a reward video to play to its end. */
    public static final Duration PLAY = Duration.ofSeconds(20);

    private AdTestSupport() {
    }

    /** The ad singletons live as long as the app's process; each test starts a new one. */
    public static void newProcess() throws ReflectiveOperationException {
        // These names must match the static singleton fields. Renaming a field makes this throw
        // NoSuchFieldException.
        clear(PangleRewardAd.class, "rewardAd");
        clear(PangleNativeAd.class, "pangleNativeAd");
    }

    private static void clear(Class<?> type, String name) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        // The object argument is null because the fields are static.
        field.set(null, null);
    }

    public static void setNetwork(boolean up) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(up ? ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTED) : null);
    }

    public static void idleMain(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /** Runs what waits on the game threads of the game screens that are still alive. */
    public static void idleGameThreads() {
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            // Only threads named GLThread count. Threads of screens that have ended are skipped.
            if (looper.getThread().getName().equals("GLThread") && looper.getThread().isAlive()) {
                shadowOf(looper).idle();
            }
        }
    }

    /** Calls from a thread with no looper, as the engine's game thread is, and hands on what it throws. */
    public static void onGameThread(Runnable call) throws InterruptedException, ExecutionException {
        // get() blocks until the call returns, and rethrows its failure wrapped in
        // ExecutionException. Anything the call posts to the main looper waits for the next
        // idleMain.
        FutureTask<Void> task = new FutureTask<>(call, null);
        new Thread(task).start();
        task.get();
    }

    /** The scripts that reached the game's script engine, with the thread each ran on. */
    public static List<String> scripts() {
        List<String> scripts = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge")) {
            scripts.add(item.msg);
        }
        return scripts;
    }
}
