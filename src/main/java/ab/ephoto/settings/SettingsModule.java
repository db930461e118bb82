/*
 * Creates a ShareSettings from a Context and a KeyValueStore; SettingsFactory calls
 * provideShareSettings.
 */
package ab.ephoto.settings;

import android.content.Context;

import app.prefs.KeyValueStore;

import javax.inject.Singleton;

public class SettingsModule {

    @Singleton
    ShareSettings provideShareSettings(Context context, KeyValueStore prefs) {
        return new ShareSettings(context, prefs);
    }
}
