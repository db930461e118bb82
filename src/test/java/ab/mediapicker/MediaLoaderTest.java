/*
 * Checks ImageLoader.updateItems, which brings a FastItemAdapter into line with a fresh list of
 * ImageItems: items whose uri is gone are removed, new uris are added, and an empty list clears
 * the adapter.
 */
package ab.mediapicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MediaLoaderTest {

    private static ImageItem item(int id, long modified) {
        // Only the id changes between uris; the first argument is passed as null.
        return new ImageItem(null, Uri.parse("content://media/external/images/media/" + id), modified);
    }

    @Test
    public void updateItemsRemovesWhatIsGoneAndAddsOnlyWhatIsNew() {
        ImageLoader loader = new ImageLoader(RuntimeEnvironment.getApplication(), null);
        FastItemAdapter<ImageItem> adapter = new FastItemAdapter<>();
        adapter.add(Arrays.asList(item(1, 10), item(2, 20)));

        // The same uri with another date is the same image.
        loader.updateItems(adapter, new ArrayList<>(Arrays.asList(item(2, 99), item(3, 30))));
        // The expected items carry date 0 yet match, so ImageItem equality ignores the date; what
        // the check proves is that 1 was removed, 2 kept and 3 added after it.
        assertEquals(Arrays.asList(item(2, 0), item(3, 0)), adapter.getAdapterItems());

        loader.updateItems(adapter, new ArrayList<ImageItem>());
        assertTrue(adapter.getAdapterItems().isEmpty());
    }
}
