package app.dialog;

import app.prefs.ExpiryTimer;

import java.util.concurrent.TimeUnit;

/**
 * Schedules reminders to ask people to rate this app.
 */
public class RatePolicy {
    private final ExpiryTimer expiry;

    public RatePolicy(ExpiryTimer expiry) {
        this.expiry = expiry;
    }

    /**
     * Due once the current time has passed the stored expiry.
     */
    public boolean isDue() {
        return expiry.isExpired();
    }

    /**
     * Each remind method adds to the stored expiry, or to the current time once it has passed.
     */
    public void remindInOneYear() {
        expiry.extendBy(365, TimeUnit.DAYS);
    }

    public void remindInThirtyDays() {
        expiry.extendBy(30, TimeUnit.DAYS);
    }

    public void remindInFifteenDays() {
        expiry.extendBy(15, TimeUnit.DAYS);
    }
}
