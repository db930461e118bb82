/*
 * Collects a mime type, one stream uri and a text through chained setters, and build turns them
 * into a SEND intent.
 */
package app.share;

import android.content.Intent;
import android.net.Uri;

/**
 * Builds a SEND intent with a stream and an optional text.
 */
public class ShareIntentBuilder {

    private String mimeType;
    private Uri stream;
    private String text;

    public ShareIntentBuilder setMimeType(String mimeType) {
        this.mimeType = mimeType;
        return this;
    }

    /**
     * A second call replaces the earlier stream, since only one is kept.
     */
    public ShareIntentBuilder addStream(Uri stream) {
        this.stream = stream;
        return this;
    }

    /**
     * A null text leaves EXTRA_TEXT out.
     */
    public ShareIntentBuilder addText(String text) {
        this.text = text;
        return this;
    }

    public Intent build() {
        // Without a setMimeType call, the type is null.
        Intent intent = new Intent(Intent.ACTION_SEND).setType(mimeType);
        // Read permission is granted only when there is a stream to read.
        if (stream != null) {
            intent.putExtra(Intent.EXTRA_STREAM, stream)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        if (text != null) {
            intent.putExtra(Intent.EXTRA_TEXT, text);
        }
        return intent;
    }
}
