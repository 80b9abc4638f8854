/*
 * Stand-in for the i-mobile SDK's inline ad view, which the SDK supplies at run time. It shows no ad.
 */
package jp.co.imobile.sdkads.android;

import android.content.Context;
import android.widget.FrameLayout;

public class ImobileInlineView extends FrameLayout {
    public ImobileInlineView(Context context) {
        super(context);
    }
}
