/*
 * Dagger factory for DataStore: get and createInstance each build a new DataStore from the
 * provider's current Context, and create wraps a Context provider in a new factory. No singleton
 * scoping happens here, so each get call makes a new instance.
 */
package ab.ephoto.platform;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DataStoreFactory implements Factory<DataStore> {
    private final Provider<Context> contextProvider;

    @Override
    public DataStore get() {
        return createInstance();
    }

    public DataStoreFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public DataStore createInstance() {
        return new DataStore(contextProvider.get());
    }

    public static DataStoreFactory create(Provider<Context> provider) {
        return new DataStoreFactory(provider);
    }
}
