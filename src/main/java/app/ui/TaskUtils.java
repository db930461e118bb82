/*
 * Wraps Bolts tasks. One method reads a task's result, logging any error and returning null
 * instead of throwing; the other runs a Callable on the UI thread executor.
 */
package app.ui;

import java.util.concurrent.Callable;
import bolts.Task;
import timber.log.Timber;

public final class TaskUtils {

    public static <T> T getResult(final Task<T> task) {
        T result = null;
        if (task != null) {
            final Exception error = task.getError();
            if (error != null) {
                Timber.e(error);
            }

            else if (task.isCompleted()) {
                // This is read only when task.isCompleted() is true; otherwise the result stays null.
                result = task.getResult();
            }
        }

        return result;
    }

    public static <T> Task<T> callAsync(final Callable<T> callable) {
        // The callable runs on the main thread, so long work passed here blocks the UI.
        return Task.call(callable, Task.UI_THREAD_EXECUTOR);
    }
}
