package app.ui;

import android.content.Context;
import android.content.pm.PackageManager;

import timber.log.Timber;

public final class AppInfo
{
    /**
     * The version name from the manifest, or an empty string when the package can't be read.
     */
    public static String getVersion(Context context)
    {
        String version = "";
        try
        {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            Timber.e(e);
        }

        return version;
    }
}
