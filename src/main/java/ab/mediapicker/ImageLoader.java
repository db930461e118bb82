/*
 * Image-specific loader. It queries the external media store for each image's id and modification
 * date, and turns each row into an ImageItem with a content uri. Selected items are deleted
 * through DeleteUrisTask. The task's start, progress and result callbacks are each posted to the
 * UI thread to call the matching MediaView method, after checking that the view is still
 * reachable.
 */
package ab.mediapicker;

import app.task.DeleteUrisTask;
import app.task.NoOpListener;
import app.task.Task;
import app.ui.CollectionUtils;
import app.ui.CursorReader;
import app.ui.Transformer;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;

class ImageLoader extends BaseMediaLoader<ImageItem> {

    ImageLoader(Context context, MediaView<ImageItem> view) {
        super(context, view);
    }

    @Override
    List<ImageItem> queryItems(Context context) {
        // Only the id and the date are read; the uri is rebuilt from the id.
        String[] projection = new String[]{
                MediaStore.Images.Media._ID,
                getDateColumn(),
        };

        Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // With no selection and no sort order, every external image comes back unsorted;
        // ItemPickerFragment sorts the items after loading.
        Cursor cursor = context.getContentResolver().query(
                contentUri,
                projection,
                null, // selection
                null, // selectionArgs
                null // sortOrder
        );

        return new CursorReader(cursor).readAll(new CursorReader.RowMapper<ImageItem>() {
            @Override
            public ImageItem map(Cursor cursor) {
                return readItem(cursor);
            }

            public ImageItem readItem(Cursor cursor) {
                long id = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media._ID));
                // Example: id 42 gives the external images content uri with /42 appended.
                Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);

                // Stored as the item's modified value, which sets its place in the newest-first
                // order.
                long modified = cursor.getLong(cursor.getColumnIndex(getDateColumn()));
                return newImageItem(uri, modified);
            }
        });
    }

    /**
     * Every item shares the one tinted placeholder built in BaseMediaLoader.
     */
    ImageItem newImageItem(Uri uri, long modified) {
        return new ImageItem(placeholder, uri, modified);
    }

    @Override
    ImageItem createItem(Uri uri, long dateModified) {
        return newImageItem(uri, dateModified);
    }

    @Override
    String getDateColumn() {
        return MediaStore.Images.ImageColumns.DATE_MODIFIED;
    }

    @Override
    public void deleteItems(Context context, Collection<ImageItem> items) {

        // The deletion task works on uris only.
        Collection<Uri> uris = CollectionUtils.transform(items, new Transformer<ImageItem, Uri>() {
            @Override
            public Uri apply(ImageItem from) {
                return from.getUri();
            }
        });


        // This Task is app.task.Task, not bolts.Task, which is why the UI posts below spell out
        // bolts.Task in full.
        Task<Collection<Uri>, Integer, List<Integer>> task = new DeleteUrisTask(context);
        task.setModel(uris);
        task.setListener(new NoOpListener<Collection<Uri>, Integer, List<Integer>>() {
            @Override
            public void onStart(Collection<Uri> uris) {
                handleStart(uris);
            }

            @Override
            public void onProgress(Integer value) {
                handleProgress(value);
            }

            @Override
            public void onResult(List<Integer> results) {
                handleResult(results);
            }

            // The view is checked before posting, and onDeletionStarted receives the number of uris.
            public void handleStart(final Collection<Uri> uris) {
                if (viewRef.get() != null) {
                    bolts.Task.call(new Callable<Void>() {
                        @Override
                        public Void call() {
                            viewRef.get().onDeletionStarted(uris.size());
                            return null;
                        }
                    }, bolts.Task.UI_THREAD_EXECUTOR);
                }
            }

            // Each progress value is passed unchanged to onProgressChanged on the UI thread.
            public void handleProgress(final Integer value) {
                if (viewRef.get() != null) {
                    bolts.Task.call(new Callable<Void>() {
                        @Override
                        public Void call() {
                            viewRef
                                    .get()
                                    .onProgressChanged(value);
                            return null;
                        }
                    }, bolts.Task.UI_THREAD_EXECUTOR);
                }
            }

            // The per-uri results are not inspected; completion alone tells the view to clear its
            // selected items.
            public void handleResult(List<Integer> results) {
                if (viewRef.get() != null) {
                    bolts.Task.call(new Callable<Void>() {
                        @Override
                        public Void call() {
                            viewRef
                                    .get()
                                    .onItemsCleared();
                            return null;
                        }
                    }, bolts.Task.UI_THREAD_EXECUTOR);
                }
            }
        });

        // Starts the task. The listener above reports its start, progress and result.
        task.execute();
    }
}
