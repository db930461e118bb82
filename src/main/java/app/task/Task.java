/*
 * Contract for a task given a model and listener, then executed.
 */
package app.task;

public interface Task<M, P, R> {
    void setModel(M model);
    void setListener(TaskListener<M, P, R> listener);
    void execute();
}
