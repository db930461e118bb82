/*
 * Singleton that builds ACTION_IMAGE_CAPTURE Intents and reports whether any installed activity
 * can handle one. It holds the application Context for the PackageManager lookup.
 */
package ab.ephoto.platform;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class PreferencesStore {

    private final Context context;

    @Inject
    public PreferencesStore(Context context) {
        this.context = context.getApplicationContext();
    }

    public boolean isCameraAvailable() {
        return canResolve(createCaptureIntent());
    }

    public Intent createOutputIntent(Uri uri) {
        // MediaStore.EXTRA_OUTPUT asks the camera app to write the full image to this URI instead
        // of returning a thumbnail.
        return createCaptureIntent()
                .putExtra(MediaStore.EXTRA_OUTPUT, uri);
    }

    public Intent createCaptureIntent() {
        return new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    }

    private boolean canResolve(Intent i) {
        // resolveActivity returns null when no installed activity handles the Intent.
        return i.resolveActivity(context.getPackageManager()) != null;
    }
}
