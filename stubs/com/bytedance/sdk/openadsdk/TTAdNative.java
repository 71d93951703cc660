// Stand-in for the ad network's SDK, which cannot be had here: a plain ad service that answers
// the project's calls. Not the network's code.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/** Answers each ad request later, on the main thread, as the network would. */
public class TTAdNative {

    /** How long the network takes to answer a request, in milliseconds. */
    static final long LOAD_MS = 300;
    static final int ERROR_NO_NETWORK = -2;
    static final String NO_NETWORK_MESSAGE = "network unavailable";

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    TTAdNative(Context context) {
        this.context = context;
    }

    interface ErrorListener {
        void onError(int code, String message);
    }

    public interface SplashAdListener extends ErrorListener {
        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface RewardVideoAdListener extends ErrorListener {
        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public interface NativeExpressAdListener extends ErrorListener {
        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    /** The stand-in answers in LOAD_MS, well within the timeout that the project gives. */
    public void loadSplashAd(AdSlot adSlot, final SplashAdListener listener, int timeout) {
        answer(listener, new Runnable() {
            @Override
            public void run() {
                listener.onSplashAdLoad(new TTSplashAd(context));
            }
        });
    }

    public void loadRewardVideoAd(final AdSlot adSlot, final RewardVideoAdListener listener) {
        answer(listener, new Runnable() {
            @Override
            public void run() {
                listener.onRewardVideoAdLoad(new TTRewardVideoAd(adSlot));
                // Cached follows the load at once here; the real SDK reports it only after the
                // video has downloaded.
                listener.onRewardVideoCached();
            }
        });
    }

    public void loadNativeExpressAd(final AdSlot adSlot, final NativeExpressAdListener listener) {
        answer(listener, new Runnable() {
            @Override
            public void run() {
                List<TTNativeExpressAd> ads = new ArrayList<>();
                for (int i = 0; i < adSlot.adCount; i++) {
                    ads.add(new TTNativeExpressAd(context, adSlot));
                }
                listener.onNativeExpressAdLoad(ads);
            }
        });
    }

    private void answer(final ErrorListener listener, final Runnable fill) {
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isNetworkUp(context)) {
                    fill.run();
                } else {
                    listener.onError(ERROR_NO_NETWORK, NO_NETWORK_MESSAGE);
                }
            }
        }, LOAD_MS);
    }

    static boolean isNetworkUp(Context context) {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
