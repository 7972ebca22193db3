/*
 * Both methods log at error level through Log.getStackTraceString, one under the fixed tag
 * "DebugMode" and the other under the tag the caller passes.
 */
package com.mivotia.fortnite.StaticDataUtils;

import android.content.Context;
import android.util.Log;

/**
 * Logs caught exceptions with their stack traces.
 */
public class DebugMode {
    public static void printException(Exception e) {
        Log.e("DebugMode", Log.getStackTraceString(e));
    }

    public static void printStackTrace(Context context, String tag, Exception e) {
        Log.e(tag, Log.getStackTraceString(e));
    }
}
