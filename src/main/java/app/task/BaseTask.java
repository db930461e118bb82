/*
 * Base for tasks that compute a result from a model off the calling thread and report start and
 * result to an optional listener. execute schedules the work on a bolts background thread, where
 * runTask calls the subclass's compute, and the notices go through TaskUtils.callAsync. model and
 * listener are package-visible so subclasses here can read them; set both before execute.
 */
package app.task;

import app.ui.TaskUtils;

import timber.log.Timber;

import java.util.concurrent.Callable;

public abstract class BaseTask<M, P, R> implements Task<M, P, R> {
    M model;
    TaskListener<M, P, R> listener;

    @Override
    public void setModel(M model) {
        this.model = model;
    }

    @Override
    public void setListener(TaskListener<M, P, R> listener) {
        this.listener = listener;
    }

    /**
     * Executes the task on the current thread
     */
    public R runTask() {
        R result = null;
        try {
            // Any exception from compute is logged and becomes a null result, so the listener
            // still gets onResult.
            result = compute();
        } catch (Exception e) {
            Timber.e(e);
        }
        Timber.d("model=%s result=%s", model, result);
        return result;
    }

    @Override
    public void execute() {
        // compute runs inside the callable passed to Task.callInBackground. The start and result notices are each
        // handed to TaskUtils.callAsync, not called directly.
        bolts.Task.callInBackground(new Callable<Void>() {
            @Override
            public Void call() {
                TaskUtils.callAsync(new Callable<Void>() {
                    @Override
                    public Void call() {
                        notifyStarted();
                        return null;
                    }
                });

                // result is final so the later callable can capture it.
                final R result = runTask();

                TaskUtils.callAsync(new Callable<Void>() {
                    @Override
                    public Void call() {
                        notifyResult(result);
                        return null;
                    }
                });
                return null;
            }
        });
    }

    protected abstract R compute();

    protected void notifyStarted() {
        if (listener != null) {
            listener.onStart(model);
        }
    }

    protected void notifyResult(R result) {
        if (listener != null) {
            listener.onResult(result);
        }
    }
}
