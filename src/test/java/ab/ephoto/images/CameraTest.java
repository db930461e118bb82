/*
 * Tests the camera item of the images screen end to end. setUp gives each test one media row, the
 * storage grant and a fresh FileProvider folder cache. installCamera makes a capture intent
 * resolvable. The MediaScanner shadow holds each scan request, so a test can answer it with a row
 * it adds itself. The tests cover the hidden item without a camera app, a capture scanned into the
 * grid and opened in the editor, a scan after the screen is recreated, and the toast when no file
 * can be made.
 */
package ab.ephoto.images;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ab.ephoto.MediaStoreStandIn;
import ab.ephoto.R;
import ab.ephoto.TestApp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ProgressBar;

import com.adobe.creativesdk.aviary.AdobeImageIntent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

/**
 * Taking a photo from the camera item, scanning it into the grid and opening it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CameraTest.MediaScanner.class)
public class CameraTest {

    /** The device's media scanner: the test completes each scan as the scanner would. */
    @Implements(MediaScannerConnection.class)
    public static class MediaScanner {
        /**
         * Only the first path of a scan is kept. The listener is saved rather than called, so no
         * scan completes until a test calls onScanCompleted.
         */
        static String path;
        static MediaScannerConnection.OnScanCompletedListener listener;

        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
                                       MediaScannerConnection.OnScanCompletedListener callback) {
            path = paths[0];
            listener = callback;
        }
    }

    private MediaStoreStandIn media;

    @Before
    public void setUp() throws Exception {
        media = MediaStoreStandIn.register();
        // Row 1 gives the grid the single cell that the tests wait for.
        media.add(1, 100);
        TestApp.grantStorage();
        // Robolectric keeps the public directories apart from the storage root; a device doesn't.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath());
        // FileProvider keeps the folders it read for the process; each test has folders of its own.
        Field folders = FileProvider.class.getDeclaredField("sCache");
        // sCache is private and static, so reflection opens it. Clearing it makes FileProvider
        // read its folders again against this test's storage root.
        folders.setAccessible(true);
        ((Map<?, ?>) folders.get(null)).clear();
    }

    private static void installCamera() {
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera.app";
        camera.activityInfo.name = "camera.app.Capture";
        // Without this entry no activity answers ACTION_IMAGE_CAPTURE, and the item stays hidden,
        // as cameraItemIsHiddenWithoutACameraApp checks.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
    }

    /**
     * The toolbar menu is filled after setup, so this waits until the item exists before returning
     * it.
     */
    private static MenuItem cameraItem(ImagesActivity activity) throws Exception {
        Toolbar bar = activity.findViewById(android.support.v7.appcompat.R.id.action_bar);
        TestApp.waitFor(() -> bar.getMenu().findItem(R.id.open_camera) != null);
        return bar.getMenu().findItem(R.id.open_camera);
    }

    @Test
    public void cameraItemIsHiddenWithoutACameraApp() throws Exception {
        ImagesActivity activity = Robolectric.setupActivity(ImagesActivity.class);

        assertFalse(cameraItem(activity).isVisible());
    }

    @Test
    public void aPhotoTakenIsScannedIntoTheGridAndOpensInTheEditor() throws Exception {
        installCamera();
        ImagesActivity activity = Robolectric.setupActivity(ImagesActivity.class);
        RecyclerView grid = activity.findViewById(ab.mediapicker.R.id.recycler_view);
        TestApp.waitFor(() -> grid.getChildCount() == 1);
        MenuItem camera = cameraItem(activity);
        assertTrue(camera.isVisible());

        Toolbar bar = activity.findViewById(android.support.v7.appcompat.R.id.action_bar);
        bar.getMenu().performIdentifierAction(R.id.open_camera, 0);
        ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // A fragment's request code travels in the low 16 bits, with the fragment's index in the
        // high bits. Here 3 is the camera's code.
        assertEquals(3, capture.requestCode & 0xffff);
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("ab.ephoto.fileprovider", output.getAuthority());
        // The capture uri's last segment names the file in the public Pictures folder, and the
        // file already exists before the camera answers.
        File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                output.getLastPathSegment());
        assertTrue(photo.exists());
        // The name is Digimage_, eight digits, an underscore, six digits, any suffix and .png. For
        // example, Digimage_12345678_123456abc.png matches.
        assertTrue(photo.getName().matches("Digimage_\\d{8}_\\d{6}.*\\.png"));

        // RESULT_OK makes the app scan the file it made. While the scan runs, the camera item
        // shows a progress bar as wide as a menu item.
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, null);
        assertEquals(photo.getAbsolutePath(), MediaScanner.path);
        assertTrue(camera.getActionView() instanceof ProgressBar);
        assertEquals(activity.getResources().getDimensionPixelSize(R.dimen.menu_item_size),
                camera.getActionView().getLayoutParams().width);

        // The row is added before the listener fires, so the reload that follows the scan finds
        // two images.
        Uri scanned = media.add(2, 500, photo);
        MediaScanner.listener.onScanCompleted(MediaScanner.path, scanned);
        TestApp.waitFor(() -> grid.getAdapter().getItemCount() == 2);

        // Once the new image is in the grid, the spinner is gone and the editor opens the scanned
        // media uri rather than the FileProvider one.
        assertNull(camera.getActionView());
        Intent editor = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(AdobeImageIntent.ACTION_EDIT_IMAGE, editor.getAction());
        assertEquals(scanned, editor.getData());
    }

    @Test
    public void aPhotoTakenIsScannedAfterTheScreenIsRecreated() throws Exception {
        installCamera();
        ActivityController<ImagesActivity> controller = Robolectric.buildActivity(ImagesActivity.class).setup();
        cameraItem(controller.get());
        Toolbar bar = controller.get().findViewById(android.support.v7.appcompat.R.id.action_bar);
        bar.getMenu().performIdentifierAction(R.id.open_camera, 0);
        ShadowActivity.IntentForResult capture = shadowOf(controller.get()).getNextStartedActivityForResult();
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);

        // After recreate, the result goes to the new instance. That instance still scans the file
        // named in the old capture uri, so the path outlives the activity.
        controller.recreate();
        // Unlike receiveResult, callOnActivityResult passes the full request code, high bits
        // included.
        shadowOf(controller.get()).callOnActivityResult(capture.requestCode, Activity.RESULT_OK, null);

        assertEquals(output.getLastPathSegment(), new File(MediaScanner.path).getName());
    }

    @Test
    public void aFileErrorGivesTheToastAndNoCamera() throws Exception {
        installCamera();
        // Pictures stands on a folder where no file can be made.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // delete succeeds only on an empty folder. The link to /proc then takes its place, so no
        // file can be created under Pictures.
        assertTrue(pictures.delete());
        Files.createSymbolicLink(pictures.toPath(), Paths.get("/proc"));
        ImagesActivity activity = Robolectric.setupActivity(ImagesActivity.class);

        Toolbar bar = activity.findViewById(android.support.v7.appcompat.R.id.action_bar);
        cameraItem(activity);
        bar.getMenu().performIdentifierAction(R.id.open_camera, 0);

        assertEquals("Could not open the camera. Please try again.", ShadowToast.getTextOfLatestToast());
        // No capture intent was started after the failure.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }
}
