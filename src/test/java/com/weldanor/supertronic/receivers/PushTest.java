/*
 * Checks under Robolectric that the application's start sets up push and that an opened
 * notification brings up the main screen. The first test reads what start-up left in the
 * "com.urbanairship.push" preferences, then runs onCreate a second time to show the APID is kept.
 * The second test sends the notification-opened broadcast, lets the main looper run the receiver,
 * and inspects the activity that was started.
 */
package com.weldanor.supertronic.receivers;

import static com.weldanor.supertronic.Waits.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.urbanairship.push.PushManager;
import com.weldanor.supertronic.SupertronicApplication;
import com.weldanor.supertronic.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Test
    public void startSetsUpPushWithTagsAndAStableApid() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof SupertronicApplication);
        SharedPreferences push = app.getSharedPreferences("com.urbanairship.push", Context.MODE_PRIVATE);

        // These keys are the ones PushManager writes: enablePush sets enabled, setIntentReceiver
        // stores the receiver's class name, and setTags stores a copy of the tag set.
        assertTrue(push.getBoolean("enabled", false));
        assertEquals(PushIntentReceiver.class.getName(), push.getString("receiver", null));
        assertEquals(new HashSet<>(Arrays.asList("1.0", "es")), push.getStringSet("tags", null));
        String apid = push.getString("apid", null);
        assertNotNull(apid);
        // UALib is the tag Logger writes under, so this line must have gone through Logger.info.
        assertTrue(logs("UALib").contains("Supertronic - App APID: " + apid));

        // A second start must not change the APID, because updateApidIfNecessary makes a new UUID
        // only when none is stored yet.
        app.onCreate();
        assertEquals(apid, push.getString("apid", null));
    }

    @Test
    public void openedNotificationOpensTheSearchForm() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(PushManager.ACTION_NOTIFICATION_OPENED));
        // The broadcast is delivered through the main looper, so it has to be idled before the
        // receiver has run and started anything.
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // The start comes from a non-activity context, which Android only allows with
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
