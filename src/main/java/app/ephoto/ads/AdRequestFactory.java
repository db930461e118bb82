package app.ephoto.ads;

import com.google.android.gms.ads.AdRequest;

public final class AdRequestFactory {

    /**
     * The caller builds the request from the returned builder.
     */
    public static AdRequest.Builder buildAdRequest() {
        return new AdRequest.Builder();
    }
}
