/*
 * Pulls image URIs from an incoming Intent, preferring its data URI, then a single EXTRA_STREAM
 * Uri, then a list under EXTRA_STREAM. getUris and getStreamUris never return null; a null Intent
 * or missing extras give an empty list.
 */
package ab.ephoto.platform;

import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class IntentUriReader {

    @Inject
    IntentUriReader() {
    }

    public Uri getUri(Intent i) {
        return i != null ? i.getData() : null;
    }

    public List<Uri> getUris(Intent i) {
        List<Uri> uris = new ArrayList<>();

        Uri uri = getUri(i);
        if (uri == null) {
            uris = getStreamUris(i);
        } else {
            uris.add(uri);
        }
        return uris;
    }

    public List<Uri> getStreamUris(Intent i) {
        List<Uri> uris = new ArrayList<>();

        if (i != null) {
            Uri streamUri = null;
            try {
                // Anything the extra lookup throws is logged, and the extra is then treated as
                // absent, so the next form is tried.
                streamUri = i.getParcelableExtra(Intent.EXTRA_STREAM);
            } catch (Throwable e) {
                Timber.e(e);
            }

            if (streamUri == null) {
                try {
                    uris = i.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
                } catch (Throwable e) {
                    Timber.e(e);
                }
            } else {
                uris.add(streamUri);
            }
        }

        // getParcelableArrayListExtra returns null when the key is absent, so null is swapped for
        // an empty list here.
        return uris != null ? uris : new ArrayList<Uri>();
    }
}
