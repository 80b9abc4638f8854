/*
 * Stand-in for the Unity engine's UnityPlayer, which Unity supplies at run time. It holds the
 * activity the host gives and logs each message sent to Unity instead of delivering it.
 */
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {
    public static Activity currentActivity;

    public static void UnitySendMessage(String gameObject, String methodName, String parameter) {
        Log.i("Unity", gameObject + "." + methodName + "(" + parameter + ")");
    }
}
