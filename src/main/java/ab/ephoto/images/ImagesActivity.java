/*
 * Hosts a single ImagesFragment and adds a settings menu entry. onCreate injects dependencies,
 * then either restores the fragment saved under "IMAGES" or creates one for the first URI the
 * launch Intent carries. onSaveInstanceState writes the current fragment back under that same key,
 * so the two methods must agree on it. An interstitial ad is loaded at creation and shown on back
 * press once it has loaded.
 */
package ab.ephoto.images;

import ab.ephoto.R;
import app.ephoto.ads.AdRequestFactory;
import app.ephoto.di.AppComponentFactory;
import ab.ephoto.platform.IntentUriReader;
import ab.ephoto.settings.SettingsActivity;
import app.base.BaseActivity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.ButterKnife;

import com.google.android.gms.ads.InterstitialAd;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class ImagesActivity extends BaseActivity {

    @Inject IntentUriReader uriReader;
    private InterstitialAd interstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection has to come first, because uriReader reads the launch Intent a few lines
        // below.
        AppComponentFactory.create(this).inject(this);

        setContentView(R.layout.activity_images);
        ButterKnife.bind(this);

        Fragment imagesFragment = null;
        // Reusing the saved fragment instance keeps its own state, such as a pending camera output
        // file, across recreation.
        if (savedInstanceState != null) {
            imagesFragment = getSupportFragmentManager().getFragment(savedInstanceState, "IMAGES");
        }

        if (imagesFragment == null) {
            List<Uri> uris = uriReader.getUris(getIntent());
            // An Intent with no data or stream URIs gives an empty list, so the fragment gets a
            // null URI and opens no image in the editor.
            Uri uri = uris.isEmpty() ? null : uris.get(0);
            imagesFragment = ImagesFragment.newInstance(uri);
        }

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment, imagesFragment)
                .commit();

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");
        interstitialAd.loadAd(AdRequestFactory.buildAdRequest().build());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.images_activity, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean stop = false;

        if (item.getItemId() == R.id.settings) {
            startActivity(new Intent(this, SettingsActivity.class));
            stop = true;
        } else {
            stop = super.onOptionsItemSelected(item);
        }

        return stop;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        Fragment imagesFragment = getSupportFragmentManager().findFragmentById(R.id.fragment);
        if (imagesFragment != null) {
            getSupportFragmentManager().putFragment(outState, "IMAGES", imagesFragment);
        } else {
            // Logged with a stack trace; the rest of the state is still saved without the
            // fragment.
            Timber.e(new RuntimeException("Images fragment is null. Skipping saving instance state."));
        }
    }

    @Override
    public void onBackPressed() {
        // The ad shows only once it has loaded, and back handling goes on either way.
        if(interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
        super.onBackPressed();
    }
}
