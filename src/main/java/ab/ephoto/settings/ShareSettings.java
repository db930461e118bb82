/*
 * Reads the two sharing preferences from the key-value store under the same keys
 * AppSettingsFragment listens on. When a key has never been stored, it falls back to a boolean
 * resource default.
 */
package ab.ephoto.settings;

import ab.ephoto.R;

import android.content.Context;

import app.prefs.KeyValueStore;

/**
 * Provides application level settings
 */

public class ShareSettings {

    private final Context context;
    private final KeyValueStore prefs;

    ShareSettings(Context context, KeyValueStore prefs) {
        // Keeps the application context instead of the one passed in, so this object does not hold
        // on to an activity.
        this.context = context.getApplicationContext();
        this.prefs = prefs;
    }

    public boolean isOpenShareDialogAfterEdit() {
        boolean defaultValue = context.getResources().getBoolean(R.bool.open_share_dialog_after_edit);
        return prefs.getBoolean(context.getString(R.string.key_share_dialog), defaultValue);
    }

    public boolean isIncludeAppSign() {
        boolean defaultValue = context.getResources().getBoolean(R.bool.include_text_while_sharing_image);
        return prefs.getBoolean(context.getString(R.string.key_include_app_sign), defaultValue);
    }
}
