// Stand-in for the ad network's SDK, which cannot be had here: a plain ad service that answers
// the project's calls. Not the network's code.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/** A splash ad whose view is a plain placeholder: a tap skips it, else its countdown ends it. */
public class TTSplashAd {

    /** The ad's own countdown, in milliseconds. */
    static final long COUNTDOWN_MS = 5000;

    private final TextView splashView;
    private AdInteractionListener listener;

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    TTSplashAd(Context context) {
        splashView = new TextView(context);
        splashView.setText("跳过");
        splashView.setTextSize(32);
        splashView.setTextColor(Color.WHITE);
        splashView.setBackgroundColor(Color.rgb(21, 101, 192));
        splashView.setGravity(Gravity.CENTER);
        final Runnable shown = new Runnable() {
            @Override
            public void run() {
                listener.onAdShow(splashView, TTAdConstant.INTERACTION_TYPE_BROWSER);
            }
        };
        final Runnable timeOver = new Runnable() {
            @Override
            public void run() {
                listener.onAdTimeOver();
            }
        };
        // Any tap reports a skip; unlike the real SDK, onAdClicked is never called.
        splashView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onAdSkip();
            }
        });
        splashView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                view.post(shown);
                view.postDelayed(timeOver, COUNTDOWN_MS);
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                view.removeCallbacks(timeOver);
            }
        });
    }

    public View getSplashView() {
        return splashView;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }
}
