package app.ephoto.analytics;

import android.content.Context;

public final class AnalyticsTrackerFactory {

    /**
     * The events go to the device log, so the tracker keeps nothing of the context.
     */
    public static AnalyticsTracker create(Context context) {
        return new AnalyticsTracker();
    }
}
