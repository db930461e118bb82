/*
 * Base Timber tree that drops VERBOSE and DEBUG entries before log is called; subclasses decide
 * where the rest go.
 */
package app.ui;

import android.util.Log;

import timber.log.Timber;

public abstract class LogTree extends Timber.Tree
{
    @Override protected boolean isLoggable(String tag, int priority)
    {
        // Skip VERBOSE and DEBUG messages
        return priority != Log.VERBOSE && priority != Log.DEBUG;
    }

    @Override public abstract void log(int priority, String tag, String message, Throwable t);
}
