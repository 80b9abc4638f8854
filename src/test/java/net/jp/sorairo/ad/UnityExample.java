/*
 * Runs a Unity script's banner and interstitial calls in sequence with logging on, printing every
 * log line and each ready and showing state to standard output.
 */
package net.jp.sorairo.ad;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Does a Unity script's part with logging on, and prints the plugin's log and what reached Unity.
 * Not a test: run it with mvn -q test -Dtest=UnityExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityExample {
    @Test
    public void run() {
        // Sending ShadowLog to System.out prints each Log call as it happens, including the
        // messages UnityPlayer logs under the tag Unity.
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UnityPlayer.currentActivity = activity;

        AdPluginImobile banner = new AdPluginImobile("AdObject", true);
        banner.setParameter("publisher", "media", "banner-spot");
        banner.createBanner(1);
        banner.reloadBanner();
        banner.setVisibleBanner(false);
        banner.setVisibleBanner(true);
        banner.destroyBanner();
        banner.onDestroy();

        // The interstitial uses its own spot id, and setParameter registers it afresh after the
        // banner's onDestroy.
        AdPluginInterstitialImobile interstitial = new AdPluginInterstitialImobile("AdObject", true);
        interstitial.setParameter("publisher", "media", "interstitial-spot");
        interstitial.ready();
        System.out.println("isReady=" + interstitial.isReady() + " isShowing=" + interstitial.isShowing());
        interstitial.show();
        System.out.println("isReady=" + interstitial.isReady() + " isShowing=" + interstitial.isShowing());
        interstitial.onDestroy();

        // Checks the install lookup with the test app's own package name.
        String self = activity.getPackageName();
        System.out.println("isInstalledApp(" + self + ")=" + AdPluginSorairo.isInstalledApp(self));
    }
}
