/*
 * Sets up Urban Airship push messaging when the application process starts. It loads the default
 * config options, takes off, enables push and routes push intents to PushIntentReceiver. It then
 * tags the device and logs its APID. The tags are rebuilt on every start.
 */
package com.weldanor.supertronic;

import android.app.Application;
import android.content.pm.PackageManager;

import com.weldanor.supertronic.receivers.PushIntentReceiver;
import com.urbanairship.AirshipConfigOptions;
import com.urbanairship.Logger;
import com.urbanairship.UAirship;
import com.urbanairship.push.PushManager;

import java.util.HashSet;
import java.util.Set;

public class SupertronicApplication extends Application {
	
	private static Set<String> uaTags = new HashSet<String>();
	
	@Override
	public void onCreate() {
		configAirship();
	}
	
	private void configAirship() {

        // Populate AirshipConfigOptions
        AirshipConfigOptions options = AirshipConfigOptions.loadDefaultOptions(this);

        // Start Airship with the loaded options
        UAirship.takeOff(this, options);

        // Enable user notifications
        PushManager.enablePush();
        
        // Set the Push Notification Receiver
        PushManager.shared().setIntentReceiver(PushIntentReceiver.class);
        
        Set<String> tagsSet = new HashSet<String>();
        
        try {
        	// The app's version name becomes a tag next to "es", so version "1.2" gives the tags
        	// {"1.2", "es"}.
        	tagsSet.add(getApplicationContext().getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        	tagsSet.add("es");
        } catch (PackageManager.NameNotFoundException e) {
        	// If the package lookup fails, the device is tagged with "es" alone and startup goes
        	// on.
        	tagsSet.add("es");
        }
        
        PushManager.shared().setTags(tagsSet);

        // Update the APID if necessary
        PushManager.shared().updateApidIfNecessary();

        // Get the APID
        String apid = PushManager.shared().getAPID();

        // Log the APID
        Logger.info("Supertronic - App APID: " + apid);
	}
}
