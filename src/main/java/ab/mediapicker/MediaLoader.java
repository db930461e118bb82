package ab.mediapicker;

import android.content.Context;

import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;

import java.io.File;
import java.util.Collection;
import java.util.List;

/**
 * Media loader specifies contract for loading, scanning and eventually deleting items.
 */
interface MediaLoader<T extends IItem> {
    /**
     * Delete Uris which are associated with provided items
     *
     * @param context Context to use
     * @param items   items to delete
     */
    void deleteItems(Context context, Collection<T> items);

    /**
     * Notify system that the file is modified {@link android.media.MediaScannerConnection#scanFile(Context, String[],
     * String[], android.media.MediaScannerConnection.OnScanCompletedListener)}
     */
    void scanFile(Context context, File file);

    /**
     * Loads images in the background and updates {@link MediaView} from main thread
     */
    void loadImages(Context context);

    /**
     * Calculates difference between adapter's content and provided list and updates accordingly
     *
     * @param adapter adapter to update
     * @param items   provided list of items
     */
    void updateItems(FastItemAdapter<T> adapter, List<T> items);
}
