/*
 * Stand-in for Urban Airship's entry point (com.urbanairship.UAirship): only the members the app
 * calls. takeOff keeps the application and its options for PushManager.
 */
package com.urbanairship;

import android.app.Application;

public class UAirship {
    private static UAirship shared;
    private final Application application;
    private final AirshipConfigOptions options;

    private UAirship(Application application, AirshipConfigOptions options) {
        this.application = application;
        this.options = options;
    }

    public static void takeOff(Application application, AirshipConfigOptions options) {
        // A later call replaces the instance; the library ignores any takeOff after the first.
        shared = new UAirship(application, options);
        Logger.info("Airship taking off");
    }

    public static UAirship shared() {
        if (shared == null) {
            throw new IllegalStateException("takeOff must be called first");
        }
        return shared;
    }

    public Application getApplicationContext() {
        return application;
    }
}
