/*
 * Turns the Intent the image editor returns into a fixed URI plus a changed flag. fromIntent is
 * the only way to build one. It logs and returns null when the Intent or its "extra-output-uri"
 * value is missing.
 */
package ab.ephoto.images;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import app.ui.ObjectDumps;

import timber.log.Timber;

class EditorResult {

    private final Uri uri;
    private boolean changed = false;

    private EditorResult(Uri uri) {
        this.uri = uri;
    }

    boolean isChanged() {
        return changed;
    }

    Uri getUri() {
        return uri;
    }

    @Override
    public String toString() {
        return ObjectDumps.describe(this)
                .add("uri", uri)
                .add("changed", changed)
                .toString();
    }

    static EditorResult fromIntent(Intent i) {
        EditorResult result = null;

        if (i == null) {
            Timber.e("intent is null");
        } else {
            Uri imageUri = i.getParcelableExtra("extra-output-uri");

            if (imageUri == null) {
                Timber.e("uri is null");
            } else {
                result = new EditorResult(imageUri);
                Bundle bundle = i.getExtras();

                if (bundle != null) {
                    // A missing extras bundle leaves changed false, and getBoolean also gives
                    // false when "bitmap-changed" is absent.
                    result.changed = bundle.getBoolean("bitmap-changed");
                }
            }
        }

        return result;
    }
}
