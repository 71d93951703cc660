/*
 * A launch activity that shows a splash ad and then hands over to AppActivity. onCreate builds the
 * layout and starts one splash request with a timeout. goToMainActivity is the exit used on load
 * error, timeout, an unusable ad view, skip and end of the countdown. Once the activity has been
 * stopped, returning to it also leaves straight away.
 */
package com.galveria.Ads;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.dorterix.yqlkbwg.gb.R;

import org.cocos2dx.javascript.AppActivity;

public class SplashActivity extends Activity {

    private TTAdNative mTTAdNative;
    private FrameLayout mSplashContainer;
    /**
     * Set in onStop and read in onResume. After the screen has been left once, coming back goes
     * straight to the main activity.
     */
    private boolean mForceGoMain;
    /**
     * In milliseconds, and passed as the load timeout, so 3000 gives the SDK three seconds.
     */
    private static final int AD_TIME_OUT = 3000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);
        Log.v("SplashActivity", "开屏广告创建");

        // May be null if the layout lacks this id. Later uses check for null.
        mSplashContainer = findViewById(R.id.splash_container);

        loadSplashAd();
    }

    private void loadSplashAd() {
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(this);
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("887412478") //广告位id。
                .setImageAcceptedSize(1080, 1920)
                .build();

        //加载开屏广告，超时时间为AD_TIME_OUT毫秒
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            //请求失败回调
            @Override
            public void onError(int i, String s) {
                // A failed request is not retried and moves straight on to the main activity.
                goToMainActivity();
            }

            //超时回调
            @Override
            public void onTimeout() {
                goToMainActivity();
            }

            //广告数据加载成功回调
            @Override
            public void onSplashAdLoad(TTSplashAd ad) {

                if (ad == null) {
                    return;
                }
                //获取SplashView
                View view = ad.getSplashView();
                //清除之前的广告View
                if (view != null && mSplashContainer != null && !SplashActivity.this.isFinishing()) {
                    mSplashContainer.removeAllViews();
                    //把获取了的广告View添加到父容器
                    mSplashContainer.addView(view);
                } else {
                    goToMainActivity();
                }
                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                    }

                    //开屏广告展示
                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    //开屏广告跳过
                    @Override
                    public void onAdSkip() {
                        goToMainActivity();
                    }

                    //开屏广告倒计时结束
                    @Override
                    public void onAdTimeOver() {
                        goToMainActivity();
                    }
                });
            }
        }, AD_TIME_OUT);
    }

    //跳转到主页面
    private void goToMainActivity() {
        // AppActivity is started before this one finishes, so Back from it does not return to the
        // splash.
        Intent intent = new Intent(SplashActivity.this, AppActivity.class);
        startActivity(intent);
        // Clearing the container removes the ad view from the screen before the activity finishes.
        if (mSplashContainer != null) {
            mSplashContainer.removeAllViews();
        }
        finish();
    }

    //离开后再回到本页面时直接进入主页面
    @Override
    protected void onResume() {
        // For example, a tap on the ad opens another screen, which stops this one. On return, the
        // flag set in onStop skips the rest of the ad.
        if (mForceGoMain) {
            goToMainActivity();
        }
        super.onResume();
    }

    //页面不可见时标记需要直接进入主页面
    @Override
    protected void onStop() {
        super.onStop();
        // Set after the framework's onStop, and checked only on a later onResume.
        mForceGoMain = true;
    }
}
