/*
 * Dagger factory for PreferencesStore: get and createInstance each build a new PreferencesStore
 * from the provider's current Context, and create wraps a Context provider in a new factory.
 */
package ab.ephoto.platform;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PreferencesModule implements Factory<PreferencesStore> {
    private final Provider<Context> contextProvider;

    @Override
    public PreferencesStore get() {
        return createInstance();
    }

    public PreferencesModule(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public PreferencesStore createInstance() {
        return new PreferencesStore(contextProvider.get());
    }

    public static PreferencesModule create(Provider<Context> provider) {
        return new PreferencesModule(provider);
    }
}
