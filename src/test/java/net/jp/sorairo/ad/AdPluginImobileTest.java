/*
 * Drives the banner plugin against ImobileSdkAd on a Robolectric activity and checks both the
 * views it builds and the messages it sends to Unity. Each test starts from a fresh activity and a
 * plugin already given its spot ids. UnityPlayer logs every message under the tag Unity, and
 * unity() reads them back in order so a test can compare a whole sequence.
 */
package net.jp.sorairo.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.co.imobile.sdkads.android.ImobileInlineView;
import jp.co.imobile.sdkads.android.ImobileSdkAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdPluginImobileTest {
    /**
     * UnityPlayer logs each message as object.method(parameter), so this is the create callback
     * for the AdObject name passed at construction.
     */
    private static final String CREATED = "AdObject.OnFinishCreateBanner()";
    private Activity activity;
    private AdPluginImobile plugin;

    @Before
    public void setUp() {
        // ImobileSdkAd keeps spots and listeners in static collections, and clearing them first
        // keeps one test's registration from carrying into the next.
        ImobileSdkAd.activityDestory();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        UnityPlayer.currentActivity = activity;
        plugin = new AdPluginImobile("AdObject", false);
        plugin.setParameter("publisher", "media", "spot");
    }

    /** What reached Unity, in order. */
    static List<String> unity() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void createBannerPlacesOneViewInOneLayout() {
        plugin.createBanner(1);
        RelativeLayout layout = plugin.bannerLayout;
        // The banner layout hangs off the activity's content view, and position code 1 gives
        // bottom centre.
        assertSame(activity.findViewById(android.R.id.content), layout.getParent());
        assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, layout.getGravity());
        plugin.createBanner(2);
        // A second createBanner reuses the same layout and only changes its gravity, and the old
        // view is replaced rather than added, so one child remains.
        assertSame(layout, plugin.bannerLayout);
        assertEquals(Gravity.LEFT | Gravity.TOP, layout.getGravity());
        assertEquals(1, layout.getChildCount());
        assertTrue(layout.getChildAt(0) instanceof ImobileInlineView);
        assertEquals(Arrays.asList(CREATED, CREATED), unity());
    }

    @Test
    public void positionCodeOutsideRangeThrows() {
        // Code 6 is rejected with an exception.
        assertThrows(UnsupportedOperationException.class, () -> plugin.createBanner(6));
    }

    @Test
    public void reloadBannerReportsLoadAndTap() {
        plugin.createBanner(0);
        plugin.reloadBanner();
        // The click goes through the listener that ImobileSdkAd's inline showAd put on the view,
        // and reaches Unity as OnClickBanner.
        plugin.bannerLayout.getChildAt(0).performClick();
        assertEquals(Arrays.asList(CREATED, "AdObject.OnFinishReloadBanner(true)", "AdObject.OnClickBanner()"), unity());
    }

    @Test
    public void setVisibleBannerShowsAndHides() {
        plugin.createBanner(0);
        View view = plugin.bannerLayout.getChildAt(0);
        plugin.setVisibleBanner(false);
        assertEquals(View.GONE, view.getVisibility());
        plugin.setVisibleBanner(true);
        assertEquals(View.VISIBLE, view.getVisibility());
    }

    @Test
    public void destroyDetachesAndOnDestroyStartsAfresh() {
        plugin.createBanner(0);
        // Reloading first gives the view its click listener, so the tap after destroyBanner checks
        // that a detached view reports nothing; the expected messages hold no OnClickBanner.
        plugin.reloadBanner();
        RelativeLayout layout = plugin.bannerLayout;
        View view = layout.getChildAt(0);
        plugin.destroyBanner();
        assertEquals(0, layout.getChildCount());
        view.performClick();
        plugin.onDestroy();
        assertNull(plugin.bannerLayout);
        plugin.createBanner(0);
        assertNotSame(layout, plugin.bannerLayout);
        // The SDK forgot the spot, so the new banner cannot load.
        plugin.reloadBanner();
        assertEquals(Arrays.asList(CREATED, "AdObject.OnFinishReloadBanner(true)", CREATED, "AdObject.OnFinishReloadBanner(false)"), unity());
    }
}
