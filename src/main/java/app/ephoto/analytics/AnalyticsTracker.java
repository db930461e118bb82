package app.ephoto.analytics;

import android.util.Log;

/**
 * Records the app's analytics events and screen views in the device log.
 */
public class AnalyticsTracker {

    private static final String TAG = "Analytics";

    AnalyticsTracker() {
    }

    public void logEvent(String event) {
        Log.i(TAG, "event=" + event);
    }

    public void logScreenView(String screen) {
        Log.i(TAG, "screen=" + screen);
    }
}
