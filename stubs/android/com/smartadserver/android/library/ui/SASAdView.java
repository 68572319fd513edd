/*
 * Stand-in for SmartAdServer's ad view (com.smartadserver.android.library.ui.SASAdView): only the
 * members the app calls. It serves no ad: every loadAd answers adLoadingFailed.
 */
package com.smartadserver.android.library.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

import com.smartadserver.android.library.model.SASAdElement;

public class SASAdView extends FrameLayout {
    private static final String TAG = "SASAdView";
    private static boolean logging;

    public interface AdResponseHandler {
        void adLoadingCompleted(SASAdElement adElement);

        void adLoadingFailed(Exception e);
    }

    public interface OnStateChangeListener {
        void onStateChanged(StateChangeEvent stateChangeEvent);
    }

    public static class StateChangeEvent {
        private final int type;

        public StateChangeEvent(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    public SASAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void enableLogging() {
        logging = true;
    }

    /** No ad is shown, so the listener never hears a state change. */
    public void addStateChangeListener(OnStateChangeListener listener) {
    }

    public void loadAd(int siteId, String pageId, int formatId, boolean master, String target, AdResponseHandler handler) {
        if (logging) {
            Log.i(TAG, "loadAd site " + siteId + ", page " + pageId + ", format " + formatId + ": no ad server");
        }
        // The handler hears adLoadingFailed at once on the calling thread, before loadAd returns,
        // whereas the library fetches the ad over the network and answers later.
        handler.adLoadingFailed(new Exception("No ad served (stand-in)"));
    }

    public void onDestroy() {
    }
}
