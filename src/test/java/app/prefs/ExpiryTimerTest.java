package app.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ExpiryTimerTest {

    @Test
    public void extendingAddsToTheStoredExpiryNotToNow() {
        Context context = RuntimeEnvironment.getApplication();
        long now = System.currentTimeMillis();

        long longAgo = now - TimeUnit.DAYS.toMillis(100);
        PreferenceManager.getDefaultSharedPreferences(context).edit().putLong("old", longAgo).commit();
        ExpiryTimer old = new ExpiryTimer(context, "old");
        old.extendBy(30, TimeUnit.DAYS);
        assertTrue(old.isExpired());
        assertEquals(longAgo + TimeUnit.DAYS.toMillis(30), PreferenceManager.getDefaultSharedPreferences(context).getLong("old", 0));
    }
}
