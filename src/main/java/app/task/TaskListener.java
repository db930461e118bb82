/*
 * Callbacks for a task's start with its model, progress, and result.
 */
package app.task;

public interface TaskListener<M, P, R> {
    void onStart(M model);
    void onProgress(P progress);
    void onResult(R result);
}
