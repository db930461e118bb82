package ab.mediapicker;

import android.net.Uri;

import java.io.File;
import java.util.List;

/**
 * View of media
 */
interface MediaView<T> {
    /**
     * Should be called when scanning of file has started
     */
    void onScanStarted();

    /**
     * Called when scanning of file has completed
     */
    void onScanCompleted(File path, Uri uri);

    /**
     * Called for updates on progress of task execution
     */
    void onProgressChanged(Integer value);

    /**
     * Should be called when {@link MediaLoader#loadImages(android.content.Context)} operation has completed
     *
     * @param items items that have been loaded
     */
    void onItemsLoaded(List<T> items);

    /**
     * Should be called when an item has been added
     *
     * @param item item that has been added
     */
    void onItemAdded(T item);

    /**
     * Displays loading status based on provided state
     *
     * @param loading indication of whether to show/hide progressbar
     */
    void setLoading(boolean loading);

    /**
     * Should be called when deletion of items has started
     *
     * @param amount the number of items that are being deleted
     */
    void onDeletionStarted(int amount);

    /**
     * Should be called when deletion of items has completed
     */
    void onItemsCleared();
}
