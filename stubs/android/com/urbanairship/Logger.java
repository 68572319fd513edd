/*
 * Stand-in for Urban Airship's logger (com.urbanairship.Logger): writes to the Android log.
 */
package com.urbanairship;

import android.util.Log;

public class Logger {
    private static final String TAG = "UALib";

    public static void info(String message) {
        Log.i(TAG, message);
    }
}
