/*
 * Shows the settings screen from an XML preference resource and reacts to four preferences. Two
 * toggle changes are logged to analytics, and two entries open the share dialog or the rate
 * dialog. onCreate builds the analytics tracker and injects the dialog helpers before it inflates
 * the preferences and attaches the listeners, so the fields are set before any listener can run.
 * Each listener returns true, so toggle changes are stored and clicks count as handled.
 */
package ab.ephoto.settings;

import app.ui.Parsers;
import app.dialog.RateDialog;
import app.dialog.ShareDialog;
import app.ephoto.analytics.AnalyticsTracker;
import app.ephoto.analytics.AnalyticsTrackerFactory;
import app.ephoto.di.AppComponentFactory;
import ab.ephoto.R;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;

import javax.inject.Inject;

/**
 * A preference fragment for settings like whether to open share dialog after editing image
 */

public class AppSettingsFragment extends PreferenceFragment {

    @Inject
    ShareDialog shareHelper;

    @Inject
    RateDialog rateHelper;

    private AnalyticsTracker analytics;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        analytics = AnalyticsTrackerFactory.create(getActivity());

        // Fills shareHelper and rateHelper. It has to run before the listeners below are attached,
        // since they call these fields.
        injectDependencies();

        addPreferencesFromResource(R.xml.app_settings);

        // findPreference looks each key up in R.xml.app_settings, so these string keys must match
        // the ones declared in that XML.
        findPreference(getString(R.string.key_share_dialog)).setOnPreferenceChangeListener(new ShareDialogListener());
        findPreference(getString(R.string.key_include_app_sign)).setOnPreferenceChangeListener(new IncludeSignListener());

        findPreference(getString(R.string.key_share_app)).setOnPreferenceClickListener(new ShareClickListener());
        findPreference(getString(R.string.key_rate_app)).setOnPreferenceClickListener(new RateClickListener());
    }

    private void injectDependencies() {
        AppComponentFactory.create(getActivity()).inject(this);
    }

    private class RateClickListener implements Preference.OnPreferenceClickListener {
        @Override
        public boolean onPreferenceClick(Preference preference) {
            // A new rate dialog is built against the preference's context on every click.
            rateHelper.build(preference.getContext()).show();
            analytics.logEvent("open_rate_app_dialog");
            return true;
        }
    }

    private class ShareClickListener implements Preference.OnPreferenceClickListener {
        @Override
        public boolean onPreferenceClick(Preference preference) {
            shareHelper.show(preference.getContext());
            analytics.logEvent("open_share_app_dialog");
            return true;
        }
    }

    private class ShareDialogListener implements Preference.OnPreferenceChangeListener {
        @Override
        public boolean onPreferenceChange(Preference preference, Object newValue) {
            // The new value is turned into a string and parsed; anything that doesn't parse as a
            // boolean counts as false.
            boolean value = Parsers.parseBoolean(newValue.toString(), false);

            String message = value ? "open_share_dialog_after_edit" : "do_not_open_share_dialog_after_edit";
            analytics.logEvent(message);
            return true;
        }
    }

    private class IncludeSignListener implements Preference.OnPreferenceChangeListener {

        @Override
        public boolean onPreferenceChange(Preference preference, Object newValue) {
            boolean value = Parsers.parseBoolean(newValue.toString(), false);

            String message = value ? "include_app_sign" : "do_not_include_app_sign";
            analytics.logEvent(message);

            // Turning the app sign off opens the share dialog at once; turning it on only logs the
            // event.
            if (!value) {
                shareHelper.show(preference.getContext());
            }
            // Returning true lets the preference store the new value.
            return true;
        }
    }
}
