package net.jp.sorairo.ad;

import com.unity3d.player.UnityPlayer;

import jp.co.imobile.sdkads.android.FailNotificationReason;
import jp.co.imobile.sdkads.android.ImobileSdkAd;
import jp.co.imobile.sdkads.android.ImobileSdkAdListener;

/**
 * Interstitial plugin for the ImobileSdkAd SDK. setParameter must run before ready or show, or the
 * spot id is null.
 */
public class AdPluginInterstitialImobile extends AdPluginInterstitial {
    private String mediaId;
    private String publisherId;
    private String spotId;

    /**
     * Keeps the ready and showing flags from SDK events. A shown or failed ad is no longer ready,
     * and a closed or failed ad is no longer showing.
     */
    class FullScreenAdListener implements ImobileSdkAdListener {
        /**
         * Spelled as the listener interface declares it. A tap changes neither flag.
         */
        public void onAdCliclkCompleted() {
            AdPluginInterstitialImobile.this.log("onAdCliclkCompleted");
        }

        public void onAdCloseCompleted() {
            AdPluginInterstitialImobile.this.log("onAdCloseCompleted");
            AdPluginInterstitialImobile.this.adShowing = false;
        }

        public void onAdReadyCompleted() {
            AdPluginInterstitialImobile.this.log("onAdReadyCompleted");
            AdPluginInterstitialImobile.this.adReady = true;
        }

        public void onAdShowCompleted() {
            AdPluginInterstitialImobile.this.log("onAdShowCompleted");
            AdPluginInterstitialImobile.this.adReady = false;
        }

        public void onFailed(FailNotificationReason reason) {
            AdPluginInterstitialImobile.this.log("onFailed reason=" + reason);
            AdPluginInterstitialImobile.this.adReady = false;
            AdPluginInterstitialImobile.this.adShowing = false;
        }
    }

    /**
     * Registers the spot first, then attaches the listener under the same spot id that _ready,
     * _show and _onDestroy use.
     */
    class RegisterSpotTask implements Runnable {
        @Override
        public void run() {
            // Logging also switches the SDK into test mode, as for the banner.
            ImobileSdkAd.setTestMode(AdPluginInterstitialImobile.this.loggingEnabled);
            ImobileSdkAd.registerSpotFullScreen(UnityPlayer.currentActivity, AdPluginInterstitialImobile.this.publisherId, AdPluginInterstitialImobile.this.mediaId, AdPluginInterstitialImobile.this.spotId);
            ImobileSdkAd.setImobileSdkAdListener(AdPluginInterstitialImobile.this.spotId, new FullScreenAdListener());
        }
    }

    public AdPluginInterstitialImobile(String unityObjectName, boolean loggingEnabled) {
        super(unityObjectName, loggingEnabled);
    }

    @Override
    public void _onDestroy() {
        // Drops this spot's listener before the SDK teardown, so the flags stop following the
        // spot.
        ImobileSdkAd.setImobileSdkAdListener(this.spotId, null);
        ImobileSdkAd.activityDestory();
    }

    @Override
    public void _ready() {
        // Readiness comes back later through onAdReadyCompleted, not from this call.
        ImobileSdkAd.start(this.spotId);
    }

    @Override
    public void _show() {
        ImobileSdkAd.showAd(UnityPlayer.currentActivity, this.spotId);
    }

    public void setParameter(String publisherId, String mediaId, String spotId) {
        log("setParameter(publisherId=" + publisherId + ",mediaId=" + mediaId + ",spotId=" + spotId + ")");
        this.publisherId = publisherId;
        this.mediaId = mediaId;
        this.spotId = spotId;
        // The fields are set before queuing because RegisterSpotTask reads them when it runs on
        // the UI thread.
        runOnUiThread(new RegisterSpotTask());
    }
}
