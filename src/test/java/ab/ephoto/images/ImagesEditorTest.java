/*
 * Tests the editor flow of the images screen through the activity. setUp gives one image row, id
 * 7, and the storage grant, and launch waits until its cell is shown. The helpers chain: tapImage
 * starts the editor, shareAnEdit answers it with a changed image and takes the share, and
 * ratePromptAfterSharing makes the rate policy due and answers that share. The tests check the
 * intents started, their request codes and extras, and the rate expiry in the default preferences.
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
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;

import com.adobe.creativesdk.aviary.AdobeImageIntent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The editor, opening an image from another app, sharing after an edit, and the rate
 * prompt after the share.
 */
@RunWith(RobolectricTestRunner.class)
public class ImagesEditorTest {

    /**
     * Holds the rate expiry in milliseconds. Tests write a past value to make the prompt due, then
     * read it back to see which wait was chosen.
     */
    private static final String RATE_KEY = "rate_dialog_expiry";

    /** When the prompt came, with the rate policy due for a hundred days: the app was unused. */
    private long prompted;

    private MediaStoreStandIn media;
    private Uri image;
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        media = MediaStoreStandIn.register();
        // The content uri of row 7, which the editor and share intents must carry.
        image = media.add(7, 100);
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        TestApp.grantStorage();
    }

    private ActivityController<ImagesActivity> launch(Intent intent) throws Exception {
        // setup runs the activity through resume. One child in the grid means the row has loaded.
        ActivityController<ImagesActivity> controller = Robolectric.buildActivity(ImagesActivity.class, intent).setup();
        RecyclerView grid = controller.get().findViewById(ab.mediapicker.R.id.recycler_view);
        TestApp.waitFor(() -> grid.getChildCount() == 1);
        return controller;
    }

    /** Taps the image and checks that the editor was started for it. */
    private Intent tapImage(ImagesActivity activity) {
        RecyclerView grid = activity.findViewById(ab.mediapicker.R.id.recycler_view);
        grid.getChildAt(0).performClick();
        ShadowActivity.IntentForResult editor = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AdobeImageIntent.ACTION_EDIT_IMAGE, editor.intent.getAction());
        assertEquals(image, editor.intent.getData());
        // As in CameraTest, only the low 16 bits are the fragment's code. 1 is the editor's code
        // and 2 the share's.
        assertEquals(1, editor.requestCode & 0xffff);
        return editor.intent;
    }

    private static Intent editorAnswer(Uri output, boolean changed) {
        // These are the two extras fromIntent reads. An answer with changed set to false must not
        // lead to a share.
        return new Intent().putExtra("extra-output-uri", output).putExtra("bitmap-changed", changed);
    }

    /** Edits the image, and returns the share that follows. */
    private Intent shareAnEdit(ImagesActivity activity) {
        Intent editor = tapImage(activity);
        shadowOf(activity).receiveResult(editor, Activity.RESULT_OK, editorAnswer(image, true));
        ShadowActivity.IntentForResult share = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(2, share.requestCode & 0xffff);
        return share.intent;
    }

    /** Comes back from a share with the rate policy due, and returns the prompt that shows. */
    private Dialog ratePromptAfterSharing(ImagesActivity activity, int shareResult) {
        prompted = System.currentTimeMillis();
        // An expiry a hundred days in the past makes the prompt due. The value stored after the
        // user's choice then shows the wait that was picked.
        prefs.edit().putLong(RATE_KEY, prompted - TimeUnit.DAYS.toMillis(100)).commit();
        // The prompt follows both RESULT_OK and RESULT_CANCELED from the share, as the callers'
        // two result codes show.
        shadowOf(activity).receiveResult(shareAnEdit(activity), shareResult, null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void tappingAnImageOpensTheEditorAndLogsItsScreen() throws Exception {
        ActivityController<ImagesActivity> controller = launch(new Intent());

        tapImage(controller.get());

        // Opening the editor logs edit.screen as a screen view through the analytics tracker.
        assertTrue(ShadowLog.getLogsForTag("Analytics").stream().anyMatch(l -> l.msg.equals("screen=edit.screen")));
    }

    @Test
    public void anImageFromAnotherAppOpensInTheEditorOnceAndTheManifestTakesTheIntents() throws Exception {
        Uri other = Uri.parse("content://media/external/images/media/9");
        // SEND_MULTIPLE carries other first, and only that uri is expected in the editor.
        ArrayList<Uri> list = new ArrayList<>(Arrays.asList(other, image));
        List<Intent> intents = Arrays.asList(
                new Intent(Intent.ACTION_VIEW).setDataAndType(other, "image/*"),
                new Intent(Intent.ACTION_EDIT).setDataAndType(other, "image/*"),
                new Intent(Intent.ACTION_SEND).setType("image/*").putExtra(Intent.EXTRA_STREAM, other),
                new Intent(Intent.ACTION_SEND_MULTIPLE).setType("image/*").putParcelableArrayListExtra(Intent.EXTRA_STREAM, list));

        for (Intent intent : intents) {
            List<ResolveInfo> handlers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0);
            // The activity being the first handler shows that the manifest has a filter for each
            // of the four intents.
            assertEquals(ImagesActivity.class.getName(), handlers.get(0).activityInfo.name);

            ActivityController<ImagesActivity> controller = launch(intent);
            Intent editor = shadowOf(controller.get()).getNextStartedActivity();
            assertEquals(AdobeImageIntent.ACTION_EDIT_IMAGE, editor.getAction());
            assertEquals(other, editor.getData());
            // A second started activity would mean the intent was acted on twice.
            assertNull(shadowOf(controller.get()).getNextStartedActivity());

            // The recreated instance gets the same launch intent, yet nothing starts after settle,
            // so the intent is handled only once.
            controller.recreate();
            TestApp.settle();
            assertNull(shadowOf(controller.get()).getNextStartedActivity());
        }
    }

    @Test
    public void aChangedEditIsSharedWithTheAppSignOnlyWhenItIsOn() throws Exception {
        ActivityController<ImagesActivity> controller = launch(new Intent());

        Intent share = shareAnEdit(controller.get());
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());
        assertEquals(image, share.getParcelableExtra(Intent.EXTRA_STREAM));
        // The app sign is on unless the setting turns it off, and it adds the app's sign line and
        // link as text.
        assertEquals("Edited with ePhoto\nhttps://link.example/app", share.getStringExtra(Intent.EXTRA_TEXT));

        // commit writes at once, so the next share already reads the setting as off.
        prefs.edit().putBoolean("key_include_app_sign", false).commit();
        share = shareAnEdit(controller.get());
        assertFalse(share.hasExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void noShareWhenTheEditIsUnchangedCancelledOrTheSettingIsOff() throws Exception {
        ActivityController<ImagesActivity> controller = launch(new Intent());
        ImagesActivity activity = controller.get();

        // There are three taps with three answers: unchanged, cancelled, and changed with
        // key_share_dialog off.
        shadowOf(activity).receiveResult(tapImage(activity), Activity.RESULT_OK, editorAnswer(image, false));
        shadowOf(activity).receiveResult(tapImage(activity), Activity.RESULT_CANCELED, null);
        prefs.edit().putBoolean("key_share_dialog", false).commit();
        shadowOf(activity).receiveResult(tapImage(activity), Activity.RESULT_OK, editorAnswer(image, true));

        // Each tapImage took its own editor intent, so any intent still waiting would be a share.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void rateAfterSharingOpensTheStoreListingAndWaitsAYear() throws Exception {
        ImagesActivity activity = launch(new Intent()).get();
        Dialog rate = ratePromptAfterSharing(activity, Activity.RESULT_OK);
        assertTrue(rate.isShowing());
        // Either store intent that viewStoreListing can return ends in details?id=ab.ephoto. It is
        // read from the application's started intents.
        rate.findViewById(app.dialog.R.id.rate_5_stars).performClick();

        Intent store = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().endsWith("details?id=ab.ephoto"));
        // The expiry must fall 365 days after a moment between prompted and now. For prompted p,
        // the expiry lies in [p + 365 days, now + 365 days].
        TestApp.assertExpiresIn(prefs, RATE_KEY, 365, prompted);
    }

    @Test
    public void feedbackFromTheRatePromptMailsTheVersionAndWaitsThirtyDays() throws Exception {
        ImagesActivity activity = launch(new Intent()).get();
        ratePromptAfterSharing(activity, Activity.RESULT_CANCELED).findViewById(app.dialog.R.id.send_feedback).performClick();

        Intent mail = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The mailto uri's scheme-specific part is the address. The subject carries the app name
        // and version 1.0.
        assertEquals("feedback@link.example", mail.getData().getSchemeSpecificPart());
        assertEquals("Send feedback: ePhoto (1.0)", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // Feedback sets a thirty-day wait, counted the same way as the year after rating.
        TestApp.assertExpiresIn(prefs, RATE_KEY, 30, prompted);
    }

    @Test
    public void dismissingTheRatePromptWaitsFifteenDaysAndThenNoPromptIsDue() throws Exception {
        ImagesActivity activity = launch(new Intent()).get();
        Dialog rate = ratePromptAfterSharing(activity, Activity.RESULT_OK);
        // Dismissal sets its own fifteen-day wait. settle lets that write land before the expiry
        // is read.
        rate.dismiss();
        TestApp.settle();
        TestApp.assertExpiresIn(prefs, RATE_KEY, 15, prompted);

        // With the expiry now fifteen days ahead, another share opens no new prompt, so the latest
        // dialog is still the dismissed one.
        shadowOf(activity).receiveResult(shareAnEdit(activity), Activity.RESULT_OK, null);
        assertTrue(ShadowDialog.getLatestDialog() == rate);
    }
}
