package app.ui;

import java.io.File;

import timber.log.Timber;

public final class DirectoryUtils
{
    /**
     * Makes sure the given {@code dir} exists, creating it and its parents when missing.
     *
     * @param dir
     *            to test
     * @return {@code true} if the directory exists or could be created, {@code false} otherwise
     */
    public static boolean ensureDirectory(File dir)
    {
        boolean result = true;

        // mkdirs runs only when nothing exists at that path. An existing plain file there also
        // counts as success.
        if (!dir.exists() && !dir.mkdirs())
        {
            result = false;
        }

        if (result)
        {
            Timber.d("dir=%s exits", dir);
        }
        else
        {
            Timber.w("Directory does not exit nor could it be created dir=%s", dir);
        }

        return result;
    }
}
