/*
 * Keeps one shared native express ad and the on-screen frame that holds it. loadPangleNativeAd
 * first posts a UI-thread task that adds a FrameLayout over the activity's content, then asks the
 * ad SDK for one ad and stores it in mTTAd. showPangleNativeAd renders that ad, and the listener
 * set by bindAdListener puts the rendered view into the frame. The fields are shared by SDK
 * callbacks and UI-thread tasks. setNativeAdPos and closeNativeAd touch the frame, so they are
 * meant to run after the first load's UI task has run.
 */
package com.galveria.Ads;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

public class PangleNativeAd {

    private static final String TAG = "PangleNativeAd";
    /**
     * Created lazily by getInstance, so every caller shares the same ad, frame and layout fields.
     */
    private static PangleNativeAd pangleNativeAd;
    private TTAdNative ttAdNative;
    /**
     * Set only in onNativeExpressAdLoad. It is cleared after a failed load or a dislike, and
     * showPangleNativeAd then loads again instead of rendering.
     */
    private TTNativeExpressAd mTTAd;
    private FrameLayout mExpressContainer;
    /**
     * Null until the UI task posted by setNativeView has run. The height of 600 is in pixels, and
     * the width wraps the ad view.
     */
    private FrameLayout.LayoutParams layoutParams;
    /**
     * Starts true and becomes false on the first load, so the frame is built at most once per
     * instance.
     */
    private boolean needsInitView = true;

    /**
     * Every call locks on the class before checking the field, so at most one instance is ever
     * created.
     */
    public static PangleNativeAd getInstance(){
        synchronized (PangleNativeAd.class){
            if (pangleNativeAd == null){
                pangleNativeAd = new PangleNativeAd();
            }
        }
        return pangleNativeAd;
    }

    public void loadPangleNativeAd(final Activity activity) {
        // The frame-creation task is posted before the request, so it is queued ahead of any later
        // render work posted to the UI thread.
        setNativeView(activity);
        // Each load creates a new loader from the given activity and replaces the previous one in
        // ttAdNative.
        ttAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        // 信息流广告请求参数
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("946731578")
                .setSupportDeepLink(true)
                .setAdCount(1) //请求1条广告
                .setExpressViewAcceptedSize(350, 0)   //期望模板广告view的size,单位dp
                .build();

        // The result arrives asynchronously. A loaded ad is stored and given listeners, but it is
        // not drawn until showPangleNativeAd calls render.
        ttAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.v(TAG, "信息流加载失败------ code = " + code + "    message = " + message);
                // Destroys an ad from an earlier load and drops it, so a later show loads again.
                if (mTTAd != null) {
                    mTTAd.destroy();
                    mTTAd = null;
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                Log.v(TAG, "信息流加载成功------ ");
                // An empty or null list returns here, so mTTAd keeps whatever it held before.
                if (ads == null || ads.size() == 0){
                    return;
                }
                // Only the first ad is used, which matches the request for a single ad.
                mTTAd = ads.get(0);
                //设置广告交互监听回调
                bindAdListener(activity, mTTAd);
            }
        });
    }

    public void showPangleNativeAd(final Activity activity) {
        if (mTTAd != null) {
            // Shown on the UI thread, as callers may invoke this from the game thread; the ad is
            // taken now, since a dislike or a failed load may drop mTTAd before the Runnable runs.
            final TTNativeExpressAd ad = mTTAd;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The frame is shown now, but it stays empty until onRenderSuccess adds the ad
                    // view.
                    mExpressContainer.setVisibility(View.VISIBLE);
                    //call this method when ad is ready
                    ad.render();
                }
            });
        } else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activity, "广告重新加载中...", Toast.LENGTH_LONG).show();
                }
            });
            // The new ad is stored when it arrives but is not rendered, so the caller must call
            // show again to display it.
            loadPangleNativeAd(activity);
        }
    }

    /**
     * true puts the ad at bottom-center, false at center. The params are set again so that the
     * container moves at once.
     */
    public void setNativeAdPos(boolean atBottom){
        if (atBottom){
            if (layoutParams != null){
                layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER;
            }
        } else {
            if (layoutParams != null){
                layoutParams.gravity = Gravity.CENTER;
            }
        }
        // Before the frame exists, layoutParams is null and this method does nothing.
        if (layoutParams != null){
            mExpressContainer.setLayoutParams(layoutParams);
        }
    }

    public void closeNativeAd(){
        // INVISIBLE hides the frame but keeps its space in the layout. The ad itself stays loaded,
        // so a later show renders it again.
        mExpressContainer.setVisibility(View.INVISIBLE);
    }

    private void setNativeView(final Activity activity){
        if (needsInitView){
            // Cleared before the Runnable is posted, so a second load before it runs adds no
            // second container.
            needsInitView = false;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The frame is built with the application context rather than the activity
                    // itself.
                    mExpressContainer = new FrameLayout(activity.getApplicationContext());
                    layoutParams = new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, 600);
                    layoutParams.gravity = Gravity.CENTER;
                    // addContentView layers the frame over the views the activity already has.
                    activity.addContentView(mExpressContainer, layoutParams);
                }
            });

        }
    }

    /**
     * Connects render results to the shared frame and sets up the dislike dialog for the same ad.
     */
    private void bindAdListener(final Activity activity, TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                Log.e(TAG, "nativeAd被点击------");
            }

            @Override
            public void onAdShow(View view, int type) {
                Log.e(TAG, "nativeAd展示------");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.e(TAG, "nativeAd渲染失败------");
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.e(TAG, "nativeAd渲染成功------");
                //返回view的宽高 单位 dp
                mExpressContainer.removeAllViews();
                mExpressContainer.addView(view);
            }
        });
        //dislike设置
        bindDislike(activity, ad);
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
    }

    private void bindDislike(final Activity activity, TTNativeExpressAd ad) {
        // The dislike dialog is tied to the activity passed to the load that bound it.
        ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {
                Log.e(TAG, "nativeAd onShow------");
            }

            @Override
            public void onSelected(int position, String value) {
                Log.e(TAG, "nativeAd onSelected------");
                // The view is removed before the ad is destroyed. mTTAd is then cleared, so a show
                // before the new ad arrives reloads instead of rendering the destroyed one.
                mExpressContainer.removeAllViews();
                ad.destroy();
                mTTAd = null;
                // The next ad arrives asynchronously and waits for a later show.
                loadPangleNativeAd(activity);
            }

            @Override
            public void onCancel() {
                Log.e(TAG, "nativeAd onCancel------");
            }

            @Override
            public void onRefuse() {
                Log.e(TAG, "nativeAd onRefuse------");
            }
        });
    }

    /**
     * Destroys only the ad held now. The frame stays attached to the activity.
     */
    public void onDestroy() {
        if (mTTAd != null) {
            mTTAd.destroy();
        }
    }
}
