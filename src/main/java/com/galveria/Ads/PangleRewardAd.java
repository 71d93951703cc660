/*
 * Loads a rewarded video ad and reports a verified reward to the game's JavaScript layer through
 * the Cocos2d-x bridge. A load stores the ad in mttRewardVideoAd and sets its listener.
 * showPangleRewardAd plays the stored ad on the UI thread, or shows a toast and starts a load when
 * none is held. Closing an ad clears the field and loads the next one, so after each view a fresh
 * ad is requested. A reward reaches the game only through onRewardVerify, and only when the SDK
 * reports it as valid.
 */
package com.galveria.Ads;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class PangleRewardAd {

    private static final String TAG = "PangleRewardAd";
    /**
     * Created lazily by getInstance, so every caller shares the same loader and ad field.
     */
    private static PangleRewardAd rewardAd;
    private TTAdNative ttAdNative;
    /**
     * Null before the first successful load, after the ad is closed and after onDestroy.
     */
    private TTRewardVideoAd mttRewardVideoAd;

    public static PangleRewardAd getInstance(){
        synchronized (PangleRewardAd.class){
            if (rewardAd == null){
                rewardAd = new PangleRewardAd();
            }
        }
        return rewardAd;
    }

    public void loadPangleRewardAd(final  Activity activity){
        // Each load creates a new loader from the activity it was given.
        ttAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        // The reward name, amount, user id and media extra are passed to the SDK. The callback
        // below does not read the amount or name it gets back.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("945674062") //广告位id
                .setRewardName("金币") //奖励名称
                .setRewardAmount(3)  //奖励数量
                .setExpressViewAcceptedSize(500,500)
                .setUserID("tag123")//用户id
                .setMediaExtra("media_extra") //附加参数
                .setOrientation(TTAdConstant.VERTICAL) //期望视频的播放方向
                .build();
        //请求广告，调用激励视频广告异步请求接口
        ttAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // A failed load leaves the field as it was, which is null after a close, so the
                // next show starts another load.
                Log.e(TAG, "激励加载失败------ code = " + code + "   messsge = " + message);
            }
            //视频广告加载后，视频资源缓存到本地的回调，在此回调后，播放本地视频，流畅不阻塞。
            @Override
            public void onRewardVideoCached() {
            }
            //视频广告的素材加载完毕，比如视频url等，在此回调后，可以播放在线视频，网络不好可能出现加载缓冲，影响体验。
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Log.e(TAG, "激励加载成功------");
                // Each newly loaded ad replaces the stored one and gets its own listener.
                mttRewardVideoAd = ad;
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        Log.d(TAG, "rewardVideoAd show------");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.d(TAG, "rewardVideoAd bar click------");
                    }

                    @Override
                    public void onAdClose() {
                        Log.d(TAG, "rewardVideoAd close------");
                        // Cleared so that a show before the next ad arrives takes the reload
                        // branch instead of replaying a closed ad.
                        mttRewardVideoAd = null;
                        // Reloads use the activity captured by the load that produced this ad.
                        loadPangleRewardAd(activity);
                    }

                    //视频播放完成回调
                    @Override
                    public void onVideoComplete() {
                        Log.d(TAG, "rewardVideoAd complete------");
                    }

                    @Override
                    public void onVideoError() {
                        Log.e(TAG, "rewardVideoAd error------");
                    }

                    //视频播放完成后，奖励验证回调，rewardVerify：是否有效，rewardAmount：奖励梳理，rewardName：奖励名称
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        // When verification fails, only the error is logged and nothing is sent to
                        // the game.
                        if (!rewardVerify) {
                            Log.e(TAG, "rewardVideoAd verify failed------ code = " + errorCode + "   message = " + errorMsg);
                            return;
                        }
                        Log.e(TAG, "发放奖励------ ");
                        // Cocos2d-x JavaScript must run on the GL thread, while SDK callbacks come
                        // from elsewhere, so the call is posted there.
                        Cocos2dxHelper.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                // The same fixed argument is sent for every verified reward,
                                // whatever amount the SDK reports.
                                Cocos2dxJavascriptJavaBridge.evalString("Bridge.JavaCallFunc('1')");
                            }
                        });
                    }

                    @Override
                    public void onSkippedVideo() {
                        // Skipping only logs. Any reward still comes only through onRewardVerify.
                        Log.e(TAG, "rewardVideoAd SkippedVideo------");
                    }

                });

            }
        });

    }

    public void showPangleRewardAd(final Activity activity){
        if (mttRewardVideoAd != null){
            // The ad and the toast are shown on the UI thread because callers may invoke this
            // from the game thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The ad plays under the SDK's custom-scene type, with the given scene name.
                    mttRewardVideoAd.showRewardVideoAd(activity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES,"scenes_test");
                }
            });
        } else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activity, "广告重新加载中...", Toast.LENGTH_LONG).show();
                }
            });
            // The loaded ad is stored but not played, so the caller must call show again.
            loadPangleRewardAd(activity);
        }
    }

    /**
     * Only drops the reference and calls nothing on the ad. A later show then loads a new one.
     */
    public void onDestroy() {
        if (mttRewardVideoAd != null) {
            mttRewardVideoAd = null;
        }
    }
}
