/*
 * Drives SettingsActivity under Robolectric by tapping preference rows as a user would, then
 * checks stored preferences, lines logged under the Analytics tag, the dialogs shown and the
 * intents started. setUp builds a fresh activity for each test, finds its AppSettingsFragment and
 * the default SharedPreferences, which tests both seed and read for the expiry keys. The tap
 * helper finds a preference's row in the fragment's ListView and clicks it, so the list's click
 * handling is exercised rather than the preference alone. Expiry checks go through
 * TestApp.assertExpiresIn, measured from a time taken before the action.
 */
package ab.ephoto.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ab.ephoto.R;
import ab.ephoto.TestApp;
import ab.ephoto.images.ImagesActivity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.prefs.SharedPrefsStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.TimeUnit;

/**
 * The settings screen, sharing the app and rating it from there.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private SettingsActivity activity;
    private AppSettingsFragment fragment;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(SettingsActivity.class);
        // The activity may hold other fragments, so the settings one is picked by type; get()
        // fails setup if none is attached.
        fragment = (AppSettingsFragment) activity.getFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AppSettingsFragment).findFirst().get();
        prefs = PreferenceManager.getDefaultSharedPreferences(activity);
    }

    /** Taps the preference's row, as the user would. */
    private void tap(int keyId) {
        Preference preference = fragment.findPreference(activity.getString(keyId));
        ListView list = fragment.getView().findViewById(android.R.id.list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Compared by identity, because the adapter's items are the Preference objects
            // themselves.
            if (list.getAdapter().getItem(i) == preference) {
                // The row view is built from the adapter so the click listener receives a real row
                // for that position.
                list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getAdapter().getItemId(i));
                return;
            }
        }
        // Reached when no adapter row holds the preference, so a wrong key fails the test instead
        // of tapping nothing.
        throw new AssertionError("no row for " + preference.getKey());
    }

    private static boolean logged(String message) {
        // Matches the whole message exactly against the lines ShadowLog captured for the tag.
        return ShadowLog.getLogsForTag("Analytics").stream().anyMatch(l -> l.msg.equals(message));
    }

    @Test
    public void theMenuOpensSettingsAndUpGoesBack() throws Exception {
        // Settings is reached from ImagesActivity's toolbar menu; the started intent is only
        // inspected, so the Up check below uses the activity built in setUp.
        ImagesActivity images = Robolectric.setupActivity(ImagesActivity.class);
        Toolbar bar = images.findViewById(android.support.v7.appcompat.R.id.action_bar);
        bar.getMenu().performIdentifierAction(R.id.settings, 0);
        Intent settings = shadowOf(images).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());

        assertTrue((activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        // android.R.id.home is the item the Up arrow sends, and the activity answers it by
        // finishing.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void switchesAreStoredReadBackAndLogged() {
        // Both switches start on; this one ShareSettings is read again after each tap, so its
        // getters must reflect what the switches stored.
        ShareSettings settings = new ShareSettings(activity, SharedPrefsStore.create(activity));
        assertTrue(settings.isOpenShareDialogAfterEdit());
        assertTrue(settings.isIncludeAppSign());

        tap(R.string.key_share_dialog);
        assertFalse(settings.isOpenShareDialogAfterEdit());
        assertTrue(logged("event=do_not_open_share_dialog_after_edit"));
        // Turning this switch off opens no dialog, unlike the app-sign switch in the next test.
        assertTrue(ShadowDialog.getLatestDialog() == null);

        tap(R.string.key_share_dialog);
        assertTrue(settings.isOpenShareDialogAfterEdit());
        assertTrue(logged("event=open_share_dialog_after_edit"));
    }

    @Test
    public void switchingTheAppSignOffOpensTheShareDialogWhoseDismissWaitsFifteenDays() {
        long before = System.currentTimeMillis();
        // An expiry 100 days in the past means extending it counts from now, so the dismiss can be
        // expected to land 15 days after before.
        prefs.edit().putLong("share_dialog_expiry", before - TimeUnit.DAYS.toMillis(100)).commit();

        tap(R.string.key_include_app_sign);

        assertFalse(new ShareSettings(activity, SharedPrefsStore.create(activity)).isIncludeAppSign());
        assertTrue(logged("event=do_not_include_app_sign"));
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        share.dismiss();
        // The dismiss listener's work is queued on the main looper, so the queue is drained before
        // the stored expiry is read.
        shadowOf(Looper.getMainLooper()).idle();
        TestApp.assertExpiresIn(prefs, "share_dialog_expiry", 15, before);
    }

    @Test
    public void shareAppShowsTheDialogAndItsShareSendsTheTextAndWaitsThirtyDays() {
        long before = System.currentTimeMillis();

        tap(R.string.key_share_app);
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(logged("event=open_share_app_dialog"));
        assertNotNull(((ImageView) share.findViewById(app.dialog.R.id.icon)).getDrawable());
        assertEquals("1.0", ((TextView) share.findViewById(app.dialog.R.id.version)).getText().toString());
        // The invite button is hidden when the dialog is opened from settings.
        assertEquals(View.GONE, share.findViewById(app.dialog.R.id.invite).getVisibility());
        share.findViewById(app.dialog.R.id.share).performClick();

        // The share intent is started from the application, so it is read from the application's
        // shadow rather than the activity's.
        Intent text = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, text.getAction());
        assertEquals(activity.getString(R.string.share_text), text.getStringExtra(Intent.EXTRA_TEXT));
        share.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        // After a share the next prompt waits 30 days, against the 15 that a dismiss alone gives
        // in the app-sign test.
        TestApp.assertExpiresIn(prefs, "share_dialog_expiry", 30, before);
    }

    @Test
    public void rateAppShowsTheRateDialogAtOnce() {
        long before = System.currentTimeMillis();

        tap(R.string.key_rate_app);
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        assertTrue(logged("event=open_rate_app_dialog"));
        rate.findViewById(app.dialog.R.id.rate_5_stars).performClick();

        Intent store = shadowOf(activity.getApplication()).getNextStartedActivity();
        // The store intent's data ends with the details query for the package ab.ephoto.
        assertTrue(store.getDataString().endsWith("details?id=ab.ephoto"));
        // Rating pushes the rate dialog 365 days out at the click itself, with no dismiss or
        // looper idle needed first.
        TestApp.assertExpiresIn(prefs, "rate_dialog_expiry", 365, before);
    }
}
