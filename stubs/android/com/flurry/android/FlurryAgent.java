/*
 * Stand-in for Flurry analytics (com.flurry.android.FlurryAgent): only the members the app calls.
 * It sends nothing anywhere; sessions and events are written to the Android log.
 */
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class FlurryAgent {
    private static final String TAG = "FlurryAgent";

    private FlurryAgent() {
    }

    public static void onStartSession(Context context, String apiKey) {
        Log.i(TAG, "Session started: " + context.getClass().getSimpleName() + " (" + apiKey + ")");
    }

    public static void onEndSession(Context context) {
        Log.i(TAG, "Session ended: " + context.getClass().getSimpleName());
    }

    public static void logEvent(String eventId) {
        Log.i(TAG, "Event: " + eventId);
    }

    public static void logEvent(String eventId, Map<String, String> parameters) {
        Log.i(TAG, "Event: " + eventId + " " + parameters);
    }
}
