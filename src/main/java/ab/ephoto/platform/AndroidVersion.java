/*
 * Answers SDK-level checks against Build.VERSION.SDK_INT of the running device; isNougatOrLater is
 * true on API 24 and above.
 */
package ab.ephoto.platform;

import android.os.Build;

public final class AndroidVersion {

    public static boolean isNougatOrLater() {
        return isSdkAtLeast(Build.VERSION_CODES.N);
    }

    private static boolean isSdkAtLeast(int sdk) {
        return Build.VERSION.SDK_INT >= sdk;
    }
}
