/*
 * Checks the images activity's start and its interstitial ad. The grid fragment is placed at
 * start, and the ad's request and showing are read back as log messages under the InterstitialAd
 * tag.
 */
package ab.ephoto.images;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ab.ephoto.MediaStoreStandIn;
import ab.ephoto.R;
import ab.ephoto.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ImagesActivityTest {

    /**
     * Messages come in log order, so index 0 is the request and index 1 the showing.
     */
    private static List<String> adLog() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("InterstitialAd")) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void startsWithTheImageGrid() throws Exception {
        MediaStoreStandIn.register();
        TestApp.grantStorage();

        ImagesActivity activity = Robolectric.setupActivity(ImagesActivity.class);

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof ImagesFragment);
    }

    @Test
    public void theAdRequestedAtStartShowsOnBackOnceLoaded() {
        ImagesActivity activity = Robolectric.setupActivity(ImagesActivity.class);
        assertEquals("requested ad unit=YOUR_AD_UNIT_ID", adLog().get(0));

        activity.onBackPressed();

        assertEquals("showing ad unit=YOUR_AD_UNIT_ID", adLog().get(1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backBeforeTheAdLoadsStillLeaves() {
        // Only create runs, so the ad has not loaded. Back still finishes the activity, with only
        // the request logged.
        ImagesActivity activity = Robolectric.buildActivity(ImagesActivity.class).create().get();

        activity.onBackPressed();

        assertEquals(1, adLog().size());
        assertTrue(activity.isFinishing());
    }
}
