/*
 * Wraps an ExpiryTimer with package-private postponements of 15, 30 or 45 days, each added to the
 * stored expiry, or to now once it has passed.
 */
package app.dialog;

import app.prefs.ExpiryTimer;

import java.util.concurrent.TimeUnit;

/**
 * Postpones the next prompt to share this app.
 */
public class ShareTimer {
    private final ExpiryTimer expiry;

    public ShareTimer(ExpiryTimer expiry) {
        this.expiry = expiry;
    }

    void postponeFifteenDays() {
        expiry.extendBy(15, TimeUnit.DAYS);
    }

    void postponeThirtyDays() {
        expiry.extendBy(30, TimeUnit.DAYS);
    }

    void postponeFortyFiveDays() {
        expiry.extendBy(45, TimeUnit.DAYS);
    }
}
