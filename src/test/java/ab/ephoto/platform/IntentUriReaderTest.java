/*
 * Checks that IntentUriReader returns only the intent's data uri when an EXTRA_STREAM is also set,
 * and an empty list both for an intent carrying neither and for a null intent.
 */
package ab.ephoto.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class IntentUriReaderTest {

    @Test
    public void theDataUriWinsOverStreamsAndNothingGivesAnEmptyList() {
        Uri data = Uri.parse("content://a/1");
        Uri stream = Uri.parse("content://a/2");
        IntentUriReader reader = new IntentUriReader();

        assertEquals(Arrays.asList(data), reader.getUris(new Intent(Intent.ACTION_SEND, data).putExtra(Intent.EXTRA_STREAM, stream)));
        assertTrue(reader.getUris(new Intent(Intent.ACTION_SEND)).isEmpty());
        // A null intent must not throw; the reader answers it with an empty list.
        assertTrue(reader.getUris(null).isEmpty());
    }
}
