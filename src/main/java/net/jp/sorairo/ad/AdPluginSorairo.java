/*
 * Reports whether a package with the given id is installed, using the PackageManager of the
 * current Unity activity.
 */
package net.jp.sorairo.ad;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.unity3d.player.UnityPlayer;

public class AdPluginSorairo {
    public static boolean isInstalledApp(String bundleId) {
        // A null or empty id, a missing activity and an unknown package all yield false instead of
        // an exception.
        if (bundleId == null || bundleId.length() == 0) {
            return false;
        }
        Activity activity = UnityPlayer.currentActivity;
        if (activity == null) {
            return false;
        }
        PackageManager pm = activity.getPackageManager();
        try {
            pm.getPackageInfo(bundleId, PackageManager.GET_META_DATA);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
