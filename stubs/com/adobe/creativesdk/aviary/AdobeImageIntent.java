/*
 * Stand-in for the image editor SDK's intent, which is not served: it builds a plain edit intent for
 * the image, which the app starts for a result. An editor answers with "extra-output-uri" and
 * "bitmap-changed" in the result's extras.
 */
package com.adobe.creativesdk.aviary;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class AdobeImageIntent {

    public static final String ACTION_EDIT_IMAGE = "com.adobe.creativesdk.aviary.EDIT_IMAGE";

    public static class Builder {
        private Uri data;

        public Builder(Context context) {
        }

        public Builder setData(Uri data) {
            this.data = data;
            return this;
        }

        public Intent build() {
            return new Intent(ACTION_EDIT_IMAGE)
                    .setDataAndType(data, "image/*")
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
    }
}
