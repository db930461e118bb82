/*
 * Builds the Intent that opens the Adobe image editor on a given image URI, using the injected
 * Context; ImagesFragment starts it under request code 1.
 */
package ab.ephoto.images;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.adobe.creativesdk.aviary.AdobeImageIntent;

import javax.inject.Inject;

public class ImageLoader {

    private final Context context;

    @Inject
    ImageLoader(Context context) {
        this.context = context;
    }

    Intent buildIntent(Uri data) {
        return new AdobeImageIntent.Builder(context)
                .setData(data)
                .build();
    }

}
