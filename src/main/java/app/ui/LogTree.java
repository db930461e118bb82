package app.ui;

import android.util.Log;

public abstract class LogTree extends c.a.a_2.a_3
{
    /**
     * Only messages whose priority is neither VERBOSE nor DEBUG reach log().
     */
    @Override protected void b(int priority, String tag, String message, Throwable t)
    {
        // Skip VERBOSE and DEBUG messages
        if (priority == Log.VERBOSE || priority == Log.DEBUG)
        {
            return;
        }

        // finally, rather than calling Log we ask the sub-class what to do
        log(priority, tag, message, t);
    }

    public abstract void log(int priority, String tag, String message, Throwable t);
}
