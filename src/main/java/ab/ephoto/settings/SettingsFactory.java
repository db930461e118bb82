/*
 * Provider that builds a ShareSettings on each get call. It takes the current Context and
 * KeyValueStore from its two providers and passes them into SettingsModule.provideShareSettings.
 * It keeps no instance of its own, so each call returns whatever the module produces, and the null
 * check turns a null result into an exception.
 */
package ab.ephoto.settings;

import android.content.Context;

import app.prefs.KeyValueStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsFactory implements Factory<ShareSettings> {

    private final SettingsModule module;
    private final Provider<Context> contextProvider;
    private final Provider<KeyValueStore> prefsProvider;

    public SettingsFactory(SettingsModule module, Provider<Context> contextProvider, Provider<KeyValueStore> prefsProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.prefsProvider = prefsProvider;
    }

    @Override
    public ShareSettings get() {
        return createInstance();
    }

    public ShareSettings createInstance() {
        return Preconditions.checkNotNull(module.provideShareSettings(contextProvider.get(),
                prefsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static alias for the constructor, taking the same module and two providers.
     */
    public static SettingsFactory create(SettingsModule module,
                                         Provider<Context> contextProvider,
                                         Provider<KeyValueStore> prefsProvider) {
        return new SettingsFactory(module, contextProvider, prefsProvider);
    }
}
