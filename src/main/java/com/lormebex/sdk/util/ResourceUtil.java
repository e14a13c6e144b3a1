/*
 * Each lookup goes through getIdentifier with the host app's package name, so names resolve
 * against that app's merged resources.
 */
package com.lormebex.sdk.util;

import android.content.Context;

/**
 * Looks resources up by name in the context's package, so the SDK needs no R of its own.
 */
public class ResourceUtil {

    private static int getIdentifier(Context context, String name, String type) {
        // Returns 0 when no resource of that name and type exists.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getId(Context context, String name) {
        return getIdentifier(context, name, "id");
    }

    public static int getLayoutId(Context context, String name) {
        return getIdentifier(context, name, "layout");
    }

    public static int getStringId(Context context, String name) {
        return getIdentifier(context, name, "string");
    }

    public static int getDrawableId(Context context, String name) {
        return getIdentifier(context, name, "drawable");
    }

    public static String getString(Context context, String name) {
        // An unknown name gives id 0, and Context.getString then throws
        // Resources.NotFoundException.
        return context.getString(getStringId(context, name));
    }
}
