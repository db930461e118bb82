package app.task;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import app.ui.TaskUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * A task for deleting Uris
 */
public class DeleteUrisTask extends BaseTask<Collection<Uri>, Integer, List<Integer>> {
    private final Context context;

    public DeleteUrisTask(Context c) {
        // Keeps the application context, so the task does not hold on to an Activity.
        context = c.getApplicationContext();
    }

    @Override
    protected List<Integer> compute() {
        return deleteUris();
    }

    protected List<Integer> deleteUris() {
        final ContentResolver cr = context.getContentResolver();
        int progress = 0;
        List<Integer> results = new ArrayList<>();
        // model must be set first. An empty collection gives an empty list and no progress calls.
        for (Uri uri : model) {
            // One delete count per Uri, in iteration order.
            results.add(cr.delete(uri, null, null));
            if (listener != null) {
                // Progress counts Uris done, 1 to n, and goes through TaskUtils.callAsync like the
                // start notice, so it reaches the listener after the start.
                final int done = ++progress;
                TaskUtils.callAsync(new Callable<Void>() {
                    @Override
                    public Void call() {
                        listener.onProgress(done);
                        return null;
                    }
                });
            }
        }
        return results;
    }
}
