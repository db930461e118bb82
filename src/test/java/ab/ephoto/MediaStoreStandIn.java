/*
 * Plays the external images collection of MediaStore for the app's resolver. register resets
 * Glide, then installs the provider under the MediaStore authority. add puts rows in insertion
 * order. query answers both the collection uri and a single item's uri, and openFile serves only
 * items added with a file. delete removes a row but keeps its file entry.
 */
package ab.ephoto;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import com.bumptech.glide.Glide;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A MediaStore stand-in for tests and the start: external images as rows of _ID and DATE_MODIFIED
 * (seconds), each optionally backed by an image file, and deletes that remove rows.
 */
public class MediaStoreStandIn extends ContentProvider {

    /**
     * Each row is {id, dateModified}. The LinkedHashMap gives query its insertion order, and
     * re-adding an existing id replaces the row in its old place.
     */
    private final Map<Long, long[]> rows = new LinkedHashMap<>();
    private final Map<Long, File> files = new LinkedHashMap<>();

    public static MediaStoreStandIn register() throws Exception {
        // Glide outlives a test in Robolectric's class loader, and its caches with it: each device
        // starts without.
        Thread clearDisk = new Thread(() -> Glide.get(RuntimeEnvironment.getApplication()).clearDiskCache());
        // clearDiskCache is run on a separate thread and joined, because Glide refuses that call
        // on the main thread.
        clearDisk.start();
        clearDisk.join();
        // tearDown is not public, so it is reached by reflection. It drops the Glide instance, so
        // the next use builds a fresh one.
        Method tearDown = Glide.class.getDeclaredMethod("tearDown");
        tearDown.setAccessible(true);
        tearDown.invoke(null);
        ProviderInfo info = new ProviderInfo();
        info.authority = MediaStore.AUTHORITY;
        // The built provider is registered for MediaStore's authority, so the app's queries reach
        // this instance.
        return Robolectric.buildContentProvider(MediaStoreStandIn.class).create(info).get();
    }

    public Uri add(long id, long dateModified) {
        rows.put(id, new long[]{id, dateModified});
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
    }

    /**
     * The file entry stays even after delete removes the row.
     */
    public Uri add(long id, long dateModified, File file) {
        files.put(id, file);
        return add(id, dateModified);
    }

    public boolean contains(long id) {
        return rows.containsKey(id);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection);
        for (long[] row : rows.values()) {
            // The collection uri matches every row. Any other uri matches the row whose id it ends
            // with.
            if (isCollection(uri) || ContentUris.parseId(uri) == row[0]) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    // Only _ID is told apart: every other requested column, DATE_MODIFIED
                    // included, gets the date. So asking for _ID and DATE_MODIFIED on row {7, 100}
                    // gives [7, 100].
                    values[i] = MediaStore.Images.Media._ID.equals(projection[i]) ? row[0] : row[1];
                }
                cursor.addRow(values);
            }
        }
        return cursor;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        // Returns the number of rows removed, 1 or 0.
        return rows.remove(ContentUris.parseId(uri)) != null ? 1 : 0;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // A collection uri, or an id added without a file, gives FileNotFoundException.
        File file = isCollection(uri) ? null : files.get(ContentUris.parseId(uri));
        if (file == null) {
            throw new FileNotFoundException(uri.toString());
        }
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        return "image/*";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        throw new UnsupportedOperationException();
    }

    private static boolean isCollection(Uri uri) {
        return uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }
}
