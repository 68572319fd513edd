/*
 * Dispatches on the broadcast's action: only the two push actions are handled, and any other
 * action is ignored.
 */
package com.weldanor.supertronic.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.urbanairship.push.PushManager;
import com.weldanor.supertronic.activities.MainActivity;

/**
 * Receives the push SDK's broadcasts: a received push's alert is logged, and an opened
 * notification opens the search form.
 */
public class PushIntentReceiver extends BroadcastReceiver {
	private static final String TAG = PushIntentReceiver.class.getSimpleName();

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (PushManager.ACTION_PUSH_RECEIVED.equals(action)) {
			// A push without an alert extra logs the word null, since getStringExtra returns null.
			Log.i(TAG, "Received push: " + intent.getStringExtra(PushManager.EXTRA_ALERT));
		} else if (PushManager.ACTION_NOTIFICATION_OPENED.equals(action)) {
			Intent launch = new Intent(context, MainActivity.class);
			// The receiver's context is not an Activity, so Android requires
			// FLAG_ACTIVITY_NEW_TASK to start MainActivity from it.
			launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(launch);
		}
	}
}
