package ab.ephoto.images;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ab.ephoto.MediaStoreStandIn;
import ab.ephoto.R;

import android.Manifest;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImagesActivityTest {

    @Test
    public void startsWithTheImageGrid() {
        MediaStoreStandIn.register();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        ImagesActivity activity = Robolectric.setupActivity(ImagesActivity.class);

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof ImagesFragment);
    }
}
