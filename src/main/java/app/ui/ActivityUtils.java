/*
 * Reports whether an activity can still be used: null, finishing, or, from API 17, destroyed
 * activities count as not alive.
 */
package app.ui;

import android.app.Activity;
import android.os.Build;

public final class ActivityUtils
{
    public static boolean isActivityAlive(Activity activity)
    {
        boolean finishing = activity == null || activity.isFinishing();
        boolean destroyed = activity == null || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed());
        return !finishing && !destroyed;
    }
}
