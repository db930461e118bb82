package app.prefs;

import android.content.Context;

import java.util.concurrent.TimeUnit;

/**
 * A timer that extends the time in the future when the timer is up.
 */
public class ExpiryTimer {
    private final KeyValueStore store;
    private final String key;

    public ExpiryTimer(Context c, String key) {
        store = new SharedPrefsStore(c);
        this.key = key;
        // Set the expiry for now, if not set yet.
        if (!store.contains(key)) {
            store.putLong(key, System.currentTimeMillis());
        }
    }

    public boolean isExpired() {
        long now = System.currentTimeMillis();
        // A missing key defaults to now, which gives false.
        return now > store.getLong(key, now);
    }

    public void extendBy(long amount, TimeUnit unit) {
        final long durationMillis = TimeUnit.MILLISECONDS.convert(amount, unit);
        final long now = System.currentTimeMillis();
        // Extends from the stored expiry, or from now once it has passed. An expiry 100 days in
        // the past, extended by 30 days, lies 30 days from now.
        final long expiry = Math.max(store.getLong(key, now), now);
        store.putLong(key, expiry + durationMillis);
    }
}
