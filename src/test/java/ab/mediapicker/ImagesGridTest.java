/*
 * Runs ImagesActivity under Robolectric against a MediaStoreStandIn that setUp registers afresh
 * per test, to which tests add rows by id and modification time before launching. The grid helper
 * pulls the ImagePickerFragment from the activity, shown lists its adapter's uris in order, and
 * actionMenu reads ImagesFragment's private optionsMenu by reflection, which is null whenever the
 * action mode is off. A test either grants storage before building the activity or answers the
 * storage request after, then waits for the RecyclerView to lay out its rows before clicking them.
 * Selections are reported as adapter positions.
 */
package ab.mediapicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ab.ephoto.MediaStoreStandIn;
import ab.ephoto.TestApp;
import ab.ephoto.images.ImagesActivity;
import ab.ephoto.images.ImagesFragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * The grid of ImagesActivity, with images from the MediaStore stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ImagesGridTest {

    private MediaStoreStandIn media;
    /**
     * Held in a field so a test can recreate the same activity and look its fragment up again.
     */
    private ActivityController<ImagesActivity> controller;

    @Before
    public void setUp() throws Exception {
        media = MediaStoreStandIn.register();
    }

    private static ImagePickerFragment grid(ActivityController<ImagesActivity> controller) {
        return (ImagePickerFragment) controller.get().getSupportFragmentManager().findFragmentById(ab.ephoto.R.id.fragment);
    }

    private static List<Uri> shown(ImagePickerFragment grid) {
        List<Uri> uris = new ArrayList<>();
        // Reads adapter items rather than laid-out children, so the list follows adapter order
        // whatever is on screen.
        for (ImageItem item : grid.adapter.getAdapterItems()) {
            uris.add(item.getUri());
        }
        return uris;
    }

    /** The action mode's menu, which ImagesFragment keeps while the mode is on. */
    private static Menu actionMenu(ImagePickerFragment grid) throws Exception {
        Field field = ImagesFragment.class.getDeclaredField("optionsMenu");
        // The field is private, so reflection must open it before reading.
        field.setAccessible(true);
        return (Menu) field.get(grid);
    }

    /** Answers the storage request as the user would. */
    private static void answerStorage(ImagesActivity activity, int result) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Fails unless the activity asked for exactly write storage and nothing else.
        assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE), Arrays.asList(request.requestedPermissions));
        // Delivers one result straight to the activity's callback, as the system's answer to the
        // request would arrive.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{result});
    }

    private ImagePickerFragment launchWithThreeImages() throws Exception {
        media.add(1, 100);
        media.add(2, 200);
        media.add(3, 300);
        // With storage already granted before setup, loading proceeds without the test answering
        // any request.
        TestApp.grantStorage();
        controller = Robolectric.buildActivity(ImagesActivity.class).setup();
        final ImagePickerFragment grid = grid(controller);
        // Loading is asynchronous, so clicks wait until all three rows are laid out.
        TestApp.waitFor(() -> grid.recyclerView.getChildCount() == 3);
        return grid;
    }

    /** Long-presses the first image and taps another. */
    private static void selectFirstAnd(ImagePickerFragment grid, int position) {
        // The long press starts the selection mode with the first image; after that a plain click
        // toggles another.
        grid.recyclerView.getChildAt(0).performLongClick();
        grid.recyclerView.getChildAt(position).performClick();
    }

    @Test
    public void browseAsksForStorageThenShowsEveryImageNewestFirstWithPlaceholders() throws Exception {
        Uri oldest = media.add(1, 100);
        Uri newest = media.add(2, 300);
        Uri middle = media.add(3, 200);
        // Some devices store the time in milliseconds: far apart from the others' seconds.
        Uri inMillis = media.add(4, 1_700_000_000_000L);
        controller = Robolectric.buildActivity(ImagesActivity.class).setup();
        ImagePickerFragment grid = grid(controller);

        TestApp.grantStorage();
        answerStorage(controller.get(), PackageManager.PERMISSION_GRANTED);
        TestApp.waitFor(() -> grid.recyclerView.getChildCount() == 4);

        // Ordered by modified time descending: 1_700_000_000_000 exceeds every seconds value, so
        // it leads, then 300, 200 and 100; the ids and insertion order play no part.
        assertEquals(Arrays.asList(inMillis, newest, middle, oldest), shown(grid));
        ImageView image = grid.recyclerView.getChildAt(0).findViewById(R.id.image_view);
        TestApp.settle();
        // settle lets the loader run; the cell must then hold the loader's own placeholder
        // drawable, compared by identity.
        assertTrue(image.getDrawable() == ((BaseMediaLoader<?>) grid.loader).placeholder);
        assertEquals(View.GONE, controller.get().findViewById(R.id.label_no_items).getVisibility());
    }

    @Test
    public void browseWithoutImagesShowsTheLabel() throws Exception {
        TestApp.grantStorage();
        controller = Robolectric.buildActivity(ImagesActivity.class).setup();

        View label = controller.get().findViewById(R.id.label_no_items);
        // With storage granted and no rows, the empty label becomes visible once loading ends.
        TestApp.waitFor(() -> label.getVisibility() == View.VISIBLE);
    }

    @Test
    public void browseDeniedClosesTheActivity() {
        media.add(1, 100);
        controller = Robolectric.buildActivity(ImagesActivity.class).setup();

        // Refusing storage leaves nothing to show, so the activity finishes.
        answerStorage(controller.get(), PackageManager.PERMISSION_DENIED);

        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void selectStartsTheModeTogglesAndSelectsAllOrNone() throws Exception {
        ImagePickerFragment grid = launchWithThreeImages();

        grid.recyclerView.getChildAt(0).performLongClick();
        Menu menu = actionMenu(grid);
        // The status bar takes the action-mode colour while the mode is on.
        assertEquals(ContextCompat.getColor(controller.get(), R.color.actionModeColorPrimaryDark),
                controller.get().getWindow().getStatusBarColor());
        assertNotNull(menu.findItem(R.id.share));
        assertNotNull(menu.findItem(R.id.delete));
        // Edit is offered while exactly one image is selected; the second selection below hides
        // it.
        assertTrue(menu.findItem(R.id.edit).isVisible());

        grid.recyclerView.getChildAt(2).performClick();
        // Children 0 and 2 are reported as positions 0 and 2.
        assertEquals(new HashSet<>(Arrays.asList(0, 2)), grid.adapter.getSelections());
        assertFalse(menu.findItem(R.id.edit).isVisible());

        // The all item toggles: with two of three selected it selects all three, and pressed again
        // it clears them, which ends the mode and nulls optionsMenu.
        menu.performIdentifierAction(R.id.all, 0);
        assertEquals(3, grid.adapter.getSelections().size());
        menu.performIdentifierAction(R.id.all, 0);
        assertTrue(grid.adapter.getSelections().isEmpty());
        assertNull(actionMenu(grid));
    }

    @Test
    public void editOpensTheOneSelectedImage() throws Exception {
        ImagePickerFragment grid = launchWithThreeImages();

        grid.recyclerView.getChildAt(1).performLongClick();
        // Edit starts an intent whose data is the uri at position 1 and ends the mode.
        actionMenu(grid).performIdentifierAction(R.id.edit, 0);

        Intent editor = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(shown(grid).get(1), editor.getData());
        assertNull(actionMenu(grid));
    }

    @Test
    public void selectionSurvivesRecreation() throws Exception {
        ImagePickerFragment grid = launchWithThreeImages();
        selectFirstAnd(grid, 2);

        // recreate rebuilds the activity and fragment, so the new fragment is looked up and its
        // reload awaited before the restored positions are checked.
        controller.recreate();
        ImagePickerFragment restored = grid(controller);
        TestApp.waitFor(() -> restored.adapter.getSelections().size() == 2);

        assertEquals(new HashSet<>(Arrays.asList(0, 2)), restored.adapter.getSelections());
        // The mode is back on after recreation, not just the selections.
        assertNotNull(actionMenu(restored));
    }

    @Test
    public void shareSelectedSendsOneIntentWithTheirUris() throws Exception {
        ImagePickerFragment grid = launchWithThreeImages();
        selectFirstAnd(grid, 1);

        actionMenu(grid).performIdentifierAction(R.id.share, 0);

        Intent share = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        // Compared as sets, so the order inside EXTRA_STREAM doesn't matter; positions 0 and 1 are
        // the two selected.
        assertEquals(new HashSet<>(shown(grid).subList(0, 2)),
                new HashSet<>(share.<Uri>getParcelableArrayListExtra(Intent.EXTRA_STREAM)));
    }

    @Test
    public void deleteSelectedRemovesThemCountingProgressAndEndsTheMode() throws Exception {
        ImagePickerFragment grid = launchWithThreeImages();
        selectFirstAnd(grid, 1);

        actionMenu(grid).performIdentifierAction(R.id.delete, 0);
        // Deletion runs asynchronously, so the test waits until one item is left.
        TestApp.waitFor(() -> grid.adapter.getAdapterItems().size() == 1);

        // Positions 0 and 1 held ids 3 and 2, with times 300 and 200; id 1 at time 100 is the one
        // kept.
        assertFalse(media.contains(3));
        assertFalse(media.contains(2));
        assertTrue(media.contains(1));
        ProgressBar progress = controller.get().findViewById(R.id.progress_bar);
        // The bar counts one step per deleted image, so max and progress both end at 2.
        assertEquals(2, progress.getMax());
        assertEquals(2, progress.getProgress());
        assertNull(actionMenu(grid));
    }
}
