/*
 * Base for full-screen ads driven from Unity. ready, show and onDestroy log and then post the
 * matching abstract method to the UI thread of UnityPlayer.currentActivity, and the method is
 * dropped when no activity exists. isReady and isShowing return the two flags directly so Unity
 * can poll them.
 */
package net.jp.sorairo.ad;

import android.app.Activity;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

public abstract class AdPluginInterstitial {
    protected boolean adReady;
    protected boolean adShowing;
    protected boolean loggingEnabled;

    public AdPluginInterstitial(String unityObjectName, boolean loggingEnabled) {
        this.loggingEnabled = loggingEnabled;
        // The object name is only logged, never stored. The log tag is always this base class
        // name, unlike AdPlugin, which uses the subclass name.
        log(AdPluginInterstitial.class.getSimpleName() + "(" + unityObjectName + "," + loggingEnabled + ")");
    }

    protected void log(String text) {
        if (this.loggingEnabled) {
            Log.d(AdPluginInterstitial.class.getSimpleName(), text);
        }
    }

    public final boolean isReady() {
        return this.adReady;
    }

    public final boolean isShowing() {
        return this.adShowing;
    }

    public final void onDestroy() {
        log("onDestroy()");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdPluginInterstitial.this._onDestroy();
            }
        });
    }

    public final void ready() {
        log("ready()");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdPluginInterstitial.this._ready();
            }
        });
    }

    public void runOnUiThread(Runnable action) {
        Activity activity = UnityPlayer.currentActivity;
        if (activity != null) {
            activity.runOnUiThread(action);
        }
    }

    public final void show() {
        log("show()");
        // Set on the caller's thread before _show is posted, so isShowing reports true at once,
        // even when no activity exists to run _show.
        this.adShowing = true;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdPluginInterstitial.this._show();
            }
        });
    }

    public abstract void _onDestroy();

    public abstract void _ready();

    public abstract void _show();
}
