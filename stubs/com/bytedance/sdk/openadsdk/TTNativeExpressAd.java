// Stand-in for the ad network's SDK, which cannot be had here: a plain ad service that answers
// the project's calls. Not the network's code.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/** A native express ad rendered as a plain placeholder with a close mark (×). */
public class TTNativeExpressAd {

    static final int ERROR_RENDER = -3;

    private final Context context;
    private final AdSlot adSlot;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private boolean destroyed;

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    TTNativeExpressAd(Context context, AdSlot adSlot) {
        this.context = context;
        this.adSlot = adSlot;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The activity is ignored in this stub and no dislike dialog appears: the close mark selects
     * the first reason at once, whereas the SDK uses the activity to show its dislike dialog.
     */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislikeCallback = callback;
    }

    public int getInteractionType() {
        // A fixed value in this stub; the SDK reports each loaded ad's own interaction type.
        return TTAdConstant.INTERACTION_TYPE_BROWSER;
    }

    /** Answers later with the ad's view and its size in dp, or a failure once destroyed. */
    public void render() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    listener.onRenderFail(null, "ad destroyed", ERROR_RENDER);
                } else {
                    listener.onRenderSuccess(adView(), adSlot.expressWidth, adSlot.expressHeight);
                }
            }
        });
    }

    public void destroy() {
        destroyed = true;
    }

    private View adView() {
        final FrameLayout view = new FrameLayout(context);
        // The accepted width; a height of 0 takes the height that the ad is given.
        float density = context.getResources().getDisplayMetrics().density;
        view.setLayoutParams(new FrameLayout.LayoutParams(Math.round(adSlot.expressWidth * density),
                adSlot.expressHeight > 0 ? Math.round(adSlot.expressHeight * density) : FrameLayout.LayoutParams.MATCH_PARENT));
        view.setBackgroundColor(Color.rgb(255, 224, 130));
        TextView label = new TextView(context);
        label.setText("广告");
        label.setTextColor(Color.BLACK);
        view.addView(label, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        TextView close = new TextView(context);
        close.setText("×");
        close.setTextSize(20);
        close.setTextColor(Color.WHITE);
        close.setBackgroundColor(Color.DKGRAY);
        view.addView(close, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                listener.onAdClicked(view, getInteractionType());
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                dislikeCallback.onShow();
                dislikeCallback.onSelected(0, "不感兴趣");
            }
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View attached) {
                listener.onAdShow(view, getInteractionType());
            }

            @Override
            public void onViewDetachedFromWindow(View detached) {
            }
        });
        return view;
    }
}
