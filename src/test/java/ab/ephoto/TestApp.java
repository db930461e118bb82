package ab.ephoto;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.SharedPreferences;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * Helpers the tests share: the user's storage grant, waiting for the app's background work, and
 * the prompts' expiries.
 */
public final class TestApp {

    public static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Runs the main looper until the condition holds, while background tasks go on.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 250 && !condition.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("condition not met in time", condition.call());
    }

    /**
     * Checks that the expiry under the key lies the given days after a moment between start and now.
     */
    public static void assertExpiresIn(SharedPreferences prefs, String key, long days, long start) {
        long from = prefs.getLong(key, 0) - TimeUnit.DAYS.toMillis(days);
        assertTrue("expiry counted from " + from, from >= start && from <= System.currentTimeMillis());
    }

    /**
     * Gives background tasks time to finish when nothing is expected of them.
     */
    public static void settle() throws Exception {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
