/*
 * Bridges a Unity game to a banner ad network. Unity calls the final public methods, and each one
 * logs and posts the matching abstract underscore method to the UI thread of
 * UnityPlayer.currentActivity. Subclasses report back through the notify methods, which call
 * UnitySendMessage on the stored object name. The shared bannerLayout is a full-screen
 * RelativeLayout that is added to the activity once and then reused, and createLayout must run
 * before a subclass places its banner view into it. onDestroy clears the layout after the subclass
 * teardown, so the next createBanner builds a new one.
 */
package net.jp.sorairo.ad;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.unity3d.player.UnityPlayer;

public abstract class AdPlugin {
    /**
     * Created lazily by createLayout and set back to null by onDestroy; both of those only run
     * inside posted UI-thread actions.
     */
    protected RelativeLayout bannerLayout;
    protected String unityObjectName;
    protected boolean loggingEnabled;

    public AdPlugin(String unityObjectName, boolean loggingEnabled) {
        this.unityObjectName = unityObjectName;
        this.loggingEnabled = loggingEnabled;
        // getClass() gives the concrete subclass, so this line and every log tag name the network
        // plugin rather than AdPlugin.
        log(getClass().getSimpleName() + "(" + unityObjectName + "," + loggingEnabled + ")");
    }

    private void sendMessageToUnity(String methodName, String parameter) {
        log("sendMessageUnity(" + this.unityObjectName + "#" + methodName + ")");
        UnityPlayer.UnitySendMessage(this.unityObjectName, methodName, parameter);
    }

    /**
     * Writes to logcat only when loggingEnabled was true at construction; otherwise the built text
     * is dropped.
     */
    protected void log(String text) {
        if (this.loggingEnabled) {
            Log.d(getClass().getSimpleName(), text);
        }
    }

    protected void notifyClickBanner() {
        sendMessageToUnity("OnClickBanner", "");
    }

    public final void createBanner(final int positionCode) {
        log("createBanner positionCode=" + positionCode);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Activity activity = UnityPlayer.currentActivity;
                // The layout comes first because subclasses add their banner view to bannerLayout.
                // An unknown positionCode throws inside createLayout, so _createBanner is not
                // reached.
                AdPlugin.this.createLayout(activity, positionCode);
                AdPlugin.this._createBanner();
            }
        });
    }

    public void createLayout(Activity activity, int positionCode) {
        int gravity;
        // Reusing the existing layout keeps repeated createBanner calls from stacking a second
        // full-screen overlay; only the gravity changes.
        if (this.bannerLayout == null) {
            this.bannerLayout = new RelativeLayout(activity.getApplicationContext());
            activity.addContentView(this.bannerLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Codes 0 to 5 pick a top or bottom edge and a horizontal alignment. For example, 4 gives
        // BOTTOM|LEFT, which puts the banner in the lower-left corner.
        switch (positionCode) {
            case 0:
                gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                break;
            case 1:
                gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                break;
            case 2:
                gravity = Gravity.TOP | Gravity.LEFT;
                break;
            case 3:
                gravity = Gravity.TOP | Gravity.RIGHT;
                break;
            case 4:
                gravity = Gravity.BOTTOM | Gravity.LEFT;
                break;
            case 5:
                gravity = Gravity.BOTTOM | Gravity.RIGHT;
                break;
            default:
                throw new UnsupportedOperationException("positionCode=" + positionCode);
        }
        this.bannerLayout.setGravity(gravity);
    }

    protected void notifyFinishCreateBanner() {
        sendMessageToUnity("OnFinishCreateBanner", "");
    }

    public final void destroyBanner() {
        log("destroyBanner");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdPlugin.this._destroyBanner();
            }
        });
    }

    protected void notifyFinishReloadBanner(boolean isSuccess) {
        sendMessageToUnity("OnFinishReloadBanner", isSuccess ? "true" : "false");
    }

    public final void onDestroy() {
        log("onDestroy");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdPlugin.this._onDestroy();
                // Cleared after the subclass teardown so that teardown can still remove its view
                // from the layout; the next createLayout then adds a fresh layout.
                AdPlugin.this.bannerLayout = null;
            }
        });
    }

    public final void onPause(final boolean state) {
        log("onPause(pause=" + state + ")");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdPlugin.this._onPause(state);
            }
        });
    }

    public final void reloadBanner() {
        log("reloadBanner");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdPlugin.this._reloadBanner();
            }
        });
    }

    /**
     * With no current Unity activity the action is silently dropped, so the posted method never
     * runs and no notify message reaches Unity.
     */
    public void runOnUiThread(Runnable action) {
        Activity activity = UnityPlayer.currentActivity;
        if (activity != null) {
            activity.runOnUiThread(action);
        }
    }

    public final void setVisibleBanner(final boolean visible) {
        log("setVisibleBanner visible=" + visible);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdPlugin.this._setVisibleBanner(visible);
            }
        });
    }

    public abstract void _createBanner();

    public abstract void _destroyBanner();

    public abstract void _onDestroy();

    public abstract void _onPause(boolean paused);

    public abstract void _reloadBanner();

    public abstract void _setVisibleBanner(boolean visible);
}
