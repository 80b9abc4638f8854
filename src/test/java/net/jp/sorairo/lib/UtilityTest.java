/*
 * Exercises the Utility and ResourceUtil helpers and AdPluginSorairo.isInstalledApp against
 * Robolectric's shadowed package manager, telephony service, manifest and resources. Each test
 * gets a fresh activity that is also set as Unity's current activity. Each test then fills in only
 * the shadow state it needs, such as an installed package, a SIM operator or meta-data.
 */
package net.jp.sorairo.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import com.unity3d.player.UnityPlayer;

import net.jp.sorairo.ad.AdPluginSorairo;
import net.jp.sorairo.ad.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class UtilityTest {
    private static final String GAME = "com.example.game";
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        UnityPlayer.currentActivity = activity;
    }

    @Test
    public void installedApp() {
        PackageInfo game = new PackageInfo();
        game.packageName = GAME;
        // Registers the package with the shadow package manager so both lookups see it as
        // installed.
        shadowOf(activity.getPackageManager()).installPackage(game);
        assertTrue(AdPluginSorairo.isInstalledApp(GAME));
        assertTrue(Utility.checkInstalledApplication(GAME, activity));
        assertFalse(AdPluginSorairo.isInstalledApp("com.example.missing"));
        assertFalse(Utility.checkInstalledApplication("com.example.missing", activity));
        assertFalse(AdPluginSorairo.isInstalledApp(""));
        assertFalse(AdPluginSorairo.isInstalledApp(null));
        // isInstalledApp takes no context, and with Unity's current activity cleared it answers
        // false even for an installed package.
        UnityPlayer.currentActivity = null;
        assertFalse(AdPluginSorairo.isInstalledApp(GAME));
    }

    @Test
    public void simOperatorByNameThenCode() {
        // The string phone is the telephony service name, the value of Context.TELEPHONY_SERVICE.
        ShadowTelephonyManager tm = shadowOf((TelephonyManager) activity.getSystemService("phone"));
        tm.setSimOperatorName("KDDI");
        assertTrue(Utility.checkSimOperator(2, activity));
        assertFalse(Utility.checkSimOperator(1, activity));
        // Here the name changes and an operator code is set too; 2 still matches, and 3 and 4 do
        // not.
        tm.setSimOperatorName("au");
        tm.setSimOperator("44073");
        assertTrue(Utility.checkSimOperator(2, activity));
        assertFalse(Utility.checkSimOperator(3, activity));
        assertFalse(Utility.checkSimOperator(4, activity));
    }

    @Test
    public void metaStringGivesTextDigitsOrNull() {
        Bundle meta = new Bundle();
        meta.putString("channel", "store");
        meta.putInt("level", 42);
        // Puts the bundle into the shadow package's application info as its meta-data.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo.metaData = meta;
        assertEquals("store", Utility.getMetaString(activity, "channel"));
        // An int value comes back as its decimal text, and a missing key gives null.
        assertEquals("42", Utility.getMetaString(activity, "level"));
        assertNull(Utility.getMetaString(activity, "missing"));
    }

    @Test
    public void versionNameFromManifest() {
        // The expected version is the versionName of the test manifest.
        assertEquals("1.0", Utility.getVersionName(activity));
    }

    @Test
    public void launchApplicationStartsItsLauncher() {
        ComponentName main = new ComponentName(GAME, GAME + ".Main");
        ShadowPackageManager pm = shadowOf(activity.getPackageManager());
        // Adds an activity with a MAIN and LAUNCHER filter so the package has a launch intent to
        // resolve.
        pm.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, filter);
        Utility.launchApplication(GAME, activity);
        assertEquals(main, shadowOf(activity).getNextStartedActivity().getComponent());
        // An unknown package starts no activity and throws nothing.
        Utility.launchApplication("com.example.missing", activity);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void resourceByName() {
        assertEquals(R.string.app_name, ResourceUtil.getId(activity, "app_name", "string"));
        assertEquals("Sorairo Ad Plugin", ResourceUtil.getString(activity, "app_name"));
        // A missing name gives id 0, while getString on the same name throws
        // Resources.NotFoundException.
        assertEquals(0, ResourceUtil.getId(activity, "missing", "string"));
        assertThrows(Resources.NotFoundException.class, () -> ResourceUtil.getString(activity, "missing"));
    }
}
