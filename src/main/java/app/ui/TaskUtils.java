package app.ui;

import java.util.concurrent.Callable;
import bolts.Task;
import util.logging.Logger;

public final class TaskUtils {

    public static <T> T getResult(final Task<T> task) {
        T result = null;
        // The result is null for a null task or a task with an error. The error is checked first
        // and logged.
        if (task != null) {
            final Exception error = task.getError();
            if (error != null) {
                Logger.log(error);
            }

            else if (task.b()) {
                // This is read only when task.b() is true; otherwise the result stays null.
                result = task.getResult();
            }
        }

        return result;
    }

    public static <T> Task<T> callAsync(final Callable<T> callable) {
        return Task.call(callable, Task.b);
    }
}
