/*
 * Static helpers for a host activity: package install checks and launching, SIM carrier matching,
 * and reading the app's manifest meta-data and version name. Package lookup failures become false,
 * null or an empty string rather than exceptions.
 */
package net.jp.sorairo.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.util.ArrayList;

public class Utility {
    public static final String TAG = "sorairoLib";

    /**
     * Unlike AdPluginSorairo.isInstalledApp, the caller supplies the activity and the name is not
     * checked for null or empty.
     */
    public static boolean checkInstalledApplication(String packageName, Activity activity) {
        PackageManager pm = activity.getPackageManager();
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_META_DATA);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Carrier types 1 to 3 first compare the SIM operator name. If the name differs, the numeric
     * MCC+MNC from getSimOperator is checked against that type's codes. Any other type returns
     * false without reading the operator code. For example, type 2 with an unmatched name but
     * operator code "44071" returns true.
     */
    public static boolean checkSimOperator(int carrierType, Activity activity) {
        TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = tm.getSimOperatorName();
        Log.d(TAG, "simOperatorName=" + operator);
        switch (carrierType) {
            case 1:
                if ("NTT DOCOMO".equals(operator)) {
                    return true;
                }
                break;
            case 2:
                if ("KDDI".equals(operator)) {
                    return true;
                }
                break;
            case 3:
                if ("SoftBank".equals(operator)) {
                    return true;
                }
                break;
            default:
                return false;
        }
        String mccmnc = tm.getSimOperator();
        Log.d(TAG, "simOperator=" + mccmnc);
        ArrayList<String> list = new ArrayList<>();
        switch (carrierType) {
            case 1:
                list.add("44010");
                break;
            case 2:
                list.add("44053");
                list.add("44054");
                list.add("44070");
                list.add("44071");
                list.add("44072");
                list.add("44073");
                list.add("44074");
                list.add("44075");
                list.add("44076");
                break;
            case 3:
                list.add("44020");
                break;
        }
        return list.contains(mccmnc);
    }

    public static String getMetaString(Context context, String name) {
        ApplicationInfo appInfo = null;
        try {
            PackageManager pm = context.getPackageManager();
            appInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        // getString returns null for integer meta-data values, so the key check converts them
        // instead, turning 42 into "42". An absent key still yields null.
        String str = appInfo.metaData.getString(name);
        if (str == null && appInfo.metaData.containsKey(name)) {
            str = String.valueOf(appInfo.metaData.getInt(name));
        }
        return str;
    }

    public static String getVersionName(Activity activity) {
        // Stays empty when the own package cannot be found, so the failure path never returns
        // null.
        String version = "";
        try {
            PackageManager pm = activity.getPackageManager();
            PackageInfo info = pm.getPackageInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    public static void launchApplication(String packageName, Activity activity) {
        try {
            PackageManager pm = activity.getPackageManager();
            Intent intent = pm.getLaunchIntentForPackage(packageName);
            // Any exception from looking up or starting the launch intent is printed and
            // swallowed, so the caller gets no result to check.
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
