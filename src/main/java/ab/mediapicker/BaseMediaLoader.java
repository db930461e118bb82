/*
 * Shared loading logic for media pickers. Subclasses supply the query, the item factory and the
 * date column; this class runs the full query on a background thread and hands the results to a
 * MediaView on the UI thread. The view is held only through a weak reference, so callbacks look it
 * up again and return early when it is gone. loadImages fetches the whole set. scanFile asks the
 * media scanner to index one file, and refreshItem then reads that file's date and adds a single
 * item. updateItems reconciles an adapter with a freshly loaded list.
 */
package ab.mediapicker;

import app.ui.CursorReader;
import app.ui.DrawableUtils;
import app.ui.TaskUtils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;

import bolts.Continuation;
import bolts.Task;

import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import timber.log.Timber;

abstract class BaseMediaLoader<T extends IItem> implements MediaLoader<T> {

    /* view operating on limited set of methods so just keep weak references to it so GC isn't
     * impacted */
    final WeakReference<MediaView<T>> viewRef;
    /**
     * Tinted broken-image icon, built once and handed to every item a subclass creates.
     */
    final Drawable placeholder;

    BaseMediaLoader(Context context, MediaView<T> view) {
        viewRef = new WeakReference<>(view);
        placeholder = DrawableUtils.getTintedDrawable(context,
                R.drawable.ic_broken_image_black_24dp,
                R.color.colorIcon);
    }

    @Override
    public void loadImages(Context context) {
        // The loading indicator is shown before the query starts and hidden again in the
        // continuation.
        viewRef.get().setLoading(true);

        // Only the application context is captured by the background callable, so the running task
        // keeps no reference to the caller's context.
        final Context appContext = context.getApplicationContext();

        Task.callInBackground(new Callable<List<T>>() {
            @Override
            public List<T> call() throws Exception {
                return queryItems(appContext);
            }
        }).continueWith(new Continuation<List<T>, Void>() {
            @Override
            public Void then(Task<List<T>> task) throws Exception {
                MediaView<T> view = viewRef.get();
                if (view == null) {
                    Timber.d("view got GC'ed");
                    return null;
                }

                view.setLoading(false);

                // If the result comes back null, the view is given an empty list rather than null.
                List<T> items = TaskUtils.getResult(task);
                if (items == null) {
                    items = new ArrayList<>();
                }
                view.onItemsLoaded(items);
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    @Override
    public void updateItems(FastItemAdapter<T> adapter, List<T> items) {
        // Copied because applyDiff removes entries from the adapter while it walks over the old
        // items.
        List<T> oldItems = new ArrayList<>(adapter.getAdapterItems());

        Timber.d("old list size=%d new list size=%d", oldItems.size(), items.size());

        // An empty new list clears the adapter, and an empty adapter simply takes the whole new
        // list.
        if (items.isEmpty()) {
            adapter.removeItemRange(0, oldItems.size());
        } else if (oldItems.isEmpty()) {
            adapter.add(items);
        } else {
            /* determine what has been added/deleted */
            applyDiff(adapter, oldItems, items);

            // At this point applyDiff has already removed from items every element the adapter
            // still shows, so only new ones are appended. Example: the adapter holds A, B, C and
            // items holds B, C, D. A is removed from the adapter, B and C are dropped from items,
            // and only D is added.
            if (!items.isEmpty()) {
                adapter.add(items);
            }
        }
    }

    /**
     * Refresh item with provided URI by retrieving the date corresponding to it and adding it to the view
     *
     * @param resolver {@link ContentResolver} to use for querying
     * @param uri      URI that specifies item
     */
    public void refreshItem(final ContentResolver resolver, final Uri uri) {
        // Queries only the date column for the given uri; readFirst maps the first row to a Long.
        Task.call(new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                /* determining date of item */
                String[] projection = new String[]{getDateColumn()};
                Cursor cursor = resolver.query(uri, projection, null, null, null);

                return new CursorReader(cursor).readFirst(new CursorReader.RowMapper<Long>() {
                    @Override
                    public Long map(Cursor cursor) {
                        return readLong(cursor);
                    }

                    public Long readLong(Cursor cursor) {
                        return cursor.getLong(cursor.getColumnIndex(getDateColumn()));
                    }
                });
            }
        }).continueWith(new Continuation<Long, Void>() {
            @Override
            public Void then(Task<Long> task) throws Exception {
                /* the view may have been GC'ed in the meantime */
                if (viewRef.get() == null)
                    return null;

                Long date = TaskUtils.getResult(task);

                if (date != null) {
                    // The date read for the uri becomes the new item's modified time. A null date
                    // leaves the view unchanged.
                    viewRef.get().onItemAdded(createItem(uri, date));
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    @Override
    public void scanFile(final Context context, final File file) {
        viewRef.get().onScanStarted();

        final Context appContext = context.getApplicationContext();

        // Scans one path with no mime type; the listener runs once the scanner has finished with
        // the file.
        MediaScannerConnection.scanFile(
                appContext,
                new String[]{file.getAbsolutePath()}, // paths
                null, // mimeTypes
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(final String path, final Uri uri) {
                        // Without a uri there is nothing to query, so the item is not refreshed
                        // and the view is not told that the scan completed.
                        if (uri == null) {
                            Timber.e("scanned uri is null");
                            return;
                        }

                        final MediaView<T> view = viewRef.get();
                        if (view == null) {
                            Timber.d("view has been GC'ed");
                            return;
                        }

                        // refreshItem adds the item, while onScanCompleted is posted separately
                        // through TaskUtils.callAsync.
                        refreshItem(appContext.getContentResolver(), uri);

                        TaskUtils.callAsync(new Callable<Void>() {
                            @Override
                            public Void call() {
                                view.onScanCompleted(file, uri);
                                return null;
                            }
                        });
                    }
                });
    }

    private void applyDiff(final FastItemAdapter<T> adapter,
                           List<T> oldItems, // deletions
                           final List<T> newItems) // additions
    {
        // An old item that is still in newItems is removed from newItems and stays on screen; an
        // old item that is missing from newItems is removed from the adapter. Matching uses
        // equals, so two ImageItems with the same uri count as the same item.
        for (T oldItem : oldItems) {
            int position = newItems.indexOf(oldItem);
            if (position != -1) {
                newItems.remove(position);
            } else {
                int index = adapter.getAdapterPosition(oldItem);
                adapter.remove(index);
            }
        }
    }

    /**
     * Called on a background thread by loadImages, so it must not touch views.
     */
    abstract List<T> queryItems(Context context);

    /**
     * Called by refreshItem with the date read from getDateColumn.
     */
    abstract T createItem(Uri uri, long dateModified);

    /**
     * Read by refreshItem and, in ImageLoader, by the full query as well.
     */
    abstract String getDateColumn();
}
