/*
 * Checks how EditorResult.fromIntent reads the editor's answer. A null intent, or one without
 * extra-output-uri, gives null, and a missing bitmap-changed extra reads as false.
 */
package ab.ephoto.images;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EditorResultTest {

    @Test
    public void anAnswerWithoutItsUriIsNoResultAndChangedDefaultsToFalse() {
        Uri output = Uri.parse("content://a/1");

        assertNull(EditorResult.fromIntent(null));
        assertNull(EditorResult.fromIntent(new Intent().putExtra("bitmap-changed", true)));
        EditorResult unmarked = EditorResult.fromIntent(new Intent().putExtra("extra-output-uri", output));
        assertEquals(output, unmarked.getUri());
        assertFalse(unmarked.isChanged());
    }
}
