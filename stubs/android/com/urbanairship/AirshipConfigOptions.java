/*
 * Stand-in for Urban Airship's options (com.urbanairship.AirshipConfigOptions): only the members
 * the app calls. There is no push service behind it, so there is nothing to configure.
 */
package com.urbanairship;

import android.content.Context;

public class AirshipConfigOptions {

    /**
     * Ignores context; the library reads airshipconfig.properties from assets.
     */
    public static AirshipConfigOptions loadDefaultOptions(Context context) {
        return new AirshipConfigOptions();
    }
}
