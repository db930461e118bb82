/*
 * Implements every TaskListener callback with an empty body, ignoring all task notices.
 */
package app.task;

public class NoOpListener<M, P, R> implements TaskListener<M, P, R> {
    @Override
    public void onStart(M model) {

    }

    @Override
    public void onProgress(P progress) {

    }

    @Override
    public void onResult(R result) {

    }
}
