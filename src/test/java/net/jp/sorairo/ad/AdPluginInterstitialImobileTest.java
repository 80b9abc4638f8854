/*
 * Checks the interstitial plugin's ready and showing state against ImobileSdkAd, with logging on
 * so the listener's events can be read back from the log in order.
 */
package net.jp.sorairo.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.co.imobile.sdkads.android.ImobileSdkAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdPluginInterstitialImobileTest {
    private AdPluginInterstitialImobile plugin;

    @Before
    public void setUp() {
        ImobileSdkAd.activityDestory();
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        plugin = new AdPluginInterstitialImobile("AdObject", true);
        plugin.setParameter("publisher", "media", "spot");
    }

    /** The events the plugin logged, in order. */
    private static List<String> events() {
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AdPluginInterstitial")) {
            // Keeping only messages that start with on drops the setParameter line and leaves the
            // listener events plus onDestroy().
            if (item.msg.startsWith("on")) {
                events.add(item.msg);
            }
        }
        return events;
    }

    @Test
    public void readyThenShow() {
        assertFalse(plugin.isReady());
        plugin.ready();
        // ImobileSdkAd.start answers at once through the listener, so the plugin is ready by this
        // line.
        assertTrue(plugin.isReady());
        plugin.show();
        // ImobileSdkAd shows and closes the full-screen ad in one call, so after show the ad is
        // neither ready nor showing.
        assertFalse(plugin.isReady());
        assertFalse(plugin.isShowing());
        plugin.onDestroy();
        plugin.ready();
        // After onDestroy the spot is no longer registered, so start does nothing and no further
        // event is logged.
        assertFalse(plugin.isReady());
        assertEquals(Arrays.asList("onAdReadyCompleted", "onAdShowCompleted", "onAdCloseCompleted", "onDestroy()"), events());
    }

    @Test
    public void showBeforeReadyFails() {
        plugin.show();
        assertFalse(plugin.isShowing());
        // Without start, the full-screen showAd fails with NOT_READY, which clears both flags.
        assertEquals(Arrays.asList("onFailed reason=NOT_READY"), events());
    }
}
