/*
 * Checks ExpiryTimer, which keeps an expiry time in milliseconds under a key of the default
 * SharedPreferences. A stored time 100 days past reads as expired; extending it by 30 days counts
 * from now, and extending again while the expiry is still ahead adds 30 days to the stored time.
 */
package app.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ExpiryTimerTest {

    @Test
    public void extendingAddsToAnExpiryStillToComeOrToNowOnceItHasPassed() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        long now = System.currentTimeMillis();
        long thirtyDays = TimeUnit.DAYS.toMillis(30);

        prefs.edit().putLong("old", now - TimeUnit.DAYS.toMillis(100)).commit();
        ExpiryTimer old = new ExpiryTimer(context, "old");
        assertTrue(old.isExpired());
        old.extendBy(30, TimeUnit.DAYS);
        assertFalse(old.isExpired());
        long extended = prefs.getLong("old", 0);
        // Now is read before and after the extension, so the stored value must lie between those
        // two readings plus 30 days.
        assertTrue(extended >= now + thirtyDays && extended <= System.currentTimeMillis() + thirtyDays);

        old.extendBy(30, TimeUnit.DAYS);
        // The expiry is now in the future, so the second extension adds exactly 30 days to it.
        assertEquals(extended + thirtyDays, prefs.getLong("old", 0));
    }
}
