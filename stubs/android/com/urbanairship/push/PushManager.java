/*
 * Stand-in for Urban Airship's push manager (com.urbanairship.push.PushManager): only the members
 * the app calls. No push service stands behind it; it keeps the enabled state, the receiver, the
 * tags and an APID of its own making in the device's preferences, so the APID stays across starts.
 */
package com.urbanairship.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.SharedPreferences;

import com.urbanairship.Logger;
import com.urbanairship.UAirship;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class PushManager {
    public static final String ACTION_PUSH_RECEIVED = "com.urbanairship.push.PUSH_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "com.urbanairship.push.NOTIFICATION_OPENED";
    public static final String EXTRA_ALERT = "com.urbanairship.push.ALERT";

    private final SharedPreferences preferences;

    private PushManager() {
        preferences = UAirship.shared().getApplicationContext()
                .getSharedPreferences("com.urbanairship.push", Context.MODE_PRIVATE);
    }

    public static PushManager shared() {
        // Makes a new manager on each call where the library keeps one instance; since all state
        // sits in the preferences, the copies still agree.
        return new PushManager();
    }

    public static void enablePush() {
        shared().preferences.edit().putBoolean("enabled", true).apply();
        Logger.info("Push enabled");
    }

    public void setIntentReceiver(Class<? extends BroadcastReceiver> receiver) {
        preferences.edit().putString("receiver", receiver.getName()).apply();
    }

    public void setTags(Set<String> tags) {
        preferences.edit().putStringSet("tags", new HashSet<>(tags)).apply();
        Logger.info("Push tags: " + tags);
    }

    public void updateApidIfNecessary() {
        if (getAPID() == null) {
            preferences.edit().putString("apid", UUID.randomUUID().toString()).apply();
        }
    }

    public String getAPID() {
        return preferences.getString("apid", null);
    }
}
