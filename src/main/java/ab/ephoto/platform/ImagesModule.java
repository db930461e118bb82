/*
 * Dagger factory for IntentUriReader with no inputs; get, createInstance and newIntentUriReader
 * each return a new reader, which has no fields.
 */
package ab.ephoto.platform;

import dagger.internal.Factory;

public final class ImagesModule implements Factory<IntentUriReader> {
    private static final ImagesModule INSTANCE = new ImagesModule();

    @Override
    public IntentUriReader get() {
        return createInstance();
    }

    public IntentUriReader createInstance() {
        return new IntentUriReader();
    }

    public static IntentUriReader newIntentUriReader() {
        return new IntentUriReader();
    }
}
