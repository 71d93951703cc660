// Stand-in for the ad network's SDK, which cannot be had here: a plain ad service that answers
// the project's calls. Not the network's code.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/** A reward video that plays for VIDEO_MS, then verifies the slot's reward with the network. */
public class TTRewardVideoAd {

    static final long VIDEO_MS = 15000;

    private final AdSlot adSlot;
    private RewardAdInteractionListener listener;

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName,
                            int errorCode, String errorMsg);

        void onSkippedVideo();
    }

    TTRewardVideoAd(AdSlot adSlot) {
        this.adSlot = adSlot;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(final Activity activity, TTAdConstant.RitScenes ritScenes,
                                  String scenes) {
        // Unlike the real SDK, no video plays here; completion and the reward come after a fixed
        // VIDEO_MS.
        listener.onAdShow();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onVideoComplete();
                if (TTAdNative.isNetworkUp(activity)) {
                    listener.onRewardVerify(true, adSlot.rewardAmount, adSlot.rewardName, 0, null);
                } else {
                    listener.onRewardVerify(false, adSlot.rewardAmount, adSlot.rewardName,
                            TTAdNative.ERROR_NO_NETWORK, TTAdNative.NO_NETWORK_MESSAGE);
                }
                listener.onAdClose();
            }
        }, VIDEO_MS);
    }
}
