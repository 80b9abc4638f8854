/*
 * Implements the banner plugin on the ImobileSdkAd inline API. setParameter stores the publisher,
 * media and spot ids, then registers and starts that spot on the UI thread; every later call uses
 * spotId, so setParameter has to come first. _createBanner replaces any previous ImobileInlineView
 * inside the base bannerLayout, and _reloadBanner asks the SDK to fill that view. InlineAdListener
 * turns the SDK's show, failure and click callbacks into the base class's Unity notifications.
 */
package net.jp.sorairo.ad;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.View;
import android.widget.RelativeLayout;

import com.unity3d.player.UnityPlayer;

import jp.co.imobile.sdkads.android.FailNotificationReason;
import jp.co.imobile.sdkads.android.ImobileInlineView;
import jp.co.imobile.sdkads.android.ImobileSdkAd;
import jp.co.imobile.sdkads.android.ImobileSdkAdListener;

public class AdPluginImobile extends AdPlugin {
    private ImobileInlineView inlineView;
    private String mediaId;
    private String publisherId;
    private String spotId;

    /**
     * Registered per spot in showInlineBanner and unregistered in _destroyBanner. Its
     * onAdShowCompleted and onFailed callbacks are what answer a reloadBanner request.
     */
    class InlineAdListener implements ImobileSdkAdListener {
        public void onAdCliclkCompleted() {
            AdPluginImobile.this.log("onAdCliclkCompleted");
            AdPluginImobile.this.notifyClickBanner();
        }

        public void onAdCloseCompleted() {
            AdPluginImobile.this.log("onAdCloseCompleted");
        }

        public void onAdReadyCompleted() {
            AdPluginImobile.this.log("onAdReadyCompleted");
        }

        public void onAdShowCompleted() {
            AdPluginImobile.this.log("onAdShowCompleted");
            AdPluginImobile.this.notifyFinishReloadBanner(true);
        }

        public void onFailed(FailNotificationReason reason) {
            AdPluginImobile.this.log("onFailed reason=" + reason);
            AdPluginImobile.this.notifyFinishReloadBanner(false);
        }
    }

    class RegisterSpotTask implements Runnable {
        @Override
        public void run() {
            // Test mode follows the logging flag, so a build with logging on also asks the SDK for
            // test ads.
            ImobileSdkAd.setTestMode(AdPluginImobile.this.loggingEnabled);
            ImobileSdkAd.registerSpotInline(UnityPlayer.currentActivity, AdPluginImobile.this.publisherId, AdPluginImobile.this.mediaId, AdPluginImobile.this.spotId);
            ImobileSdkAd.start(AdPluginImobile.this.spotId);
        }
    }

    public AdPluginImobile(String unityObjectName, boolean loggingEnabled) {
        super(unityObjectName, loggingEnabled);
    }

    private void showInlineBanner() {
        Activity activity = UnityPlayer.currentActivity;
        if (activity != null) {
            // Relies on bannerLayout from createLayout. With no current activity no view is made,
            // yet _createBanner still reports that creation has finished.
            this.inlineView = new ImobileInlineView(activity);
            ImobileSdkAd.setImobileSdkAdListener(this.spotId, new InlineAdListener());
            this.bannerLayout.addView(this.inlineView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    @SuppressLint({"NewApi"})
    private boolean isNarrowScreen() {
        Display disp = UnityPlayer.currentActivity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        // Display.getSize exists from HONEYCOMB_MR2 on, so older releases read the width and
        // height directly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2) {
            size.x = disp.getWidth();
            size.y = disp.getHeight();
        } else {
            disp.getSize(size);
        }
        int longSide;
        int shortSide;
        if (size.x > size.y) {
            longSide = size.x;
            shortSide = size.y;
        } else {
            longSide = size.y;
            shortSide = size.x;
        }
        // The aspect ratio does not depend on orientation. For example, 1024x768 gives 1.33 and
        // counts as narrow, while 1920x1080 gives 1.78 and does not.
        return (float) longSide / shortSide < 1.4d;
    }

    @Override
    public void _createBanner() {
        // Tearing down first means a repeated createBanner leaves a single inline view and a
        // single listener.
        _destroyBanner();
        showInlineBanner();
        notifyFinishCreateBanner();
    }

    @Override
    public void _destroyBanner() {
        // The listener is cleared even when no view exists, so SDK callbacks stop before the view
        // is dropped.
        ImobileSdkAd.setImobileSdkAdListener(this.spotId, null);
        if (this.inlineView != null) {
            if (this.bannerLayout != null) {
                this.bannerLayout.removeView(this.inlineView);
            }
            this.inlineView = null;
        }
    }

    @Override
    public void _onDestroy() {
        _destroyBanner();
        ImobileSdkAd.activityDestory();
    }

    @Override
    public void _onPause(boolean paused) {
    }

    @Override
    public void _reloadBanner() {
        Activity activity = UnityPlayer.currentActivity;
        // The last argument is true when the screen ratio is 1.4 or more. inlineView is null until
        // _createBanner has run.
        ImobileSdkAd.showAd(activity, this.spotId, this.inlineView, !isNarrowScreen());
    }

    @Override
    public void _setVisibleBanner(boolean visible) {
        if (this.inlineView != null) {
            // A hidden banner is GONE, so it takes up no layout space.
            this.inlineView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setParameter(String publisherId, String mediaId, String spotId) {
        log("setParameter(publisherId=" + publisherId + ",mediaId=" + mediaId + ",spotId=" + spotId + ")");
        this.publisherId = publisherId;
        this.mediaId = mediaId;
        this.spotId = spotId;
        runOnUiThread(new RegisterSpotTask());
    }
}
