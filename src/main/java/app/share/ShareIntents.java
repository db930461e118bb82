package app.share;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;

/**
 * Builds the intents that hand images, text, mail and the store listing to other apps.
 */
public class ShareIntents {

    private final Context context;

    public ShareIntents(Context context) {
        this.context = context;
    }

    /**
     * One SEND_MULTIPLE intent whatever the number of uris.
     */
    public Intent shareImages(ArrayList<Uri> uris) {
        return new Intent(Intent.ACTION_SEND_MULTIPLE)
                .setType("image/*")
                .putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    /**
     * The store app's listing, or the web listing when no store app is installed.
     */
    public Intent viewStoreListing(String packageName) {
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        if (market.resolveActivity(context.getPackageManager()) != null) {
            return market;
        }
        return new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
    }

    public Intent composeEmail(String to, String subject, String body) {
        return new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", to, null))
                .putExtra(Intent.EXTRA_SUBJECT, subject)
                .putExtra(Intent.EXTRA_TEXT, body);
    }

    public Intent shareText(String text) {
        return new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, text);
    }
}
