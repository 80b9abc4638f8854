/*
 * Looks up resources by name at runtime within the app's own package; getIdentifier returns 0 when
 * nothing matches.
 */
package net.jp.sorairo.lib;

import android.content.Context;

public class ResourceUtil {
    public static int getId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static String getString(Context context, String name) {
        return context.getString(context.getResources().getIdentifier(name, "string", context.getPackageName()));
    }
}
