/*
 * Stand-in for the i-mobile ad service, which the SDK supplies at run time. It keeps the registered
 * and started spots and each spot's listener, and answers through that listener. No network, no ads.
 */
package jp.co.imobile.sdkads.android;

import android.app.Activity;
import android.view.View;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ImobileSdkAd {
    private static final Set<String> registered = new HashSet<>();
    private static final Set<String> started = new HashSet<>();
    private static final Map<String, ImobileSdkAdListener> listeners = new HashMap<>();

    /** This stand-in never requests real ads, so test mode changes nothing here. */
    public static void setTestMode(boolean enabled) {
    }

    public static void registerSpotInline(Activity activity, String publisherId, String mediaId, String spotId) {
        registered.add(spotId);
    }

    public static void registerSpotFullScreen(Activity activity, String publisherId, String mediaId, String spotId) {
        registered.add(spotId);
    }

    public static void start(String spotId) {
        if (registered.contains(spotId)) {
            started.add(spotId);
            ImobileSdkAdListener listener = listeners.get(spotId);
            if (listener != null) {
                listener.onAdReadyCompleted();
            }
        }
    }

    public static void setImobileSdkAdListener(String spotId, ImobileSdkAdListener listener) {
        listeners.put(spotId, listener);
    }

    public static void activityDestory() {
        registered.clear();
        started.clear();
        listeners.clear();
    }

    /** Shows an inline ad in the view; a tap on the view is reported to the spot's listener. */
    public static void showAd(Activity activity, final String spotId, ImobileInlineView view, boolean adjust) {
        ImobileSdkAdListener listener = listeners.get(spotId);
        if (listener == null) {
            return;
        }
        if (!started.contains(spotId)) {
            listener.onFailed(FailNotificationReason.NOT_READY);
        } else if (view == null) {
            listener.onFailed(FailNotificationReason.NO_VIEW);
        } else {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clicked) {
                    ImobileSdkAdListener current = listeners.get(spotId);
                    if (current != null) {
                        current.onAdCliclkCompleted();
                    }
                }
            });
            listener.onAdShowCompleted();
        }
    }

    /** Shows a full-screen ad that was started, and the viewer closes it at once. */
    public static void showAd(Activity activity, String spotId) {
        ImobileSdkAdListener listener = listeners.get(spotId);
        if (listener == null) {
            return;
        }
        if (started.remove(spotId)) {
            listener.onAdShowCompleted();
            listener.onAdCloseCompleted();
        } else {
            listener.onFailed(FailNotificationReason.NOT_READY);
        }
    }
}
